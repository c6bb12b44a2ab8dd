/*
 * Fills the contact screen with a fixed description text and an underlined link label, and makes
 * the link card open that address in a VIEW intent. Views are fetched through findCachedView,
 * which caches them in viewCache by id.
 */
package com.sytanor.highschoolexam;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import app.exam.view.ResourceIds;

import com.google.android.material.card.MaterialCardView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import k.p.c.g_2;

public final class ContactActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contact);
        TextView textView = (TextView) findCachedView(ResourceIds.aboutTextView);
        g_2.a(textView, "aboutTextView");
        textView.setText("تطبيق \"إمتحانات\" لطلاب الشهادة السودانية من \"تطبيقات المثال\". التطبيق به المئات من أسئلة الشهادة السودانية، والمبوبة والمصممة بشكل تفاعلي، مع الإجابات والشرح النموذجي.\nالتطبيق مجاني حتى نهاية إمتحانات الشهادة السودانية ٢٠٢٠.");
        SpannableString spannableString = new SpannableString("https://www.facebook.com/examplepage/");
        // The end index 37 equals the length of the link string, so the whole text is underlined.
        // If the text changes, this end must change with it, since an end past the text length
        // makes setSpan throw.
        spannableString.setSpan(new UnderlineSpan(), 0, 37, 0);
        TextView textView2 = (TextView) findCachedView(ResourceIds.facebookLink);
        g_2.a(textView2, "facebookLink");
        textView2.setText(spannableString);
        ((MaterialCardView) findCachedView(ResourceIds.facebookLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ContactActivity contactActivity = ContactActivity.this;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/examplepage/"));
                // There is no try here, so if no app can handle the intent, startActivity throws
                // ActivityNotFoundException.
                contactActivity.startActivity(intent);
            }
        });
    }

    public HashMap viewCache;

    /**
     * Uses the same lazy per-id cache as the other screens; null lookups are not remembered.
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
