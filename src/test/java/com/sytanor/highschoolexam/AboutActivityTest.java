/*
 * Robolectric tests of AboutActivity: the version and link texts, the intents its three contact
 * views start, and that the toolbar's up button finishes the screen.
 */
package com.sytanor.highschoolexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * setupActivity runs the activity through create, start and resume for each test.
     */
    private final AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);

    /**
     * Clicks the view and returns the next intent the activity started, or null if none.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsVersionAndPageLink() {
        assertEquals("نسخة - 1.1.70", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        assertEquals("https://www.facebook.com/examplepage/",
                ((TextView) activity.findViewById(R.id.facebookLink)).getText().toString().trim());
    }

    @Test
    public void linksOpenThePageTheChatAndTheDialer() {
        Intent page = click(R.id.facebookLayout);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.facebook.com/examplepage/", page.getDataString());
        Intent chat = click(R.id.whatsLink);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://wa.me/15550100123", chat.getDataString());
        Intent dial = click(R.id.phoneLink);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is the scheme-specific part of a tel: URI; ACTION_DIAL only opens the dialer,
        // it does not place the call.
        assertEquals("tel", dial.getData().getScheme());
        assertEquals("+15550100123", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void upFinishes() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The up button is an ImageButton child of the toolbar; every such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
