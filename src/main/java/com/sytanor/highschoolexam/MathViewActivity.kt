/*
 * Shows one question with math-rendered answer options and checks the user's choice against the
 * question's first stored answer. onCreate reads the question id from the intent, wires the back,
 * check and share controls, and calls getData on the IO dispatcher. The companion functions take
 * the activity as a parameter: selectOption highlights one option and marks only that option's
 * MathQuestionTag as selected, and showResult reads those tags back to decide between an error
 * prompt, a correct message or a wrong message, then shows the explanation. Every child of the
 * options layout is cast to MathView with a MathQuestionTag, so any other kind of child throws.
 */
package com.sytanor.highschoolexam

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.lifecycle.lifecycleScope
import app.exam.view.getData
import app.coroutines.PreferenceStore
import app.data.model.Question
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.exam.view.models.MathQuestionTag
import app.exam.view.BaseActivity
import app.exam.view.ResourceIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import katex.hourglass.`in`.mathlib.MathView

class MathViewActivity : BaseActivity() {
    //Shared preferences wrapper.
    lateinit var preferences: PreferenceStore
    /**
     * Read by showResult, so it must be assigned before the check button is pressed, or accessing
     * it throws.
     */
    lateinit var quesitonModel: Question
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_math_view)
        val decorView = window.decorView
        val direction = View.LAYOUT_DIRECTION_RTL
        decorView.layoutDirection = direction

        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        // The title is set on the toolbar before it becomes the support action bar.
        toolbar.title ="عرض المعادلات"
        setSupportActionBar(findViewById(ResourceIds.toolbar))
        val questionId = intent.getStringExtra("EXTRA_QUESTION_ID")

        // Without an id there is nothing to load, so the screen shows a toast and closes, and the
        // return skips all view wiring.
        if (questionId==null){
            Toast.makeText(this, "لايمكن عرض السؤال", Toast.LENGTH_SHORT).show()
            finish()
            return
        }


        findViewById<MaterialButton>(ResourceIds.back_to_exam).setOnClickListener {
            finish()
        }
        //Set up click listener on check button.
        findViewById<Button>(ResourceIds.checkButton).setOnClickListener {
            showResult(this)
        }
        //Set up the view
        findViewById<MathView>(ResourceIds.question).apply {
            settings.displayZoomControls = false
        }
        //Set up the Hint
        findViewById<MathView>(ResourceIds.hintTextView).apply {
            settings.displayZoomControls = false
        }

        preferences = PreferenceStore(this)
        // Launched in lifecycleScope, so the coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) { getData(questionId) }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main_menu, menu)

        // Returning true makes the inflated menu visible.
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.share_menu_item ->{
                share()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Works as a single-choice group: every option is first reset to white and unselected, and
         * only then is the tapped view highlighted and marked, so at most one tag is selected at a
         * time.
         */
        fun selectOption(context: MathViewActivity, view: View) {
            val root = context.findViewById<ConstraintLayout>(ResourceIds.math_root_view)
            val optionsLayout =
                root.findViewById<LinearLayout>(ResourceIds.question_options)

            optionsLayout.forEach {
                (it as MathView).run {
                    setViewBackgroundColor(ContextCompat.getColor(context,R.color.colorWhite))
                    (tag as MathQuestionTag).isSelected = false
                }
            }

            view.run {
                (this as MathView).setViewBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimaryLight))
                (tag as MathQuestionTag).isSelected = true
            }
        }
        fun showResult(context: MathViewActivity) {
            //Hide the previous result
            val answersLayout = context.findViewById<LinearLayout>(ResourceIds.answerLayout)
            // The result panel is hidden first, so an earlier result does not stay visible while
            // the new one is prepared.
            answersLayout.visibility = View.GONE

            val root = context.findViewById<ConstraintLayout>(ResourceIds.math_root_view)
            val optionsLayout =
                root.findViewById<LinearLayout>(ResourceIds.question_options)

            //Check if an option is selected
            var selected = false
            optionsLayout.forEach {
                if (((it as MathView).tag as MathQuestionTag).isSelected)
                    selected = true
            }
            // With no selection, the panel shows a prompt with a shake animation and the method
            // stops before any grading or hint is shown.
            if (!selected) {
                val rightAnswer = context.findViewById<MaterialTextView>(ResourceIds.rightAnswer)
                rightAnswer.text = "الرجاء إختيار اجابة قبل عملية التحقق."
                // Place an icon at the start of TextView
                val drawableEnd: Drawable? =
                    ContextCompat.getDrawable(context, R.drawable.ic_error_outline_black)
                rightAnswer.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    /* start = */ drawableEnd,
                    /* top = */ null,
                    /* end = */ null,
                    /* bottom = */ null
                )
                //Show the answer Message Layout
                answersLayout.visibility = View.VISIBLE
                rightAnswer.startAnimation(
                    AnimationUtils.loadAnimation(
                        /* context = */ context,
                        /* id = */ R.anim.shake
                    )
                )
                return
            }
            //An option is selected, continue to check if it's true.
            val quesitonModel = context.quesitonModel
            // Only the first answer counts. If answers is null or empty, the expected tag becomes
            // "radioButtonnull", which matches no option, so the result is always wrong.
            val rightAnswer = quesitonModel.answers?.firstOrNull()
            var correct = false

            //Check whether the selected option is the right answer
            optionsLayout.forEach {
                // Options are matched by tag text. For example, an answer value of 3 gives
                // "radioButton3", and correct becomes true only if that option is also the
                // selected one.
                if (((it as MathView).tag as MathQuestionTag).tagValue == "radioButton${rightAnswer?.value}") {
                    if (((it.tag as MathQuestionTag).isSelected))
                        correct = true
                   // This label return only ends the lambda call for the current child, so forEach
                   // still visits the rest of the options. It acts like a continue, not a break.
                   return@forEach
                }
            }
            //Positive Case
            if (correct) {
                val rightAnswerView = context.findViewById<MaterialTextView>(ResourceIds.rightAnswer)
                rightAnswerView.text =
                    "إجابة صحيحة، ممتاز . أحسنت، واصل المثابرة. جيد، مزيد من التوفيق."
                // Place an icon at the start of TextView
                val drawableEnd: Drawable? =
                    ContextCompat.getDrawable(context, R.drawable.ic_check_circle_black)
                rightAnswerView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    /* start = */ drawableEnd,
                    /* top = */ null,
                    /* end = */ null,
                    /* bottom = */ null
                )

            } else {
                val rightAnswerView = context.findViewById<MaterialTextView>(ResourceIds.rightAnswer)
                rightAnswerView.text =
                    "إجابة خاطئة، حاول مرة اخري. خطأ، راجع الدرس مرة اخري."
                // Place an icon at the start of TextView
                val drawableEnd: Drawable? =
                    ContextCompat.getDrawable(context, R.drawable.ic_error_outline_black)
                rightAnswerView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    /* start = */ drawableEnd,
                    /* top = */ null,
                    /* end = */ null,
                    /* bottom = */ null
                )
            }
            //Display hint
            val hintTextView = context.findViewById<MathView>(ResourceIds.hintTextView)
            val html = buildString {
                // The explanation is wrapped in a right-to-left body with padding before MathView
                // renders it.
                append("<body dir=\"rtl\" style=\"padding:10px;\">")
                append(quesitonModel.explanation).append("</body>")
            }
            hintTextView.setDisplayText(html)
            hintTextView.visibility = View.VISIBLE

            //Last Step
            answersLayout.visibility = View.VISIBLE
            // Fades the panel's alpha to 1 over 300 ms after it is made visible.
            answersLayout.animate()
                .alpha(1f).duration = 300
        }
    }
}
