/*
 * Shows the subscribe layout. Its button opens ConfirmSubscribeActivity and finishes this screen.
 * The button lookup repeats the lazy viewCache pattern inline. Each time the window gains focus,
 * fixed system UI flags are applied to the decor view again.
 */
package com.sytanor.highschoolexam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.exam.view.ResourceIds;

import com.google.android.material.button.MaterialButton;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import k.p.c.g_2;

public final class SubscribeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_subscribe);
        int subscribeButton = ResourceIds.subscribeButton;
        // viewCache starts null and is created here on first use.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(subscribeButton));
        if (view == null) {
            view = findViewById(subscribeButton);
            viewCache.put(Integer.valueOf(subscribeButton), view);
        }
        ((MaterialButton) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SubscribeActivity.this.startActivity(new Intent(SubscribeActivity.this, ConfirmSubscribeActivity.class));
                // Finishing right after the start removes this screen from the back stack, so
                // going back from the confirmation screen reaches whatever opened this one.
                SubscribeActivity.this.finish();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus loss is ignored; the flags are restored only when focus comes back.
        if (hasFocus) {
            Window window = getWindow();
            g_2.a(window, "window");
            View decorView = window.getDecorView();
            g_2.a(decorView, "window.decorView");
            decorView.setSystemUiVisibility(3844);
        }
    }

    public HashMap viewCache;
}
