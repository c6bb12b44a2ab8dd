/*
 * Sets up the about screen: the layout, a toolbar with an up button, a fixed layout direction on
 * the window, a version label and an underlined link label. Three views send their clicks to
 * LinkClickListener with kinds 0, 1 and 2, and each listener gets this activity as its owner. View
 * lookups go through findCachedView, which keeps found views in viewCache by resource id.
 */
package com.sytanor.highschoolexam;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.exam.view.util.ViewUtilsKt;

import app.exam.view.ResourceIds;

import com.google.android.material.card.MaterialCardView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import k.p.c.g_2;

public final class AboutActivity extends AppCompatActivity {

    @Override
    @SuppressLint(value = {"SetTextI18n"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        setSupportActionBar((Toolbar) findCachedView(ResourceIds.toolbar));
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        Window window = getWindow();
        g_2.a(window, "window");
        View decorView = window.getDecorView();
        g_2.a(decorView, "window.decorView");
        decorView.setLayoutDirection(1);
        TextView textView = (TextView) findCachedView(ResourceIds.version);
        g_2.a(textView, "version");
        textView.setText("نسخة - 1.1.70");
        TextView textView2 = (TextView) findCachedView(ResourceIds.facebookLink);
        g_2.a(textView2, "facebookLink");
        // fromHtml turns the u tag into an underline. The listeners below cast their owner to
        // AboutActivity, so this activity must stay the owner passed in.
        textView2.setText(ViewUtilsKt.fromHtml("<html><body><u>https://www.facebook.com/examplepage/</u></body></html>"));
        ((MaterialCardView) findCachedView(ResourceIds.facebookLayout)).setOnClickListener(new LinkClickListener(0, this));
        ((TextView) findCachedView(ResourceIds.whatsLink)).setOnClickListener(new LinkClickListener(1, this));
        ((TextView) findCachedView(ResourceIds.phoneLink)).setOnClickListener(new LinkClickListener(2, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem != null) {
            // Items other than this one id go to the default handling. The matching item closes
            // the screen and reports the event as handled.
            if (menuItem.getItemId() != 16908332) {
                return super.onOptionsItemSelected(menuItem);
            }
            finish();
            return true;
        }
        g_2.a("item");
        throw null;
    }

    public HashMap viewCache;

    /**
     * Calls findViewById once per id and keeps the result in a map made on first use. A null
     * result is stored but reads as a miss, so a missing id is searched again on every call.
     */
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
