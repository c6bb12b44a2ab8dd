package com.sytanor.highschoolexam;

import g.s.b;

import java.security.Security;

import org.conscrypt.Conscrypt;

public final class AppExam extends b {
    @Override
    public void onCreate() {
        super.onCreate();
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
    }
}
