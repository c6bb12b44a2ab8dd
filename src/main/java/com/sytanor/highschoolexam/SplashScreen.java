/*
 * Runs the splash sequence. onCreate waits delayMillis, then shows the sudan_response layout and
 * plays the logo animation on it. The end of the animation calls openNextScreen, which picks the
 * next screen from a stored boolean flag. It then finishes the splash so the splash is left off
 * the back stack.
 */
package com.sytanor.highschoolexam;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import app.exam.view.util.ViewUtilsKt;

import app.exam.view.ResourceIds;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import k.p.c.g_2;

public final class SplashScreen extends AppCompatActivity {
    /**
     * Wait in milliseconds before the logo layout is shown. The next screen opens only after this
     * wait plus the length of the animation.
     */
    public final long delayMillis = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.sudani_logo);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                openNextScreen(SplashScreen.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // A Handler made with no Looper uses the current thread's, which is the main thread in
        // onCreate, so the posted view work runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                LinearLayout linearLayout = (LinearLayout) SplashScreen.this.findCachedView(ResourceIds.sudan_response);
                g_2.a(linearLayout, "sudan_response");
                ViewUtilsKt.show(linearLayout);
                ((LinearLayout) SplashScreen.this.findCachedView(ResourceIds.sudan_response)).startAnimation(animation);
            }
        }, delayMillis);
    }

    public static final void openNextScreen(SplashScreen splashScreen) {
        // The flag defaults to true, so with nothing stored, as on a first run, IntroActivity
        // opens. Only a stored false leads to MainActivity. Mode 0 keeps the file private to this
        // app.
        SharedPreferences sharedPreferences = splashScreen.getApplicationContext().getSharedPreferences("com.sampledev.highschoolexam.pref", 0);
        g_2.a(sharedPreferences, "context.applicationConte\u2026.highschoolexam.pref\", 0)");
        splashScreen.startActivity(sharedPreferences.getBoolean("com.sampledev.highschoolexam.showintro", true)
                ? new Intent(splashScreen, IntroActivity.class) : new Intent(splashScreen, MainActivity.class));
        splashScreen.finish();
    }

    public HashMap viewCache;

    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i), view);

        }
        return view;
    }
}
