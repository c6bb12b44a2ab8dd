/*
 * Checks that SubscribeActivity's button starts ConfirmSubscribeActivity and finishes itself, and
 * that both screens apply the same system UI flags once focused.
 */
package com.sytanor.highschoolexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {

    @Test
    public void buttonOpensTheConfirmationAndFinishes() {
        SubscribeActivity activity = Robolectric.setupActivity(SubscribeActivity.class);
        activity.findViewById(R.id.subscribeButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmSubscribeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bothScreensHideTheSystemUiOnFocus() {
        for (Class<? extends Activity> screen : new Class[] {SubscribeActivity.class, ConfirmSubscribeActivity.class}) {
            // Focus is delivered explicitly, since the flags are checked after a window focus
            // change.
            Activity activity = Robolectric.buildActivity(screen).setup().windowFocusChanged(true).get();
            // 3844 is FULLSCREEN (4) plus LAYOUT_STABLE (256), LAYOUT_HIDE_NAVIGATION (512),
            // LAYOUT_FULLSCREEN (1024) and IMMERSIVE (2048).
            assertEquals(3844, activity.getWindow().getDecorView().getSystemUiVisibility());
        }
    }
}
