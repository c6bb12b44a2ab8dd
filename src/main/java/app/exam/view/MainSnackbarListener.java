/*
 * Handles a click on a snackbar action by running MainActivity.runSetupIds on the held activity,
 * then dismissing the snackbar. The setup call starts while the snackbar is still shown.
 */
package app.exam.view;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.sytanor.highschoolexam.MainActivity;

public final class MainSnackbarListener
implements View.OnClickListener {
    @Override
    public final void onClick(View cView) {
        MainActivity.runSetupIds((MainActivity)this.activity);
        this.snackbar.dismiss();
    }

    public MainSnackbarListener(Snackbar snackbar, MainActivity activity) {
        this.snackbar = snackbar;
        this.activity = activity;
    }

    public final Snackbar snackbar;
    public final MainActivity activity;
}
