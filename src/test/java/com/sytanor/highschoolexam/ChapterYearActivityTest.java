/*
 * Robolectric tests of ChapterActivity and YearActivity against LocalExamServer. ChapterActivity
 * is built from a hand-made Subject extra. YearActivity is reached as a user reaches it: through
 * MainActivity's registration and subject list, then the first chapter. The tests check the extras
 * each screen passes on, the empty and missing-extra cases, and refreshing with and without
 * network.
 */
package com.sytanor.highschoolexam;

import static com.sytanor.highschoolexam.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Chapter;
import app.data.model.Subject;

import examserver.LocalExamServer;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChapterYearActivityTest {
    @ClassRule
    public static LocalExamServer server = new LocalExamServer();

    static final String SUBJECT = "5f8a1c2e9b3d4a0001000001";
    static final String CHAPTER = "5f8a1c2e9b3d4a0002000001";

    @Before
    public void grantPhoneState() {
        // With the permission granted beforehand, MainActivity registers without stopping at a
        // permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // Resets what a test may have changed: failing requests, network state and the open
        // database.
        server.server().failRequests(null);
        Screens.setNetwork(true);
        Screens.closeDatabase();
    }

    /** The chapter screen of the server's first subject, as MainActivity opens it (registered first). */
    static YearActivity openYears() {
        // setup() runs onCreate, so registration and loadSubjects start here; the list fills
        // asynchronously, hence the wait.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView subjects = main.findViewById(R.id.subject_recycler_view);
        waitFor(() -> subjects.getAdapter() != null && subjects.getAdapter().getItemCount() > 0);
        Intent toChapters = clickFirst(main, R.id.subject_recycler_view);
        // Each screen is built from the intent the previous one started.
        Intent toYears = clickFirst(Robolectric.buildActivity(ChapterActivity.class, toChapters).setup().get(), R.id.chapter_recycler_view);
        return Robolectric.buildActivity(YearActivity.class, toYears).setup().get();
    }

    private static Intent chapters() {
        // Two chapters, matching the count asserted below.
        Subject subject = new Subject(SUBJECT, "الرياضيات", null);
        subject.chapters = new ArrayList<>(Arrays.asList(new Chapter(CHAPTER, "النهايات والاستمرارية", null, SUBJECT),
                new Chapter("5f8a1c2e9b3d4a0002000002", "الاشتقاق ودراسة الدوال", null, SUBJECT)));
        return new Intent().putExtra("EXTRA_SUBJECTS", subject);
    }

    static Intent clickFirst(android.app.Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Measure and layout give the list a 1000 x 3000 size so it creates a holder for row 0;
        // without them findViewHolderForAdapterPosition(0) can return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static int years(YearActivity activity) {
        RecyclerView list = activity.findViewById(R.id.year_recycler_view);
        // Returns -1 while no adapter is set, telling an unloaded list apart from an empty one.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void chaptersAreListedUnderTheSubjectAndOpenTheirYears() {
        ChapterActivity activity = Robolectric.buildActivity(ChapterActivity.class, chapters()).setup().get();
        assertEquals("الرياضيات", activity.getSupportActionBar().getTitle());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.chapter_recycler_view)).getAdapter().getItemCount());
        Intent intent = clickFirst(activity, R.id.chapter_recycler_view);
        assertEquals(YearActivity.class.getName(), intent.getComponent().getClassName());
        // Here "EXTRA_SUBJECTS" holds the subject id as a String, whereas MainActivity put a whole
        // Subject under the same key for ChapterActivity.
        assertEquals(SUBJECT, intent.getStringExtra("EXTRA_SUBJECTS"));
        assertEquals(CHAPTER, intent.getStringExtra("EXTRA_EXAM"));
        assertEquals("النهايات والاستمرارية", intent.getStringExtra("EXTRA_EXAM_CHAPTER"));
    }

    @Test
    public void aSubjectWithoutChaptersSaysSoAndCloses() {
        Intent intent = new Intent().putExtra("EXTRA_SUBJECTS", new Subject(SUBJECT, "الرياضيات", null));
        ChapterActivity activity = Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
        assertEquals("لا يوجد محتوي في هذه بعد!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstVisitLoadsTheChapterAndListsItsYearsWhichOpenTheExam() {
        YearActivity activity = openYears();
        waitFor(() -> years(activity) == 3);    // 2019, 2020, 2021
        Intent intent = clickFirst(activity, R.id.year_recycler_view);
        assertEquals(ExamViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(CHAPTER, intent.getStringExtra("EXTRA_CHAPTER_ID"));
        assertEquals("النهايات والاستمرارية", intent.getStringExtra("EXTRA_CHAPTER_NAME"));
        // The first row is the earliest year, so it carries 2019.
        assertEquals(2019, intent.getIntExtra("EXTRA_YEAR", 0));

        // The exam-list menu item opens ExamActivity with the same three extras ChapterActivity
        // passed in.
        shadowOf(activity).clickMenuItem(R.id.exam_list_menu_item);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SUBJECT, intent.getStringExtra("EXTRA_SUBJECTS"));
        assertEquals(CHAPTER, intent.getStringExtra("EXTRA_EXAM"));
        assertEquals("النهايات والاستمرارية", intent.getStringExtra("EXTRA_EXAM_CHAPTER"));
    }

    @Test
    public void refreshAsksTheServerAgainAndAFailureOffersARetry() throws Exception {
        YearActivity activity = openYears();
        waitFor(() -> years(activity) == 3);
        // Network off before the refresh, so the reload fails and the snackbar shows the
        // no_internet text.
        Screens.setNetwork(false);
        shadowOf(activity).clickMenuItem(R.id.refresh_menu_item);
        waitFor(() -> Screens.snackbarText(activity) != null);
        assertEquals(activity.getString(R.string.no_internet), Screens.snackbarText(activity).getText().toString());
        // Network back on and the adapter cleared, so the next wait proves the retry action
        // rebuilt the list.
        Screens.setNetwork(true);
        ((RecyclerView) activity.findViewById(R.id.year_recycler_view)).setAdapter(null);
        Screens.clickSnackbarAction(activity);
        waitFor(() -> years(activity) == 3);

        ((RecyclerView) activity.findViewById(R.id.year_recycler_view)).setAdapter(null);
        // Cleared again; the swipe gesture must reload the list as the refresh menu item did.
        Screens.swipeRefresh(activity.findViewById(R.id.examSwipeRefresh));
        waitFor(() -> years(activity) == 3);
    }

    @Test
    public void missingExtrasCloseTheYears() {
        // An intent without extras makes YearActivity finish during setup.
        assertTrue(Robolectric.buildActivity(YearActivity.class, new Intent()).setup().get().isFinishing());
    }
}
