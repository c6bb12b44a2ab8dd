/*
 * Glide calls applyOptions while building its instance. Here a null argument ends in a throw;
 * otherwise the builder's log level is set to a fixed value.
 */
package com.sytanor.highschoolexam;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

import k.p.c.g_2;

public final class ExamGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (context == null) {
            g_2.a("context");
            throw null;
        } else if (builder != null) {
            builder.setLogLevel(3);
        } else {
            g_2.a("builder");
            throw null;
        }
    }
}
