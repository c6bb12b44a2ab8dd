/*
 * Starts the contact screen under Robolectric and checks, in one test, the about text and the link
 * label shown from resources, then clicks the link card and reads the view intent it starts from
 * the shadow activity, so no browser is needed.
 */
package com.sytanor.highschoolexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Test
    public void showsItsTextAndTheCardOpensThePage() {
        ContactActivity activity = Robolectric.setupActivity(ContactActivity.class);
        assertTrue(((TextView) activity.findViewById(R.id.aboutTextView)).getText().toString()
                .startsWith("تطبيق \"إمتحانات\""));
        assertEquals("https://www.facebook.com/examplepage/",
                ((TextView) activity.findViewById(R.id.facebookLink)).getText().toString());
        // The click goes to the enclosing layout, not the link text view, so the intent must come
        // from the listener on that layout.
        activity.findViewById(R.id.facebookLayout).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.facebook.com/examplepage/", page.getDataString());
    }
}
