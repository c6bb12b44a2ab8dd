/*
 * Turns a list of Question items into RecyclerView rows. Header items show only a chapter title.
 * Every other item shows the question text and builds answer input views chosen by questionType: a
 * radio group for type 1, a labelled spinner per option for type 2, and drop slots plus draggable
 * chips for type 3. Other types get no input views. Rows carry tags (the question,
 * "radioGroup"/"radioButton" strings, option objects, DropPosition, option values), and the check
 * button gets an AnswerClickListener tied to the holder.
 */
package app.exam.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Answer;
import app.data.model.Question;
import app.data.model.QuestionOption;
import app.exam.view.util.ViewUtilsKt;
import app.quiz.feedback.AnswerClickListener;
import app.quiz.feedback.ExamViewHolder;
import app.ui.ChipGroupDragListener;
import app.ui.LinearLayoutDragListener;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.sytanor.highschoolexam.MathViewActivity;
import com.sytanor.highschoolexam.R;
import com.sytanor.highschoolexam.dragdrop.DropPosition;

import java.util.ArrayList;
import java.util.List;

public final class ExamAdapter
extends RecyclerView.Adapter<ExamViewHolder> {
    @Override
    public ExamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 from getItemViewType marks a header and inflates the chapter header layout;
        // any other type inflates the question layout.
        View view = viewType == 0 ? LayoutInflater.from(this.activity).inflate(R.layout.chapter_header_item, parent, false) : LayoutInflater.from(this.activity).inflate(R.layout.exam_list_item, parent, false);
        return new ExamViewHolder(this.activity, view);
    }

    @Override
    public void onBindViewHolder(ExamViewHolder holder, int position) {
        Question question = this.questions.get(position);
        View view = holder.itemView;
        // Headers get only their title and return early, so they receive no tag, options or
        // listeners.
        if (question.isHeader) {
            ((TextView) view.findViewById(R.id.chapterHeader)).setText(question.headerTitle);
            return;
        }
        view.setTag(question);
        // Example: questionNumber "Q", counter 3 and text "x" produce "Q 3: x", which
        // setFormattedText parses as HTML.
        ViewUtilsKt.setFormattedText((TextView) view.findViewById(R.id.question), question.questionNumber + " " + question.questionCounter + ": " + question.question);
        // Rows are recycled, so on every bind the answer area is hidden and the option container
        // is emptied; otherwise a previous question's views and answer would remain.
        ViewUtilsKt.hide(view.findViewById(R.id.answerLayout));
        LinearLayout options = view.findViewById(R.id.question_options);
        options.removeAllViews();
        // Null option or answer lists are treated as empty, so the cases below build no option
        // rows or slots for them.
        List<QuestionOption> optionModels = question.answerOptionModels != null ? question.answerOptionModels : new ArrayList<>();
        List<Answer> answers = question.answers != null ? question.answers : new ArrayList<>();
        switch (question.questionType) {
            case 1:
                RadioGroup group = new RadioGroup(this.activity);
                group.setTag("radioGroup" + question.id);
                for (QuestionOption option : optionModels) {
                    RadioButton button = new RadioButton(this.activity);
                    // Each button gets a generated unique id, which RadioGroup needs to keep only
                    // one button checked.
                    button.setId(ViewCompat.generateViewId());
                    // For example, option value 2 gives the tag "radioButton2".
                    button.setTag("radioButton" + option.value);
                    ViewUtilsKt.setFormattedText(button, option.label);
                    group.addView(button);
                }
                options.addView(group);
                break;
            case 2:
                LinearLayout container = newLinearLayout();
                List<Answer> choices = new ArrayList<>();
                // The first choice is a placeholder Answer with -1 values, so every spinner starts
                // on it and the real answers follow from position 1 onward.
                choices.add(new Answer(-1, -1, "الرجاء اختيار الإجابة", ""));
                choices.addAll(answers);
                for (QuestionOption option : optionModels) {
                    LinearLayout row = newLinearLayout();
                    TextView label = new TextView(this.activity);
                    ViewUtilsKt.setFormattedText(label, option.label);
                    row.addView(label);
                    Spinner spinner = new Spinner(this.activity);
                    // Each spinner carries its QuestionOption as its tag, and all spinners of this
                    // question share one choices list.
                    spinner.setTag(option);
                    spinner.setAdapter(new CategorySpinnerAdapter(this.activity, R.layout.spinner_layout, choices));
                    row.addView(spinner);
                    container.addView(row);
                }
                options.addView(container);
                break;
            case 3:
                LinearLayout order = newLinearLayout();
                ChipGroup slots = new ChipGroup(this.activity);
                // Empty slots measure 12 by 5 times the diem_10 dimension, for example 120 by 50
                // px if it resolves to 10 px; filled slots wrap their content.
                int size = (int) this.activity.getResources().getDimension(R.dimen.diem_10);
                LinearLayout.LayoutParams emptySlot = new LinearLayout.LayoutParams(size * 12, size * 5);
                LinearLayout.LayoutParams filledSlot = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // One drop slot per answer, each tagged with its index as a DropPosition, so the
                // slot count follows answers.size(), not the number of chips.
                for (int i = 0; i < answers.size(); i++) {
                    LinearLayout slot = new LinearLayout(this.activity);
                    slot.setTag(new DropPosition(i));
                    slot.setLayoutParams(emptySlot);
                    slot.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.question_textview_background));
                    // The slot's listener receives the filled-slot params together with the normal
                    // and the selected background.
                    slot.setOnDragListener(new LinearLayoutDragListener(filledSlot,
                            ContextCompat.getDrawable(this.activity, R.drawable.question_textview_background),
                            ContextCompat.getDrawable(this.activity, R.drawable.ansr_background_selected)));
                    slots.addView(slot);
                }
                order.addView(slots);
                ChipGroup chips = new ChipGroup(this.activity);
                // The chip pool is itself a drop target and is given the empty-slot params.
                chips.setOnDragListener(new ChipGroupDragListener(emptySlot));
                for (QuestionOption option : optionModels) {
                    Chip chip = new Chip(this.activity);
                    // Chips carry the option value as a boxed Integer tag, unlike the String tags
                    // of type 1.
                    chip.setTag(option.value);
                    chip.setText(ViewUtilsKt.fromHtml(option.label));
                    // A long press starts a drag whose local state is the chip view itself.
                    chip.setOnLongClickListener(v -> ViewCompat.startDragAndDrop(v, null, new View.DragShadowBuilder(v), v, 0));
                    chips.addView(chip);
                }
                order.addView(chips);
                options.addView(order);
                break;
        }
        View mathButton = view.findViewById(R.id.viewMathButton);
        // Only type 1 shows the math button, which opens MathViewActivity with the question id
        // under EXTRA_QUESTION_ID; other types hide it so a recycled row does not keep it.
        if (question.questionType == 1) {
            ViewUtilsKt.show(mathButton);
            mathButton.setOnClickListener(v -> this.activity.startActivity(new Intent(this.activity, MathViewActivity.class).putExtra("EXTRA_QUESTION_ID", question.id)));
        } else {
            ViewUtilsKt.hide(mathButton);
        }
        // A new listener is set on each bind, replacing the one left from the row's previous
        // question.
        view.findViewById(R.id.checkButton).setOnClickListener(new AnswerClickListener(holder));
    }

    private LinearLayout newLinearLayout() {
        LinearLayout layout = new LinearLayout(this.activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    @Override
    public int getItemCount() {
        return this.questions.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.questions.get(position).isHeader ? 0 : 1;
    }

    public ExamAdapter(List<Question> questions, Activity activity) {
        this.questions = questions;
        this.activity = activity;
    }

    /**
     * Held by reference, not copied; getItemCount and each bind read its current contents.
     */
    public final List<Question> questions;
    public final Activity activity;
}
