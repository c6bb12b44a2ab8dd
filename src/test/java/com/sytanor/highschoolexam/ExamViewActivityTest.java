/*
 * Walks the one-question-at-a-time exam screen, opened from the year list, through one question of
 * each type against the local exam server. goTo presses next or previous and then waits until the
 * current question's id ends with the number STEPS gives for that step, so assertions never read a
 * stale question. Matching spinners are found through a tagged container, and each verdict is read
 * from rightAnswer after a check click.
 */
package com.sytanor.highschoolexam;

import static com.sytanor.highschoolexam.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.data.model.Answer;
import app.data.model.QuestionOption;

import examserver.LocalExamServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExamViewActivityTest {
    @ClassRule
    public static LocalExamServer server = new LocalExamServer();

    /** The 2019 questions of the chapter that this screen shows: all but the drag and drop one (6). */
    private static final int[] STEPS = {1, 2, 3, 4, 5, 7, 8, 9};

    /**
     * The test itself sets this after opening the year list.
     */
    private ExamViewActivity activity;

    @After
    public void tearDown() {
        Screens.closeDatabase();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String result() {
        return ((TextView) activity.findViewById(R.id.rightAnswer)).getText().toString();
    }

    private void goTo(int step) {
        // Steps are 1-based: step n shows question STEPS[n-1].
        while (activity.getCurrentStep() != step) {
            click(activity.getCurrentStep() < step ? R.id.next_button : R.id.previous_button);
            // For example, step 6 waits for an id ending "007", because STEPS[5] is 7.
            waitFor(() -> activity.getCurrentQuestion().id.endsWith("00" + STEPS[activity.getCurrentStep() - 1]));
        }
    }

    private List<Spinner> spinners() {
        List<Spinner> spinners = new ArrayList<>();
        ViewGroup container = activity.findViewById(R.id.match_questions).findViewWithTag("matchContainer");
        for (int i = 0; i < container.getChildCount(); i++) {
            // The spinner is cast from each row's second child, so a row must hold its label first
            // and its spinner second. Any other layout throws ClassCastException.
            spinners.add((Spinner) ((LinearLayout) container.getChildAt(i)).getChildAt(1));
        }
        return spinners;
    }

    /** Picks in the spinner the answer of this value (the first entry is "choose"). */
    private static void choose(Spinner spinner, int value) {
        // The loop does not stop on a match, so with duplicate values the last one wins. When no
        // entry matches, the selection is left unchanged.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((Answer) spinner.getItemAtPosition(i)).value == value) {
                spinner.setSelection(i);
            }
        }
    }

    @Test
    public void showsTheYearsQuestionsOneByOneAndChecksTheAnswers() {
        // The phone-state permission is granted before any screen opens, as MainActivityTest does
        // in its setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        YearActivity years = ChapterYearActivityTest.openYears();
        waitFor(() -> years.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.year_recycler_view).getAdapter() != null);
        activity = Robolectric.buildActivity(ExamViewActivity.class,
                ChapterYearActivityTest.clickFirst(years, R.id.year_recycler_view)).setup().get();    // 2019
        // Both conditions are needed: the first question must be loaded and the step count must
        // equal the 8 entries of STEPS.
        waitFor(() -> activity.getCurrentQuestion() != null && activity.getTotalSteps() == STEPS.length);
        assertEquals("النهايات والاستمرارية لسنة 2019", ((TextView) activity.findViewById(R.id.questionNumber)).getText().toString());

        // type 1: four options, the right one has value 3 (the third)
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frameView4).getVisibility());
        // Four options show frames 1 to 4, and the fifth frame stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.frameView5).getVisibility());
        // The first step has no previous question.
        assertFalse(activity.findViewById(R.id.previous_button).isEnabled());
        click(R.id.checkButton);
        assertEquals("الرجاء إختيار اجابة قبل عملية التحقق.", result());
        ((FrameLayout) activity.findViewById(R.id.frameView1)).getChildAt(0).performClick();
        click(R.id.checkButton);
        assertEquals("إجابة خاطئة، حاول مرة اخري. خطأ، راجع الدرس مرة اخري.", result());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hintTextView).getVisibility());
        ((FrameLayout) activity.findViewById(R.id.frameView3)).getChildAt(0).performClick();
        click(R.id.checkButton);
        assertTrue(result().startsWith("إجابة صحيحة"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.answerLayout).getVisibility());

        // type 2: a label and a spinner per option; an option is matched by the answer of its value
        goTo(4);
        assertEquals(3, spinners().size());
        click(R.id.checkButton);
        assertEquals("الرجاء إختيار كل الاجابة قبل عملية التحقق.", result());
        for (Spinner spinner : spinners()) {
            // Each spinner's tag holds its option, whose own value is the right pick.
            choose(spinner, ((QuestionOption) spinner.getTag()).value);
        }
        click(R.id.checkButton);
        assertTrue(result().startsWith("إجابة صحيحة"));
        // Only row 1 changes, so the other rows stay right and the verdict is the mixed text.
        choose(spinners().get(0), 2);
        click(R.id.checkButton);
        assertEquals("لديك إجابات صحيحة و اخري خاطئة، راجع مرة اخري او إقرأ الشرح.", result());

        // type 4: text only, checking shows the model answer
        goTo(6);
        assertEquals(View.GONE, activity.findViewById(R.id.frameView1).getVisibility());
        click(R.id.checkButton);
        assertEquals("افضل اجابة نموزجية", result());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hintTextView).getVisibility());

        goTo(STEPS.length);    // every step shows its own question
        // At the last step, 8, next is disabled and previous is enabled.
        assertFalse(activity.findViewById(R.id.next_button).isEnabled());
        assertTrue(activity.findViewById(R.id.previous_button).isEnabled());
        click(R.id.close_button);
        assertTrue(activity.isFinishing());
    }
}
