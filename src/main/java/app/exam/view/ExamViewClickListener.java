/*
 * Forwards each click to ExamViewActivity.selectOption with the held activity and the clicked
 * view. One instance can therefore serve several option views, and the activity tells them apart
 * by the view it receives.
 */
package app.exam.view;

import android.view.View;

import com.sytanor.highschoolexam.ExamViewActivity;

public final class ExamViewClickListener
implements View.OnClickListener {
    @Override
    public final void onClick(View cView) {
        ExamViewActivity examViewActivity = this.activity;
        k.p.c.g_2.a(cView, "cView");
        ExamViewActivity.selectOption((ExamViewActivity)examViewActivity, (View)cView);
    }

    public ExamViewClickListener(ExamViewActivity activity) {
        this.activity = activity;
    }

    public final ExamViewActivity activity;
}
