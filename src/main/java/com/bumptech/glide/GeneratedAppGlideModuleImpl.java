package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.exam.view.GlideRequestManager;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.sytanor.highschoolexam.ExamGlideModule;

import java.util.Collections;
import java.util.Set;

// What Glide's annotation processor writes for the app's AppGlideModule: Glide finds this class by name.
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final ExamGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new ExamGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequestManager::new;
    }
}
