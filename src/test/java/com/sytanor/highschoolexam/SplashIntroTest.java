/*
 * Checks the first-run path through the launch screens under Robolectric. launchApp resolves the
 * launcher activity from the package's launch intent, runs three seconds of main-looper time and
 * returns the class of the activity the finished splash started. The second test drives
 * IntroActivity's slides through its tagged next and done buttons. It then checks that done starts
 * MainActivity, stores the intro preference as false, and that a later launch in the same test
 * skips the intro.
 */
package com.sytanor.highschoolexam;

import static android.os.Looper.getMainLooper;
import static com.sytanor.highschoolexam.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ui.number.NumberFourFragment;
import app.ui.number.NumberOneFragment;
import app.ui.number.NumberTwoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashIntroTest {

    /** Starts the app as the launcher does and returns the screen the splash opens after its animation. */
    private static String launchApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent instead of being named, so the test follows
        // whichever activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Advances Robolectric's paused main-looper clock by three seconds, running every post due
        // in that window; a splash that waits longer would fail the isFinishing check.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        // getNextStartedActivity takes the intent off the shadow's queue and gives null when
        // nothing was started, which would end in a NullPointerException here.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunOpensTheIntro() throws Exception {
        // Robolectric gives each test a fresh application with empty shared preferences, so this
        // sees a first run even after the other test stored the flag.
        assertEquals(IntroActivity.class.getName(), launchApp());
    }

    @Test
    public void introShowsItsSlidesInTurnAndDoneLeadsToMainForGood() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        View next = intro.getWindow().getDecorView().findViewWithTag("next");
        View done = intro.getWindow().getDecorView().findViewWithTag("done");
        assertTrue(current(intro) instanceof NumberOneFragment);
        assertEquals(View.GONE, done.getVisibility());
        next.performClick();
        // Fragment commits are asynchronous, so without idling the old slide would still be the
        // current fragment.
        shadowOf(getMainLooper()).idle();
        assertTrue(current(intro) instanceof NumberTwoFragment);
        next.performClick();
        // Each click moves the index at once and queues a replace, so from index 1 two clicks
        // reach index 3 and one idle shows that fourth slide.
        next.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(current(intro) instanceof NumberFourFragment);
        // Next hides only on the last index, so this also shows that exactly four slides were
        // added.
        assertEquals(View.GONE, next.getVisibility());

        done.performClick();
        waitFor(intro::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("com.sampledev.highschoolexam.pref", 0)
                .getBoolean("com.sampledev.highschoolexam.showintro", true));
        // A second launch in the same test sees the preference written above and goes straight to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), launchApp());
    }

    private static Object current(IntroActivity intro) {
        return intro.getSupportFragmentManager().getFragments().get(0);
    }
}
