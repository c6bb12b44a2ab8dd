/*
 * Shows the subscription-confirmation layout. Each time its window gains focus, it applies a fixed
 * set of system UI visibility flags to the decor view.
 */
package com.sytanor.highschoolexam;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import k.p.c.g_2;

public final class ConfirmSubscribeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_confirm_subscribe);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus loss is ignored; the flags are set again only when focus returns.
        if (hasFocus) {
            Window window = getWindow();
            g_2.a(window, "window");
            View decorView = window.getDecorView();
            g_2.a(decorView, "window.decorView");
            decorView.setSystemUiVisibility(3844);
        }
    }
}
