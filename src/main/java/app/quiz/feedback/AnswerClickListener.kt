/*
 * Grades the exam item bound to a view holder when a click arrives, and writes the feedback into
 * that item's own views. onClick reads the Question stored in the itemView tag and branches on
 * questionType 1 to 4. Types 1 to 3 each walk their input widgets: a tagged RadioGroup, rows of
 * Spinners, or LinearLayout slots inside a ChipGroup. They compare the choices with
 * question.answers or with option values and pick one of a few fixed texts plus an icon for
 * rightAnswer. Most outcomes also fill hintTextView with the question's explanation as HTML and
 * call show() on answerLayout, while incomplete or unmatched input starts the shake animation.
 * Nothing is stored in the listener between clicks, except that type 3 writes positions into the
 * DropPosition objects kept in the chip tags.
 */
package app.quiz.feedback

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textview.MaterialTextView
import com.sytanor.highschoolexam.R
import app.data.model.Question
import app.data.model.Answer as QuestionAnswer
import app.data.model.QuestionOption
import com.sytanor.highschoolexam.dragdrop.DropPosition
import app.exam.view.util.hide
import app.exam.view.util.show

/**
 * Keeps only the view holder and looks every view up again on each click. It therefore needs the
 * holder's itemView to carry the current Question in its tag, and its layout to contain the ids
 * used below.
 */
class AnswerClickListener(private val holder: ExamViewHolder) : View.OnClickListener {

