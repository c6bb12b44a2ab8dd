/*
 * Walks the whole app once against the local exam server and prints what each screen shows rather
 * than asserting. The class rule starts the server before the test and stops it after. Robolectric
 * records started intents instead of launching them, so each screen is built from the intent the
 * previous one started: splash, intro slides, MainActivity's subjects, then chapters, years and an
 * exam reached through ChapterYearActivityTest.clickFirst. Screens that load data are polled with
 * waitFor until their list or question is filled. print lays out the first visible RecyclerView so
 * its rows exist before Screens.texts reads them.
 */
package com.sytanor.highschoolexam;

import static android.os.Looper.getMainLooper;
import static com.sytanor.highschoolexam.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import examserver.LocalExamServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command (not one of the tests): starts the exam-server stand-in, launches the app
 * as the launcher does and follows its own navigation, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @ClassRule
    public static LocalExamServer server = new LocalExamServer();

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, so every permission check during the walk finds
        // READ_PHONE_STATE held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        print("SplashScreen", splash);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Building from the splash's recorded intent carries over its extras, as a real start
        // would.
        Activity intro = Robolectric.buildActivity(IntroActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        View next = intro.getWindow().getDecorView().findViewWithTag("next");
        // Stops once next hides, so with the four slides SplashIntroTest expects this prints
        // slides 1 to 3 and the fourth goes out as the last slide below.
        for (int slide = 1; next.getVisibility() == View.VISIBLE; slide++) {
            print("IntroActivity, slide " + slide, intro);
            next.performClick();
            // Lets the queued fragment replace commit before the next print reads the screen.
            shadowOf(getMainLooper()).idle();
        }
        print("IntroActivity, last slide", intro);
        intro.getWindow().getDecorView().findViewWithTag("done").performClick();
        waitFor(intro::isFinishing);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        RecyclerView subjects = main.findViewById(R.id.subject_recycler_view);
        // Both checks are needed: the adapter may be set later, or be set while still empty, and
        // printing then would show no subjects.
        waitFor(() -> subjects.getAdapter() != null && subjects.getAdapter().getItemCount() > 0);
        print("MainActivity (subjects)", main);

        ChapterActivity chapters = Robolectric.buildActivity(ChapterActivity.class,
                ChapterYearActivityTest.clickFirst(main, R.id.subject_recycler_view)).setup().get();
        print("ChapterActivity", chapters);

        YearActivity years = Robolectric.buildActivity(YearActivity.class,
                ChapterYearActivityTest.clickFirst(chapters, R.id.chapter_recycler_view)).setup().get();
        RecyclerView yearList = years.findViewById(R.id.year_recycler_view);
        waitFor(() -> yearList.getAdapter() != null && yearList.getAdapter().getItemCount() > 0);
        print("YearActivity", years);

        ExamViewActivity exam = Robolectric.buildActivity(ExamViewActivity.class,
                ChapterYearActivityTest.clickFirst(years, R.id.year_recycler_view)).setup().get();
        // Polled because the question arrives after setup returns; reading it earlier would give
        // null.
        waitFor(() -> exam.getCurrentQuestion() != null);
        print("ExamViewActivity", exam);
        System.out.println("  question: " + exam.getCurrentQuestion().question);
        Screens.closeDatabase();
    }

    private static void print(String screen, Activity activity) {
        RecyclerView list = findList((ViewGroup) activity.getWindow().getDecorView());
        if (list != null) {
            // Measure specs of 0 mean unspecified size; the fixed 1000 by 3000 pixel frame makes
            // the list bind as many rows as fit before the texts are read.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
        }
        System.out.println("== " + screen);
        System.out.println("  " + Screens.texts((ViewGroup) activity.getWindow().getDecorView()));
    }

    /**
     * Searches depth first in child order and returns the first RecyclerView that is itself
     * visible, ignoring its parents' visibility; null when there is none, and print then skips the
     * layout.
     */
    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView && child.getVisibility() == View.VISIBLE) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
