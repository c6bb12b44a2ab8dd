/*
 * Handles a click on a snackbar action by calling YearActivity.requestExams with the title,
 * subject, path and flag captured at construction, then dismissing the snackbar. Since each
 * argument is fixed when the listener is made, every click repeats the same request, and that
 * request begins before the snackbar disappears.
 */
package app.exam.view;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.sytanor.highschoolexam.YearActivity;

public final class YearSnackbarListener
implements View.OnClickListener {
    @Override
    public final void onClick(View cView) {
        YearActivity.requestExams(this.activity, this.title, this.subject, this.path, this.enabled);
        this.snackbar.dismiss();
    }

    public YearSnackbarListener(Snackbar snackbar, YearActivity activity, String title, String subject, String path, boolean enabled) {
        this.snackbar = snackbar;
        this.activity = activity;
        this.title = title;
        this.subject = subject;
        this.path = path;
        this.enabled = enabled;
    }

    public final Snackbar snackbar;
    public final YearActivity activity;
    public final String title;
    public final String subject;
    public final String path;
    public final boolean enabled;
}