    /**
     * The clicked view v is ignored and only holder.itemView is inspected, so any view this
     * listener is set on grades the whole item. A questionType outside 1 to 4 matches no branch
     * and changes nothing.
     */
    override fun onClick(v: View?) {
        val view = holder.itemView
        // A missing tag, or a tag of another type, returns at once and leaves every feedback view
        // as it was.
        when (val question = view.tag as? Question) {
            null -> return
            else -> {
                when (question.questionType) {
                    1 -> {
                        val context = holder.gContext
                        // answerLayout gets hide() before grading so each click starts from the
                        // same state; both outcomes of this branch call show() on it again.
                        view.findViewById<LinearLayout>(R.id.answerLayout).hide()
                        // The group is found by a tag built from the question id, so id 7 looks
                        // for radioGroup7. The result is used without a null check, so the layout
                        // must contain it.
                        val group: RadioGroup = view.findViewWithTag("radioGroup${question.id}")
                        if (group.checkedRadioButtonId != -1) {  // check if there is a selectedAnswer
                            // Only the first entry of answers is the key. Null answers make
                            // correctAnswer null, and the compared tag becomes radioButtonnull. A
                            // non-null empty list throws from first(). Example: value 2 matches
                            // only a child tagged radioButton2 that is also checked. Children
                            // reached before a match are cast to RadioButton, so the group must
                            // hold RadioButtons only.
                            val correctAnswer = question.answers?.first()
                            // the checked button that matches the correct answer, else null
                            val isCorrectAnswer =
                                group.children.firstOrNull {
                                    (it as RadioButton).tag.toString() == "radioButton${correctAnswer?.value}" && it.isChecked
                                }
                            // if user click the correct answer
                            if (isCorrectAnswer != null) {
                                // The same literal is reused for the fully matched outcomes of
                                // types 2 and 3, and it is always paired with the check-circle
                                // icon.
                                view.findViewById<MaterialTextView>(R.id.rightAnswer).text =
                                    "\u0625\u062c\u0627\u0628\u0629 \u0635\u062d\u064a\u062d\u0629\u060c \u0645\u0645\u062a\u0627\u0632 . \u0623\u062d\u0633\u0646\u062a\u060c \u0648\u0627\u0635\u0644 \u0627\u0644\u0645\u062b\u0627\u0628\u0631\u0629. \u062c\u064a\u062f\u060c \u0645\u0632\u064a\u062f \u0645\u0646 \u0627\u0644\u062a\u0648\u0641\u064a\u0642."
                                // The relative variant puts the drawable at the start edge, so it
                                // follows layout direction; the other three slots are cleared.
                                view.findViewById<MaterialTextView>(R.id.rightAnswer).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    ContextCompat.getDrawable(context, R.drawable.ic_check_circle_black),
                                    null, null, null
                                )
                            } else {
                                // This literal is reused by types 2 and 3 when no compared item
                                // matched.
                                view.findViewById<MaterialTextView>(R.id.rightAnswer).text =
                                    "\u0625\u062c\u0627\u0628\u0629 \u062e\u0627\u0637\u0626\u0629\u060c \u062d\u0627\u0648\u0644 \u0645\u0631\u0629 \u0627\u062e\u0631\u064a. \u062e\u0637\u0623\u060c \u0631\u0627\u062c\u0639 \u0627\u0644\u062f\u0631\u0633 \u0645\u0631\u0629 \u0627\u062e\u0631\u064a."
                                view.findViewById<MaterialTextView>(R.id.rightAnswer).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    ContextCompat.getDrawable(context, R.drawable.ic_error_outline_black),
                                    null, null, null
                                )
                            }
                            // answer hint text
                            view.findViewById<MaterialTextView>(R.id.hintTextView).text = HtmlCompat.fromHtml(
                                "<b>\u0627\u0644\u0634\u0631\u062d: <b>${question.explanation}",
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                            // The explanation is parsed as HTML in compact mode, so any markup
                            // inside question.explanation is rendered rather than shown as text.
                            view.findViewById<MaterialTextView>(R.id.hintTextView).show()
                            view.findViewById<LinearLayout>(R.id.answerLayout).show()
                            // ViewPropertyAnimator starts on its own without start(). It fades
                            // answerLayout to full opacity over 300 ms and shows no change if
                            // alpha is already 1.
                            view.findViewById<LinearLayout>(R.id.answerLayout).animate()
                                .alpha(1.0f)
                                .setDuration(300)

                        } else {
                            // With nothing checked, only a prompt text and the error icon are set.
                            // hintTextView is left untouched, so an explanation from an earlier
                            // click stays as it was.
                            view.findViewById<MaterialTextView>(R.id.rightAnswer).text =
                                "\u0627\u0644\u0631\u062c\u0627\u0621 \u0625\u062e\u062a\u064a\u0627\u0631 \u0627\u062c\u0627\u0628\u0629 \u0642\u0628\u0644 \u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u062a\u062d\u0642\u0642."
                            view.findViewById<MaterialTextView>(R.id.rightAnswer).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                ContextCompat.getDrawable(context, R.drawable.ic_error_outline_black),
                                null, null, null
                            )
                            // answerLayout is shown here without the fade, and then the
                            // R.anim.shake animation is started on rightAnswer.
                            view.findViewById<LinearLayout>(R.id.answerLayout).show()
                            // shake the textView
                            view.findViewById<MaterialTextView>(R.id.rightAnswer).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
                        }
                    }
                    // Grades a set of Spinners, each tagged with a QuestionOption. A pair counts
                    // as matched when the option's value equals the value of the selected Answer.
                    2 -> {
                        val context = holder.gContext
                        // question_options must have at least one child, since first() throws on
                        // none. If that child is not a LinearLayout, the scan is skipped and the
                        // flags keep their starting values.
                        val containerLayout =
                            view.findViewById<LinearLayout>(R.id.question_options).children.first() as? LinearLayout
                        // Create a map to store each question_option and answer on linearLayout
                        val questionOptionToAnswerMap = mutableMapOf<Int, Int>()

                        // Three flags summarize the scan: canContinue turns false on any spinner
                        // with value -1, isCorrect marks at least one match, and isWrongAnswer
                        // marks at least one mismatch. With no spinners at all they stay true,
                        // false, false, which leads to the check-circle outcome.
                        var canContinue = true
                        var isCorrect = false
                        var isWrongAnswer = false
                        if (containerLayout != null) {
                            for (row in containerLayout.children) {
                                // Scanning stops at the first row that is not a LinearLayout, and
                                // later rows are never read.
                                val rowLayout = row as? LinearLayout ?: break
                                for (child in rowLayout.children) {
                                    // Children that are not Spinners are skipped.
                                    val spinner = child as? Spinner
                                    if (spinner != null) {
                                        // These are hard casts. Each spinner's selected item must
                                        // be an Answer and its tag a QuestionOption, or the cast
                                        // throws.
                                        val selectedAnswer = spinner.selectedItem as QuestionAnswer
                                        // A value of -1 blocks grading, but the loop still runs to
                                        // the end and may set the other flags. canContinue is
                                        // checked first, so those flags are then ignored.
                                        if (selectedAnswer.value == -1) {
                                            canContinue = false
                                        }
                                        val questionOption = spinner.tag as QuestionOption
                                        questionOptionToAnswerMap[questionOption.value] = selectedAnswer.value
                                        // Example: options 1, 2, 3 with selections 1, 3, 3 set
                                        // isCorrect (1 and 3 match) and isWrongAnswer (2 received
                                        // 3), which gives the mixed outcome below.
                                        if (questionOption.value == selectedAnswer.value) {
                                            isCorrect = true
                                        } else {
                                            isWrongAnswer = true
                                        }
                                    }
                                }
                            }
                        }

                        // Priority order: any spinner at -1 wins, then any mismatch; only a scan
                        // with no mismatch reaches the check-circle outcome.
                        if (canContinue) {
                            if (isWrongAnswer) {
                                // No match at all takes the literal that type 1 uses for an
                                // unmatched pick. Some matches take a separate literal, which type
                                // 3 reuses for its own mixed case.
                                if (!isCorrect) {
                                    view.findViewById<MaterialTextView>(R.id.rightAnswer).text =
                                        "\u0625\u062c\u0627\u0628\u0629 \u062e\u0627\u0637\u0626\u0629\u060c \u062d\u0627\u0648\u0644 \u0645\u0631\u0629 \u0627\u062e\u0631\u064a. \u062e\u0637\u0623\u060c \u0631\u0627\u062c\u0639 \u0627\u0644\u062f\u0631\u0633 \u0645\u0631\u0629 \u0627\u062e\u0631\u064a."
                                } else {
                                    view.findViewById<MaterialTextView>(R.id.rightAnswer).text =
                                        "\u0644\u062f\u064a\u0643 \u0625\u062c\u0627\u0628\u0627\u062a \u0635\u062d\u064a\u062d\u0629 \u0648 \u0627\u062e\u0631\u064a \u062e\u0627\u0637\u0626\u0629\u060c \u0631\u0627\u062c\u0639 \u0645\u0631\u0629 \u0627\u062e\u0631\u064a \u0627\u0648 \u0625\u0642\u0631\u0623 \u0627\u0644\u0634\u0631\u062d."
                                }
                                view.findViewById<MaterialTextView>(R.id.rightAnswer).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    ContextCompat.getDrawable(context, R.drawable.ic_error_outline_black),
                                    null, null, null
                                )
                                // This branch never hides answerLayout first, and here it is shown
                                // without the fade and then shaken. The explanation is still
                                // revealed.
                                view.findViewById<LinearLayout>(R.id.answerLayout).show()
                                view.findViewById<MaterialTextView>(R.id.rightAnswer).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
                                view.findViewById<MaterialTextView>(R.id.hintTextView).text = HtmlCompat.fromHtml(
                                    "<b>\u0627\u0644\u0634\u0631\u062d: <b>${question.explanation}",
                                    HtmlCompat.FROM_HTML_MODE_COMPACT
                                )
                                view.findViewById<MaterialTextView>(R.id.hintTextView).show()
                            } else {
                                view.findViewById<MaterialTextView>(R.id.rightAnswer).text =
                                    "\u0625\u062c\u0627\u0628\u0629 \u0635\u062d\u064a\u062d\u0629\u060c \u0645\u0645\u062a\u0627\u0632 . \u0623\u062d\u0633\u0646\u062a\u060c \u0648\u0627\u0635\u0644 \u0627\u0644\u0645\u062b\u0627\u0628\u0631\u0629. \u062c\u064a\u062f\u060c \u0645\u0632\u064a\u062f \u0645\u0646 \u0627\u0644\u062a\u0648\u0641\u064a\u0642."
                                view.findViewById<MaterialTextView>(R.id.rightAnswer).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    ContextCompat.getDrawable(context, R.drawable.ic_check_circle_black),
                                    null, null, null
                                )
                                view.findViewById<MaterialTextView>(R.id.hintTextView).text = HtmlCompat.fromHtml(
                                    "<b>\u0627\u0644\u0634\u0631\u062d: <b>${question.explanation}",
                                    HtmlCompat.FROM_HTML_MODE_COMPACT
                                )
                                view.findViewById<MaterialTextView>(R.id.hintTextView).show()
                                // Within type 2, only this fully matched outcome fades
                                // answerLayout in.
                                view.findViewById<LinearLayout>(R.id.answerLayout).show()
                                view.findViewById<LinearLayout>(R.id.answerLayout).animate()
                                    .alpha(1.0f)
                                    .setDuration(300)
                            }
                        } else {
                            // This prompt appears when any spinner still has value -1. As in type
                            // 1, hintTextView is not touched.
                            view.findViewById<MaterialTextView>(R.id.rightAnswer).text =
                                "\u0627\u0644\u0631\u062c\u0627\u0621 \u0625\u062e\u062a\u064a\u0627\u0631 \u0643\u0644 \u0627\u0644\u0627\u062c\u0627\u0628\u0629 \u0642\u0628\u0644 \u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u062a\u062d\u0642\u0642."
                            view.findViewById<MaterialTextView>(R.id.rightAnswer).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                ContextCompat.getDrawable(context, R.drawable.ic_error_outline_black),
                                null, null, null
                            )
                            view.findViewById<LinearLayout>(R.id.answerLayout).show()
                            view.findViewById<MaterialTextView>(R.id.rightAnswer).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
                        }
                    }
                    // Grades LinearLayout slots inside a ChipGroup. Each slot's tag is a
                    // DropPosition, and the first view placed in a slot carries an Int tag that
                    // becomes that DropPosition's position.
                    3 -> {
                        val context = holder.gContext
                        view.findViewById<LinearLayout>(R.id.answerLayout).hide()
                        // Expects question_options, then a first child LinearLayout, then its
                        // first child ChipGroup. Any other shape leaves dropPositions empty, and
                        // an empty question_options or LinearLayout throws from first().
                        val viewGroup =
                            view.findViewById<LinearLayout>(R.id.question_options).children.first() as? LinearLayout
                        val dropPositions = mutableListOf<DropPosition>()
                        if (viewGroup != null) {
                            val container = viewGroup.children.first() as? ChipGroup
                            if (container != null) {
                                for (chip in container.children) {
                                    val dropPosition = chip.tag as? DropPosition
                                    val linearLayout = chip as? LinearLayout
                                    // Slots without a DropPosition tag, children that are not
                                    // LinearLayouts, and empty slots are skipped. dropPositions
                                    // therefore holds only filled slots, in ChipGroup child order.
                                    if (dropPosition != null && linearLayout != null && linearLayout.childCount > 0) {
                                        // Writes into the DropPosition object held by the chip's
                                        // tag, so the value stays on that object after this click.
                                        // The first child's tag must be an Int or the cast throws.
                                        dropPosition.position = linearLayout.children.first().tag as Int
                                        dropPositions.add(dropPosition)
                                    }
                                }
                            }
                        }
                        // isRight checks only the count: it is true when answers is null or the
                        // number of filled slots equals the number of answers. Example: 4 answers
                        // with 3 filled slots gives false and the prompt below.
                        val isRight = question.answers == null || dropPositions.size == question.answers?.size
                        if (!isRight) {
                            // This prompt literal appears only in type 3. The explanation is not
                            // shown while the counts differ.
                            view.findViewById<MaterialTextView>(R.id.rightAnswer).text =
                                "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062e\u062a\u064a\u0627\u0631 \u0643\u0644 \u0627\u0644\u0627\u062c\u0627\u0628\u0627\u062a \u0648 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0645\u0631\u0629 \u0627\u062e\u0631\u064a"
                            view.findViewById<MaterialTextView>(R.id.rightAnswer).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                ContextCompat.getDrawable(context, R.drawable.ic_error_outline_black),
                                null, null, null
                            )
                            view.findViewById<LinearLayout>(R.id.answerLayout).show()
                            view.findViewById<MaterialTextView>(R.id.rightAnswer).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
                        } else {
                            // Compares slot i with answers[i] in order. The count check above
                            // keeps index inside answers when it is non-null.
                            var hasRightAnswer = false
                            var index = 0
                            var hasWrongAnswer = false
                            for (dropPosition in dropPositions) {
                                // Example: answer values 2, 0, 1 against positions 2, 1, 1 match
                                // at slots 0 and 2 and mismatch at slot 1. Both flags are set, so
                                // the mixed literal is shown.
                                if (question.answers?.get(index)?.value == dropPosition.position) {
                                    hasRightAnswer = true
                                } else {
                                    hasWrongAnswer = true
                                }
                                index++
                            }
                            // These are the same three outcomes as type 2 (no match, some matches,
                            // no mismatch), and each one reveals the explanation.
                            if (hasWrongAnswer) {
                                if (!hasRightAnswer) {
                                    view.findViewById<MaterialTextView>(R.id.rightAnswer).text =
                                        "\u0625\u062c\u0627\u0628\u0629 \u062e\u0627\u0637\u0626\u0629\u060c \u062d\u0627\u0648\u0644 \u0645\u0631\u0629 \u0627\u062e\u0631\u064a. \u062e\u0637\u0623\u060c \u0631\u0627\u062c\u0639 \u0627\u0644\u062f\u0631\u0633 \u0645\u0631\u0629 \u0627\u062e\u0631\u064a."
                                } else {
                                    view.findViewById<MaterialTextView>(R.id.rightAnswer).text =
                                        "\u0644\u062f\u064a\u0643 \u0625\u062c\u0627\u0628\u0627\u062a \u0635\u062d\u064a\u062d\u0629 \u0648 \u0627\u062e\u0631\u064a \u062e\u0627\u0637\u0626\u0629\u060c \u0631\u0627\u062c\u0639 \u0645\u0631\u0629 \u0627\u062e\u0631\u064a \u0627\u0648 \u0625\u0642\u0631\u0623 \u0627\u0644\u0634\u0631\u062d."
                                }
                                view.findViewById<MaterialTextView>(R.id.rightAnswer).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    ContextCompat.getDrawable(context, R.drawable.ic_error_outline_black),
                                    null, null, null
                                )
                                view.findViewById<LinearLayout>(R.id.answerLayout).show()
                                view.findViewById<MaterialTextView>(R.id.rightAnswer).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
                                view.findViewById<MaterialTextView>(R.id.hintTextView).text = HtmlCompat.fromHtml(
                                    "<b>\u0627\u0644\u0634\u0631\u062d: <b>${question.explanation}",
                                    HtmlCompat.FROM_HTML_MODE_COMPACT
                                )
                                view.findViewById<MaterialTextView>(R.id.hintTextView).show()
                            } else {
                                view.findViewById<MaterialTextView>(R.id.rightAnswer).text =
                                    "\u0625\u062c\u0627\u0628\u0629 \u0635\u062d\u064a\u062d\u0629\u060c \u0645\u0645\u062a\u0627\u0632 . \u0623\u062d\u0633\u0646\u062a\u060c \u0648\u0627\u0635\u0644 \u0627\u0644\u0645\u062b\u0627\u0628\u0631\u0629. \u062c\u064a\u062f\u060c \u0645\u0632\u064a\u062f \u0645\u0646 \u0627\u0644\u062a\u0648\u0641\u064a\u0642."
                                view.findViewById<MaterialTextView>(R.id.rightAnswer).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    ContextCompat.getDrawable(context, R.drawable.ic_check_circle_black),
                                    null, null, null
                                )
                                view.findViewById<MaterialTextView>(R.id.hintTextView).text = HtmlCompat.fromHtml(
                                    "<b>\u0627\u0644\u0634\u0631\u062d: <b>${question.explanation}",
                                    HtmlCompat.FROM_HTML_MODE_COMPACT
                                )
                                view.findViewById<MaterialTextView>(R.id.hintTextView).show()
                                view.findViewById<LinearLayout>(R.id.answerLayout).show()
                                // As in type 2, only the fully matched outcome fades answerLayout
                                // in.
                                view.findViewById<LinearLayout>(R.id.answerLayout).animate()
                                    .alpha(1.0f)
                                    .setDuration(300)
                            }
                        }
                    }
                    // Reads no input and grades nothing. After hide() it always sets a fixed text
                    // with the check-circle icon, reveals the explanation, and fades answerLayout
                    // in.
                    4 -> {
                        val context = holder.gContext
                        view.findViewById<LinearLayout>(R.id.answerLayout).hide()
                        // This literal is used only by this branch.
                        view.findViewById<MaterialTextView>(R.id.rightAnswer).text =
                            "\u0627\u0641\u0636\u0644 \u0627\u062c\u0627\u0628\u0629 \u0646\u0645\u0648\u0632\u062c\u064a\u0629"
                        view.findViewById<MaterialTextView>(R.id.rightAnswer).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(context, R.drawable.ic_check_circle_black),
                            null, null, null
                        )
                        view.findViewById<MaterialTextView>(R.id.hintTextView).text = HtmlCompat.fromHtml(
                            "<b>\u0627\u0644\u0634\u0631\u062d: <b>${question.explanation}",
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                        view.findViewById<MaterialTextView>(R.id.hintTextView).show()
                        view.findViewById<LinearLayout>(R.id.answerLayout).show()
                        view.findViewById<LinearLayout>(R.id.answerLayout).animate()
                            .alpha(1.0f)
                            .setDuration(300)
                    }
                }

            }
        }
    }
}
