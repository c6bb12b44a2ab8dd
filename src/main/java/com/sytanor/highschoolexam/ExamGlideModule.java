package com.sytanor.highschoolexam;

import android.content.Context;

import c.d.a.d;
import c.d.a.q.a;

import k.p.c.g_2;

public final class ExamGlideModule extends a {
    @Override
    public void a(Context context, d builder) {
        if (context == null) {
            g_2.a("context");
            throw null;
        } else if (builder != null) {
            builder.k = 3;
        } else {
            g_2.a("builder");
            throw null;
        }
    }
}
