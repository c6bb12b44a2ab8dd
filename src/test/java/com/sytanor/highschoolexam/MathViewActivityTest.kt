/*
 * Checks the one-question math screen, which looks up a stored question by id and renders its
 * options as MathView web views. setUp registers, caches subjects and fetches the chapter's
 * questions through the repository, so the question the screen looks up is stored before the
 * screen opens. reset drops the database singleton. The tests cover checking a chosen
 * multiple-choice option, a missing id and a question type the screen refuses.
 */
package com.sytanor.highschoolexam

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.coroutines.PreferenceStore
import app.exam.view.models.MathQuestionTag
import app.quiz.service.DataServiceRepository
import com.sytanor.highschoolexam.data.database.ExamDatabase
import examserver.LocalExamServer
import katex.hourglass.`in`.mathlib.MathView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MathViewActivityTest {

    companion object {
        @ClassRule @JvmField
        val server = LocalExamServer()
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        registerAndLoadSubjects(context)
        // The fetch runs inside runBlocking, so the questions are stored before any test opens the
        // activity.
        runBlocking { DataServiceRepository(PreferenceStore(context), context).getQuestions("النهايات", SUBJECT, CHAPTER) }
    }

    @After
    fun reset() {
        ExamDatabase.INSTANCE?.close()
        ExamDatabase.INSTANCE = null
    }

    private fun open(questionId: String?) = Robolectric.buildActivity(MathViewActivity::class.java,
        Intent(context, MathViewActivity::class.java).apply { if (questionId != null) putExtra("EXTRA_QUESTION_ID", questionId) }).setup().get()

    @Test
    fun showsTheOptionsOnceAndChecksTheSelectedOne() {
        val activity = open("5f8a1c2e9b3d4a0003000001")   // answer: value 3
        val options = activity.findViewById<LinearLayout>(R.id.question_options)
        Screens.waitFor { options.childCount > 0 }
        // After the first views appear, the sleep and idle let background work post to the main
        // looper before the views are counted.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val views = options.children.map { it as MathView }.toList()
        assertEquals(4, views.size)
        // Each option's tag is a MathQuestionTag named "radioButton" plus its value. single throws
        // unless exactly one view has that tag.
        fun option(value: Int) = views.single { (it.tag as MathQuestionTag).tagValue == "radioButton$value" }
        fun check(): String {
            activity.findViewById<View>(R.id.checkButton).performClick()
            return activity.findViewById<TextView>(R.id.rightAnswer).text.toString()
        }
        assertEquals("الرجاء إختيار اجابة قبل عملية التحقق.", check())

        option(1).performClick()
        // Selection is exclusive: after option 1 is clicked, only option 1 is marked selected.
        assertEquals(listOf(option(1)), views.filter { (it.tag as MathQuestionTag).isSelected })
        assertEquals(WRONG, check())
        val hint = activity.findViewById<MathView>(R.id.hintTextView)
        assertEquals(View.VISIBLE, hint.visibility)
        // The hint is a web view, so its content is checked through the data last loaded into it.
        assertTrue(shadowOf(hint).lastLoadDataWithBaseURL.data.contains(activity.quesitonModel.explanation!!))

        option(3).performClick()
        // Clicking option 3 clears the selection of option 1.
        assertEquals(listOf(option(3)), views.filter { (it.tag as MathQuestionTag).isSelected })
        assertEquals(RIGHT, check())
    }

    @Test
    fun withoutAQuestionIdItToastsAndFinishes() {
        val activity = open(null)
        // There is no wait here, so the activity must finish during setup itself.
        assertTrue(activity.isFinishing)
        assertEquals("لايمكن عرض السؤال", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aQuestionThatIsNotMultipleChoiceIsRefused() {
        val activity = open("5f8a1c2e9b3d4a0003000004")   // a matching question
        // The refusal comes only after the question loads, so this waits for the activity to
        // finish.
        Screens.waitFor { activity.isFinishing }
        assertEquals("لايمكن عرض هذا السوال", ShadowToast.getTextOfLatestToast())
    }
}
