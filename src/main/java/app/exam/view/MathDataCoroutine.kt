/*
 * Loads a question by id, keeps it on the activity, then on the main thread tags the root view
 * with it and renders it. A question whose type is not 1 raises an alert and closes the activity.
 * Otherwise the question and each answer option are shown as right-to-left MathViews, each option
 * clickable and handed to selectOption, and the check button is disabled. Any exception stops
 * loading silently.
 */
package app.exam.view

import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.quiz.service.DataServiceRepository
import app.exam.view.models.MathQuestionTag
import app.exam.view.util.alert
import app.exam.view.util.disable
import com.sytanor.highschoolexam.MathViewActivity
import katex.hourglass.`in`.mathlib.MathView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MathViewActivity.getData(questionId: String) {
    // Loading errors are ignored
    try {
         val dataService = DataServiceRepository(preferences, this)
         val question = dataService.getQuestion(questionId)
         quesitonModel = question

         // All view changes run inside this main-thread block.
         withContext(Dispatchers.Main) {
             question.toString()
             val mathRootView = findViewById<ConstraintLayout>(R.id.math_root_view)
             mathRootView.setTag(question)
             if (question.questionType != 1){
                 alert(this@getData, "لايمكن عرض هذا السوال")
                 finish()
                 // Leaves the block so nothing is rendered for a closed activity.
                 return@withContext
             }
               mathRootView.findViewById<MathView>(R.id.question).setDisplayText("<body dir=\"rtl\">${question.question.trim()}</body>")

             question.answerOptionModels?.forEach {
                 val optionView = MathView(this@getData)
                 // The tag pairs false with "radioButton" plus the option value, so value 3 gives
                 // "radioButton3".
                 optionView.tag = MathQuestionTag(false, "radioButton" + it.value)

                 val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                 optionView.settings.displayZoomControls = false
                 layoutParams.bottomMargin = 10
                 optionView.layoutParams = layoutParams
                 // A null label throws here, ending the loop; options already added stay on
                 // screen.
                 optionView.setDisplayText("<body dir=\"rtl\" style=\"border:2px solid #BBDEFB;padding-left:5px;padding-right:5px;\">${it.label!!.trim()}</body>")
                 optionView.isClickable = true
                 optionView.setOnClickListener { cView -> MathViewActivity.selectOption(this@getData, cView) }
                 mathRootView.findViewById<LinearLayout>(R.id.question_options).addView(optionView)
             }
            val checkButton = findViewById<Button>(R.id.checkButton)
        // The check button stays disabled once the options are built.
        checkButton.disable()
         }
    } catch (e: Exception) {
    }
     }
