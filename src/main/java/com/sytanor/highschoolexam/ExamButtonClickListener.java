/*
 * Handles the exam screen's buttons for ExamViewActivity, one listener per button chosen by kind.
 * Navigation moves the activity's question index and step together, then asks it to reload with
 * getData. Checking reads the current question's answer views and compares them with the
 * question's answers. It reports through showRightAnswer, showWrongAnswer and showHint, and the
 * answer layout stays hidden unless the answer is right or the question is type 4.
 */
package com.sytanor.highschoolexam;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import app.data.model.Answer;
import app.data.model.Question;
import app.data.model.QuestionOption;
import app.exam.view.ResourceIds;
import app.exam.view.models.MathQuestionTag;
import app.exam.view.util.ViewUtilsKt;

import com.google.android.material.textview.MaterialTextView;

public final class ExamButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final ExamViewActivity activity;

    public ExamButtonClickListener(int n, ExamViewActivity activity) {
        kind = n;
        this.activity = activity;
    }

    // kind 0 closes the exam, 1 shows the next question, 2 the previous one, 3 checks the current one
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Steps run from 1 to getTotalSteps: at step 5 of 5 the click does nothing, so the
                // index never moves past the last question.
                if (activity.getCurrentStep() < activity.getTotalSteps()) {
                    activity.setQuestionIndex(activity.getQuestionIndex() + 1);
                    activity.setCurrentStep(activity.getCurrentStep() + 1);
                    // Runs only after both values changed; a click outside the bounds skips the
                    // reload.
                    activity.getData();
                }
                return;
            case 2:
                if (activity.getCurrentStep() > 1) {
                    activity.setQuestionIndex(activity.getQuestionIndex() - 1);
                    activity.setCurrentStep(activity.getCurrentStep() - 1);
                    activity.getData();
                }
                return;
            case 3:
                check();
                return;
        }
        // Any other kind reaches here and throws a NullPointerException.
        throw null;
    }

    /**
     * Grades by questionType; types other than 1, 2 and 4 return without feedback or hint.
     */
    private void check() {
        Question question = activity.getCurrentQuestion();
        if (question == null) {
            return;
        }
        // Clears a verdict shown earlier, so a wrong answer leaves the layout hidden.
        ViewUtilsKt.hide(activity.findViewById(ResourceIds.answerLayout));
        switch (question.questionType) {
            case 1: {
                MathQuestionTag selected = null;
                LinearLayout options = activity.findViewById(ResourceIds.question_options);
                // Each option is a FrameLayout tagged with a MathQuestionTag; if several are
                // selected, the last one wins.
                for (int i = 0; i < options.getChildCount(); i++) {
                    MathQuestionTag tag = (MathQuestionTag) ((FrameLayout) options.getChildAt(i)).getTag();
                    if (tag != null && tag.isSelected()) {
                        selected = tag;
                    }
                }
                // Returning here also skips showHint.
                if (selected == null) {
                    activity.showWrongAnswer("الرجاء إختيار اجابة قبل عملية التحقق.");
                    return;
                }
                // Only the first answer counts as right; null or empty answers make every choice
                // wrong.
                Answer rightAnswer = question.answers == null || question.answers.isEmpty() ? null : question.answers.get(0);
                // Option tags read "radioButton" plus the answer value, e.g. value 3 matches
                // "radioButton3".
                if (rightAnswer != null && selected.getTagValue().equals("radioButton" + rightAnswer.value)) {
                    showRight();
                } else {
                    activity.showWrongAnswer("إجابة خاطئة، حاول مرة اخري. خطأ، راجع الدرس مرة اخري.");
                }
                break;
            }
            case 2: {
                boolean isCorrect = false;
                boolean isWrong = false;
                LinearLayout matchQuestions = activity.findViewById(ResourceIds.match_questions);
                // Without a "matchContainer" child the loop is skipped, isWrong stays false and
                // the question counts as right.
                LinearLayout container = matchQuestions.findViewWithTag("matchContainer");
                for (int i = 0; container != null && i < container.getChildCount(); i++) {
                    LinearLayout row = (LinearLayout) container.getChildAt(i);
                    for (int j = 0; j < row.getChildCount(); j++) {
                        // Only Spinner children of a row are graded.
                        if (!(row.getChildAt(j) instanceof Spinner)) {
                            continue;
                        }
                        Spinner spinner = (Spinner) row.getChildAt(j);
                        Answer answer = (Answer) spinner.getSelectedItem();
                        // A selected value of -1 means no choice yet; one unanswered spinner stops
                        // the whole check before showHint.
                        if (answer.value == -1) {
                            activity.showWrongAnswer("الرجاء إختيار كل الاجابة قبل عملية التحقق.");
                            return;
                        }
                        // The spinner's tag holds the option it belongs to; a match needs equal
                        // values.
                        if (((QuestionOption) spinner.getTag()).value == answer.value) {
                            isCorrect = true;
                        } else {
                            isWrong = true;
                        }
                    }
                }
                // Example: three spinners with two matches set both flags and give the mixed
                // message; all wrong sets only isWrong.
                if (!isWrong) {
                    showRight();
                } else if (isCorrect) {
                    activity.showWrongAnswer("لديك إجابات صحيحة و اخري خاطئة، راجع مرة اخري او إقرأ الشرح.");
                } else {
                    activity.showWrongAnswer("إجابة خاطئة، حاول مرة اخري. خطأ، راجع الدرس مرة اخري.");
                }
                break;
            }
            case 4: {
                // Type 4 is not graded: the model answer text is shown with a check icon on the
                // start side.
                MaterialTextView rightAnswer = activity.findViewById(ResourceIds.rightAnswer);
                rightAnswer.setText("افضل اجابة نموزجية");
                rightAnswer.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(activity, R.drawable.ic_check_circle_black), null, null, null);
                ViewUtilsKt.show(activity.findViewById(ResourceIds.answerLayout));
                break;
            }
            default:
                return;
        }
        // Reached only by the branches that break, whatever the verdict.
        activity.showHint();
    }

    /**
     * Shows the verdict and the answer layout that check hid.
     */
    private void showRight() {
        activity.showRightAnswer();
        ViewUtilsKt.show(activity.findViewById(ResourceIds.answerLayout));
    }
}
