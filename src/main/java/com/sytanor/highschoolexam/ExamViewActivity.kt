/*
 * Shows one exam question at a time for the chapter and year passed in the launching intent.
 * getData fetches the question through DataServiceRepository on the IO dispatcher, then renders it
 * on the main thread according to its type. Type 1 fills reusable option frames, type 2 builds a
 * text-and-spinner pair per option, and type 4 shows only the question text. Every render first
 * calls clearViews, because the option frames and the match container are reused. The public
 * fields questionIndex, currentStep, totalSteps and currentQuestion are shared with the click
 * listeners that onCreate builds around this activity.
 */
package com.sytanor.highschoolexam

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AnimationUtils
import android.webkit.WebSettings
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import app.exam.view.BaseActivity
import app.exam.view.ExamViewClickListener
import app.exam.view.ResourceIds
import app.exam.adapter.CategorySpinnerAdapter
import app.coroutines.PreferenceStore
import app.data.model.Answer
import app.data.model.Question
import app.quiz.service.DataServiceRepository
import app.exam.view.models.MathQuestionTag
import app.exam.view.setCount
import app.exam.view.util.hide
import app.exam.view.util.scrollToView
import app.exam.view.util.setFormattedText
import app.exam.view.util.show
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import katex.hourglass.`in`.mathlib.MathView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExamViewActivity : BaseActivity() {

    /**
     * Built in onCreate before service, which is constructed from it.
     */
    lateinit var repository: PreferenceStore

    /**
     * Passed to service.getQuestion; getData does nothing while it is negative.
     */
    var questionIndex: Int = 0
    var chapterId: String? = null
    var chapterName: String? = null
    /**
     * Zero means the intent carried no year, and onCreate then finishes the activity.
     */
    var year: Int = 0
    /**
     * One-based step that feeds the progress bar and the enabled state of the next and previous
     * buttons in getData.
     */
    var currentStep: Int = 1
    /**
     * Starts at 0, so with currentStep at 1 the next button stays enabled (1 != 0) until this is
     * given a real count.
     */
    var totalSteps: Int = 0

    /**
     * Replaced on the main thread in getData and read later by showHint for the explanation.
     */
    var currentQuestion: Question? = null
    lateinit var service: DataServiceRepository

    /**
     * String.format puts the trimmed option label in place of %s, giving right-to-left HTML with
     * 10px side padding for an option MathView.
     */
    val htmlTemplate = "<html dir=\"rtl\" style=\"margin:0;padding\"><body dir=\"rtl\" style=\"margin:0;padding:0;" + "padding-left:10px;padding-right:10px;\">%s</body></html>"

    companion object {
        /**
         * ==> Selector qui permet que la réponse selectionnée soit visible et que la plus ancienne ne le soit plus.
         */
        @JvmStatic
        fun selectOption(activite: ExamViewActivity, view: View) {
            activite.findViewById<LinearLayout>(ResourceIds.question_options).childCount
            // Clears the highlight and the selected flag on every tagged option frame; frames
            // whose tag clearViews set to null are skipped. Every child of question_options must
            // be a FrameLayout or the cast throws.
            for (i in 0 until activite.findViewById<LinearLayout>(ResourceIds.question_options).childCount) {
                val childAt = activite.findViewById<LinearLayout>(ResourceIds.question_options).getChildAt(i)

                val child = childAt as FrameLayout
                if (child.tag != null) {
                    child.setBackground(ContextCompat.getDrawable(activite, R.drawable.question_textview_background))
                    val mqtag = child.tag as MathQuestionTag
                    mqtag.isSelected = false
                    child.tag = mqtag
                }
                else {
                    "Tag Nul ${child.tag}"
                }
            }

            val frameLayout = if (view is MathView) {
                view.parent as FrameLayout // Quand c'est le MathView qui est cliqué
            } else {
                view as FrameLayout // Quand c'est le Layout qui est cliqué
            }

            frameLayout.setBackground(ContextCompat.getDrawable(activite, R.drawable.ansr_background_selected))

            // Throws if the clicked frame has no tag, so only frames populated by a type 1 render
            // can be selected.
            val mqtag = frameLayout.tag as MathQuestionTag
            mqtag.isSelected = true
            frameLayout.tag = mqtag
        }
    }

    /**
     * Only launches a coroutine and returns at once. chapterId is non-null here because onCreate
     * finishes the activity before calling this when the extra is missing. Any Throwable from the
     * fetch or the rendering ends in the error toast.
     */
    fun getData() {
        if (questionIndex < 0) return

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val question = service.getQuestion(chapterId!!, questionIndex, year)
                // View changes must run on the UI thread, so rendering happens after switching
                // from IO to Main.
                withContext(Dispatchers.Main) {
                    currentQuestion = question
                    // A type other than 1, 2 or 4 leaves the previous views in place; only the
                    // progress bar and the buttons below update.
                    when (question.questionType) {
                        1 -> {
                            clearViews()
                            currentQuestion?.run {
                                findViewById<MathView>(ResourceIds.question).setDisplayText("<body dir=\"rtl\" style=\"color:black !important;\">${this.question.trim()}</body>")
                                answerOptionModels?.forEachIndexed { index, answer ->
                                    val identifiant: Int = resources.getIdentifier("frameView${index + 1}", "id", packageName)
                                    val frameLayout: FrameLayout = findViewById(identifiant)
                                    frameLayout.show()
                                    // An option with value 3 gets the tag "radioButton3", marked
                                    // unselected until selectOption flips it.
                                    frameLayout.tag = MathQuestionTag(false, "radioButton${answer.value}")
                                    val mathView: MathView = frameLayout.getChildAt(0) as MathView
                                    answer.label?.apply {
                                        mathView.setDisplayText(String.format(htmlTemplate, this.trim()))
                                    }
                                    val webSettings: WebSettings = mathView.settings
                                    webSettings.setDisplayZoomControls(false)
                                    // A transparent WebView background lets the frame's normal or
                                    // selected drawable show through.
                                    mathView.setViewBackgroundColor(Color.parseColor("#00000000"))
                                    mathView.isClickable = true
                                    // selectOption accepts a MathView click by taking its parent
                                    // frame, so a tap on the formula selects the whole option.
                                    mathView.setOnClickListener(ExamViewClickListener(this@ExamViewActivity))
                                }
                                findViewById<ScrollView>(ResourceIds.exam_view_scroll).scrollToView(findViewById<MaterialTextView>(ResourceIds.questionNumber))
                            }

                        }

                        2 -> {
                            clearViews()
                            findViewById<MathView>(ResourceIds.question).setDisplayText("<body dir=\"rtl\" style=\"color:black !important;\">${currentQuestion!!.question.trim()}</body>")

                            // A new container is built on each render; the previous one is dropped
                            // by clearViews through removeAllViews on match_questions.
                            val matchContainer = LinearLayout(this@ExamViewActivity)
                            val layoutParams = LinearLayout.LayoutParams(
                                MATCH_PARENT, WRAP_CONTENT
                            )
                            matchContainer.orientation = LinearLayout.VERTICAL
                            matchContainer.layoutParams = layoutParams
                            matchContainer.tag = "matchContainer"

                            currentQuestion?.apply {
                                answerOptionModels?.forEach {
                                    val linearLayout = LinearLayout(this@ExamViewActivity)

                                    val layout2 = LinearLayout.LayoutParams(
                                        MATCH_PARENT, WRAP_CONTENT
                                    )
                                    linearLayout.layoutParams = layout2
                                    linearLayout.orientation = LinearLayout.VERTICAL
                                    val newTV = TextView(this@ExamViewActivity)
                                    val marginBottom20 = LinearLayout.LayoutParams(
                                        MATCH_PARENT, WRAP_CONTENT
                                    )
                                    marginBottom20.bottomMargin = resources.getDimension(R.dimen.diem_10).toInt()
                                    newTV.layoutParams = marginBottom20
                                    // Padding is given in raw pixels, not dp.
                                    newTV.setPadding(35, 35, 35, 35)
                                    newTV.typeface = ResourcesCompat.getFont(this@ExamViewActivity, R.font.droid_naskh_regular)
                                    newTV.textSize = 14f
                                    it.label?.let { newTV.setFormattedText(it) }
                                    newTV.setBackground(ContextCompat.getDrawable(this@ExamViewActivity, R.drawable.question_textview_background))
                                    newTV.id = ViewCompat.generateViewId()
                                    linearLayout.addView(newTV)

                                    // A spinner is added only when the question has answers. Its
                                    // tag holds this option's model, so the option can be read
                                    // back from the spinner.
                                    answers?.apply {
                                        val newSpinner = Spinner(this@ExamViewActivity)
                                        newSpinner.tag = it
                                        newSpinner.prompt = "الرجاء اختيار الإجابة"
                                        // A placeholder answer with ids of -1 is put first, so
                                        // position 0 is the prompt and the real answers start at
                                        // position 1; three answers give four entries.
                                        val answerTemp = (listOf(Answer(-1, -1, "الرجاء اختيار الإجابة", "")) + this)
                                        newSpinner.adapter = CategorySpinnerAdapter(this@ExamViewActivity,
                                            R.layout.spinner_layout, answerTemp)
                                        // The same LayoutParams object is shared with the text
                                        // view above, so both get the same bottom margin.
                                        newSpinner.layoutParams = marginBottom20
                                        linearLayout.addView(newSpinner)
                                    }
                                    matchContainer.addView(linearLayout)
                                }
                            }
                            findViewById<LinearLayout>(ResourceIds.match_questions).addView(matchContainer)
                            findViewById<LinearLayout>(ResourceIds.match_questions).show()

                            findViewById<ScrollView>(ResourceIds.exam_view_scroll).scrollToView(findViewById<MaterialTextView>(ResourceIds.questionNumber))
                        }

                        4 -> {
                            clearViews()
                            currentQuestion?.also {
                                findViewById<MathView>(ResourceIds.question).setDisplayText("<body dir=\"rtl\" style=\"color:black !important;\">${it.question.trim()}</body>")
                            }
                            findViewById<ScrollView>(ResourceIds.exam_view_scroll).scrollToView(findViewById<MaterialTextView>(ResourceIds.questionNumber))
                        }
                    }
                    // Runs after every question type, including unhandled ones.
                    findViewById<RoundCornerProgressBar>(ResourceIds.step_progress).setProgress(currentStep)
                    // With totalSteps 10, step 10 disables next; step 1 disables previous.
                    findViewById<MaterialButton>(ResourceIds.next_button).isEnabled = currentStep != totalSteps
                    findViewById<MaterialButton>(ResourceIds.previous_button).isEnabled = currentStep != 1
                }
            } catch (e: Throwable) {
                // The catch block still runs on the IO dispatcher, so the toast is posted through
                // a Main launch.
                lifecycleScope.launch(Dispatchers.Main) {
                    Toast.makeText(this@ExamViewActivity, "حدث خطأ، حاول مرة أخرى", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Resets the shared views to a blank state before each render. It hides every option frame and
     * nulls its tag, so selectOption ignores frames until getData tags them again.
     */
    fun clearViews() {
        findViewById<LinearLayout>(ResourceIds.match_questions).removeAllViews()
        findViewById<LinearLayout>(ResourceIds.match_questions).hide()
        findViewById<LinearLayout>(ResourceIds.answerLayout).hide()
        findViewById<MathView>(ResourceIds.hintTextView).setDisplayText("")
        findViewById<MathView>(ResourceIds.hintTextView).hide()
        findViewById<LinearLayout>(ResourceIds.answerLayout).hide()
        findViewById<LinearLayout>(ResourceIds.question_options).children.forEach {
            (it as FrameLayout).apply {
                this.tag = null
                this.hide()
                this.setBackground(ContextCompat.getDrawable(this@ExamViewActivity, R.drawable.question_textview_background))
            }
        }
    }

    /**
     * Reuses the rightAnswer view with a success message, a check icon and a bounce animation.
     * Unlike showWrongAnswer, it leaves answerLayout hidden.
     */
    fun showRightAnswer() {
        (findViewById<MaterialTextView>(ResourceIds.rightAnswer)).text = "إجابة صحيحة، ممتاز واصل المثابرة  ومزيد من التوفيق."
        ContextCompat.getDrawable(this, R.drawable.ic_check_circle_black).also {
            findViewById<MaterialTextView>(ResourceIds.rightAnswer).setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
        }
        findViewById<ScrollView>(ResourceIds.exam_view_scroll).scrollToView(findViewById<MaterialTextView>(ResourceIds.rightAnswer))
        findViewById<MaterialTextView>(ResourceIds.rightAnswer).startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce))
    }

    /**
     * Shows the caller's message with an error icon, reveals answerLayout, scrolls to it, and
     * shakes the message view.
     */
    fun showWrongAnswer(message: String) {
        (findViewById<MaterialTextView>(ResourceIds.rightAnswer)).text = message
        ContextCompat.getDrawable(this, R.drawable.ic_error_outline_black).also {
            findViewById<MaterialTextView>(ResourceIds.rightAnswer).setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
        }
        findViewById<LinearLayout>(ResourceIds.answerLayout).show()
        findViewById<ScrollView>(ResourceIds.exam_view_scroll).scrollToView(findViewById<LinearLayout>(ResourceIds.answerLayout))
        findViewById<MaterialTextView>(ResourceIds.rightAnswer).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
    }

    // Shows the explanation of the current question in the hint view (ExamButtonClickListener's check)
    fun showHint() {
        // A null question or explanation renders an empty body.
        findViewById<MathView>(ResourceIds.hintTextView).setDisplayText("<body dir=\"rtl\" style=\"padding:10px;\">${currentQuestion?.explanation ?: ""}</body>")
        findViewById<MathView>(ResourceIds.hintTextView).show()
    }

    /**
     * The order matters: the layout is set before any findViewById, and the repository is created
     * before the service that uses it. Extras are checked before any view or listener uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_view)
        // Forces the whole window to right-to-left layout to match the Arabic text and the rtl
        // HTML.
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        repository = PreferenceStore(this)
        service = DataServiceRepository(repository, this)

        this.chapterId = intent.getStringExtra("EXTRA_CHAPTER_ID")
        this.chapterName = intent.getStringExtra("EXTRA_CHAPTER_NAME")
        this.year = intent.getIntExtra("EXTRA_YEAR", 0)
        // getIntExtra returns 0 when the year is absent, so a missing year also closes the screen.
        if (chapterName == null || chapterId == null || year == 0) {
            finish()
            return
        }
        findViewById<MaterialTextView>(ResourceIds.questionNumber).text = "$chapterName لسنة $year"


        // One listener class serves all four buttons; the integer tells them apart: 0 for close, 1
        // for next, 2 for previous and 3 for check, going by the views they are attached to.
        findViewById<ImageView>(ResourceIds.close_button).setOnClickListener(ExamButtonClickListener(0, this))
        findViewById<MaterialButton>(ResourceIds.next_button).setOnClickListener(ExamButtonClickListener(1, this))
        findViewById<MaterialButton>(ResourceIds.previous_button).setOnClickListener(ExamButtonClickListener(2, this))
        findViewById<MaterialButton>(ResourceIds.checkButton).setOnClickListener(ExamButtonClickListener(3, this))

        // Loads the number of questions of the chapter in the background
        lifecycleScope.launch(Dispatchers.IO) {
            val id = chapterId ?: return@launch
            // Runs on the IO dispatcher, separate from the question fetch that getData starts
            // below.
            setCount()
        }

        getData()

        // Hides zoom controls on the question and hint views; the option MathViews get the same
        // setting when getData fills them.
        findViewById<MathView>(ResourceIds.question).apply {
            val webSettings: WebSettings = this.settings
            webSettings.setDisplayZoomControls(false)
        }

        findViewById<MathView>(ResourceIds.hintTextView).apply {
            val webSettings: WebSettings = this.settings
            webSettings.setDisplayZoomControls(false)
        }
    }
}
