/*
 * Tests the subjects home screen end to end against a local exam server that can be told to fail
 * requests by name. Before each test the phone-state permission is granted. After each test the
 * failure switch is cleared, the network is restored and the database singleton is dropped, so no
 * state reaches the next test. One test follows registration through the subject, chapter and year
 * screens, then a failing and recovering pull to refresh. The others cover an offline start with a
 * retrying snackbar and the launch intents of the menu.
 */
package com.sytanor.highschoolexam;

import static com.sytanor.highschoolexam.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @ClassRule
    public static LocalExamServer server = new LocalExamServer();

    /**
     * The app's shared preferences file holds the token and UN_ID keys asserted below.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.sampledev.highschoolexam.pref", Context.MODE_PRIVATE);

    @Before
    public void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // Passing null stops the server from failing any request.
        server.server().failRequests(null);
        Screens.setNetwork(true);
        Screens.closeDatabase();
    }

    private static RecyclerView subjects(MainActivity activity) {
        return activity.findViewById(R.id.subject_recycler_view);
    }

    private static boolean listed(MainActivity activity, int count) {
        return subjects(activity).getAdapter() != null && subjects(activity).getAdapter().getItemCount() == count;
    }

    @Test
    public void registersThenListsTheServersSubjectsAndOpensChaptersOfTheClickedOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> listed(activity, 3));
        // Registration writes both the auth token and UN_ID before the subjects are listed.
        assertNotNull(prefs.getString("com.exampledev.highschoolexam.authtoken", null));
        assertNotNull(prefs.getString("UN_ID", null));
        RecyclerView list = subjects(activity);
        list.measure(0, 0);
        // Measuring and laying out by hand in a 1000 by 3000 box creates the rows as child views,
        // so texts() and findViewHolderForAdapterPosition can reach them.
        list.layout(0, 0, 1000, 3000);
        assertTrue(Screens.texts(list).contains("الرياضيات"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChapterActivity.class.getName(), intent.getComponent().getClassName());
        // The clicked subject travels as a Serializable extra, and it carries its 3 chapters with
        // it.
        Subject subject = (Subject) intent.getSerializableExtra("EXTRA_SUBJECTS");
        assertEquals("الرياضيات", subject.name);
        assertEquals(3, subject.chapters.size());
        // The first chapter is clicked through to the year screen, which must list 3 years.
        Intent toYears = ChapterYearActivityTest.clickFirst(
                Robolectric.buildActivity(ChapterActivity.class, intent).setup().get(), R.id.chapter_recycler_view);
        YearActivity years = Robolectric.buildActivity(YearActivity.class, toYears).setup().get();
        waitFor(() -> ChapterYearActivityTest.years(years) == 3);

        // pull to refresh asks the server again: while it fails, the list comes back empty
        server.server().failRequests("subjects");
        Screens.swipeRefresh(activity.findViewById(R.id.mSwipeRefresh));
        // The list must reach 0 items here, not keep the 3 old ones.
        waitFor(() -> listed(activity, 0));
        server.server().failRequests(null);
        Screens.swipeRefresh(activity.findViewById(R.id.mSwipeRefresh));
        waitFor(() -> listed(activity, 3));
        // the refresh stored the chapters again, which dropped their questions: the chapter loads them again
        YearActivity again = Robolectric.buildActivity(YearActivity.class, toYears).setup().get();
        waitFor(() -> ChapterYearActivityTest.years(again) == 3);
    }

    @Test
    public void withoutNetworkAnIndefiniteSnackbarRetriesUntilTheNetworkIsBack() {
        // The network is switched off before the activity is created, so the first registration
        // attempt already runs offline.
        Screens.setNetwork(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> Screens.snackbarText(activity) != null);
        assertEquals(activity.getString(R.string.no_internet), Screens.snackbarText(activity).getText().toString());
        // Without network, no token is stored.
        assertNull(prefs.getString("com.exampledev.highschoolexam.authtoken", null));

        // The first snackbar's text view is kept so that a new snackbar can be told apart from it.
        TextView first = Screens.snackbarText(activity);
        Screens.clickSnackbarAction(activity);    // still offline: the snackbar comes back
        // A retry while still offline detaches the first snackbar and shows a new one.
        waitFor(() -> !first.isAttachedToWindow() && Screens.snackbarText(activity) != null);
        Screens.setNetwork(true);
        Screens.clickSnackbarAction(activity);
        waitFor(() -> listed(activity, 3));
        assertNotNull(prefs.getString("com.exampledev.highschoolexam.authtoken", null));
    }

    @Test
    public void menuOpensAboutContactSubscribeAndSharesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two arrays run in parallel, so item i must open screen i.
        int[] items = {R.id.about_menu_item, R.id.contact_menu_item, R.id.subscribe_menu_item};
        Class<?>[] screens = {AboutActivity.class, ContactActivity.class, SubscribeActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(activity).clickMenuItem(R.id.share_menu_item);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        // The share item wraps a SEND intent inside a chooser intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
