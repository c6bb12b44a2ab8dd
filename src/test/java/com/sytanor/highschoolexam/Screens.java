/*
 * Holds static helpers shared by the activity tests: waiting on background work, driving snackbars
 * and pull to refresh, switching the simulated network and resetting the database singleton.
 * waitFor is the core helper. It alternates running the queued main-looper tasks with short real
 * sleeps, so results that worker threads post to the main thread get delivered and assertions see
 * them.
 */
package com.sytanor.highschoolexam;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytanor.highschoolexam.data.database.ExamDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;

/** Test helpers: wait for the screens' background work, the snackbar, the network, a fresh database. */
final class Screens {
    /**
     * The private constructor prevents instances, since every helper is static.
     */
    private Screens() {
    }

    /** Runs the main looper until the condition holds (the coroutines run on Dispatchers.IO threads). */
    static void waitFor(BooleanSupplier condition) {
        // The loop runs up to 400 rounds of 25 ms, about 10 seconds, before it gives up.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle and check let a condition reached during the last sleep still pass. A
        // timeout fails with a message.
        shadowOf(getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The text of the snackbar shown in the activity, or null. */
    static TextView snackbarText(Activity activity) {
        // The whole decor view is searched. When no snackbar is shown, findViewById returns null.
        return activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
    }

    static void clickSnackbarAction(Activity activity) {
        // With no snackbar shown, findViewById returns null and the click throws.
        activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
    }

    static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the connected state follows the flag. The type is always Wi-Fi and the info is
        // always marked available.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Pulls to refresh: SwipeRefreshLayout calls its listener on a drag only, so call the listener it holds. */
    static void swipeRefresh(View view) throws Exception {
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(view)).onRefresh();
    }

    static void closeDatabase() {
        // The null check lets tests call this when no database was opened.
        if (ExamDatabase.INSTANCE != null) {
            ExamDatabase.INSTANCE.close();
            ExamDatabase.INSTANCE = null;
        }
    }

    /**
     * The texts are joined depth first in child order, each followed by '|', so one text cannot
     * run into the next when tests match with contains.
     */
    static String texts(ViewGroup group) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                sb.append(((TextView) child).getText()).append('|');
            } else if (child instanceof ViewGroup) {
                sb.append(texts((ViewGroup) child));
            }
        }
        return sb.toString();
    }
}
