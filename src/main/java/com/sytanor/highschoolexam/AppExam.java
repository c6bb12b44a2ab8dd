/*
 * Installs the Conscrypt provider at position 1 on app start, so it is tried before the other
 * providers for algorithm lookups.
 */
package com.sytanor.highschoolexam;

import androidx.multidex.MultiDexApplication;

import java.security.Security;

import org.conscrypt.Conscrypt;

public final class AppExam extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
    }
}
