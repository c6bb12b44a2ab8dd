/*
 * Drives the exam list screen under Robolectric against a local exam server held as a class rule.
 * Before each test a client is registered and subjects are cached, and after each test the shared
 * database singleton is dropped. Each test opens the activity with an intent naming a subject and
 * chapter, then waits until the ExamAdapter appears. It then scrolls one question card into view,
 * presses the card's check button and reads the verdict from the card's rightAnswer text. The
 * cases cover year headers, refresh with and without network, an empty chapter, multiple choice,
 * matching spinners, drag and drop ordering and an open question.
 */
package com.sytanor.highschoolexam

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.coroutines.PreferenceStore
import app.data.model.Answer
import app.data.model.Question
import app.data.model.QuestionOption
import app.data.network.ExamService
import app.data.network.registerClient
import app.exam.adapter.ExamAdapter
import app.quiz.service.DataServiceRepository
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.sytanor.highschoolexam.data.database.ExamDatabase
import com.sytanor.highschoolexam.data.network.requests.Device
import examserver.LocalExamServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowToast

/**
 * These are top level so MathViewActivityTest can use the same subject, chapter and verdict texts.
 */
const val SUBJECT = "5f8a1c2e9b3d4a0001000001"
const val CHAPTER = "5f8a1c2e9b3d4a0002000001"   // 25 questions of 2019-2021 in the server's data
/**
 * The full verdict texts a card shows after a right or wrong check are compared with assertEquals,
 * so any change in the app's wording breaks every test that uses them.
 */
const val RIGHT = "إجابة صحيحة، ممتاز . أحسنت، واصل المثابرة. جيد، مزيد من التوفيق."
const val WRONG = "إجابة خاطئة، حاول مرة اخري. خطأ، راجع الدرس مرة اخري."

/** Registers with the server and caches its subjects and chapters, as MainActivity does first. */
fun registerAndLoadSubjects(context: Context) = runBlocking {
    val pref = PreferenceStore(context)
    // The response body is forced non-null, so a failed registration throws here in setUp rather
    // than later inside a test.
    val token = ExamService.FACTORY.createService(context).registerClient(Device("serial", "device", "guid")).body()!!.token
    // commit writes synchronously, so the token is stored before getSubjects runs. The key is the
    // same one MainActivityTest reads after MainActivity registers.
    pref.getSharedPreferences().edit().putString("com.exampledev.highschoolexam.authtoken", token).commit()
    DataServiceRepository(pref, context).getSubjects()
}

/**
 * chapterId defaults to CHAPTER, and only anEmptyChapterToastsAndFinishes passes another id. The
 * header titles asserted below begin with the chapter title given here.
 */
fun examIntent(context: Context, chapterId: String = CHAPTER): Intent = Intent(context, ExamActivity::class.java)
    .putExtra("EXTRA_SUBJECTS", SUBJECT).putExtra("EXTRA_EXAM", chapterId).putExtra("EXTRA_EXAM_CHAPTER", "النهايات")

@RunWith(RobolectricTestRunner::class)
class ExamActivityTest {

    companion object {
        @ClassRule @JvmField
        val server = LocalExamServer()
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    // open() or a test sets this field, and recycler and adapter read through it, so they throw if
    // a test uses them before an activity exists.
    private lateinit var activity: ExamActivity

    @Before
    fun setUp() {
        // This runs for every test, so each test starts with a new token and freshly loaded
        // subjects.
        registerAndLoadSubjects(context)
    }

    @After
    fun reset() {
        ExamDatabase.INSTANCE?.close()
        // Nulling the singleton after closing it stops a closed database from carrying into the
        // next test, which runs with a new Robolectric application.
        ExamDatabase.INSTANCE = null
    }

    // These are getters, so each read looks the views up again. After a refresh installs a new
    // adapter, adapter returns the new one, which the identity waits below depend on.
    private val recycler get() = activity.findViewById<RecyclerView>(R.id.exam_recycler_view)
    private val adapter get() = recycler.adapter as ExamAdapter?

    private fun open(): ExamAdapter {
        // setup() runs the lifecycle through resume, but the questions load in the background, so
        // the adapter is not there yet and open() waits for it.
        activity = Robolectric.buildActivity(ExamActivity::class.java, examIntent(context)).setup().get()
        Screens.waitFor { adapter != null }
        return adapter!!
    }

    /** The card of the question with this id, scrolled into the list. */
    private fun card(id: String): View {
        // card("001") looks for the id ending 0003000001. A missing id gives -1, and then the !!
        // on the view holder below throws.
        val position = adapter!!.questions.indexOfFirst { it.id == "5f8a1c2e9b3d4a0003000$id" }
        recycler.scrollToPosition(position)
        // Idling the main looper lets the RecyclerView lay out after the scroll, so a view holder
        // exists at that position.
        shadowOf(Looper.getMainLooper()).idle()
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun check(card: View): String {
        card.findViewById<View>(R.id.checkButton).performClick()
        // The text is read right after the click with no wait, so the card must update its verdict
        // within the click itself.
        return card.findViewById<TextView>(R.id.rightAnswer).text.toString()
    }

    // Only direct children of the root layout are searched. The result is null while no snackbar
    // is attached, and the refresh test waits on that.
    private fun snackbarText(): String? =
        activity.findViewById<ViewGroup>(R.id.exam_root_layout).children.filterIsInstance<Snackbar.SnackbarLayout>()
            .firstOrNull()?.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun listsTheChapterQuestionsUnderYearHeaders() {
        val questions = open().questions
        assertEquals(listOf("النهايات - 2019", "النهايات - 2020", "النهايات - 2021"),
            questions.filter { it.isHeader }.map { it.headerTitle })
        // Three year headers plus 25 questions make the 28 adapter items asserted below.
        assertEquals(25, questions.count { !it.isHeader })
        // Years never decrease along the list, so the questions of each year sit together under
        // their header.
        assertTrue(questions.zipWithNext().all { (a, b) -> a.year <= b.year })
        shadowOf(Looper.getMainLooper()).idle()
        // After layout, the first child view is the 2019 header, which is a plain TextView.
        assertEquals("النهايات - 2019", (recycler.getChildAt(0) as TextView).text.toString())
        assertEquals(28, recycler.adapter!!.itemCount)
    }

    @Test
    fun refreshMenuAndPullToRefreshReloadFromTheServerAndTheSnackbarRetries() {
        val first = open()
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu    // the action bar's menu
        // The exam list item may be absent or hidden, and either one passes. Only the refresh item
        // has to exist.
        assertTrue(menu.findItem(R.id.refresh_menu_item) != null && menu.findItem(R.id.exam_list_menu_item)?.isVisible != true)
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // The real network info is kept so it can be restored after simulating offline.
        val online = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        connectivity.setActiveNetworkInfo(null)
        shadowOf(activity).clickMenuItem(R.id.refresh_menu_item)
        Screens.waitFor { snackbarText() != null }
        assertEquals(activity.getString(R.string.no_internet), snackbarText())
        connectivity.setActiveNetworkInfo(online)
        // The snackbar action retries the load. The reload installs a new adapter, so waiting for
        // a different adapter instance shows that it ran.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        Screens.waitFor { adapter !== first }
        assertEquals(28, adapter!!.itemCount)

        val second = adapter
        // The swipe layout calls its listener only on a drag gesture, so the private mListener is
        // read by reflection and called directly.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(activity.findViewById(R.id.examSwipeRefresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        Screens.waitFor { adapter !== second }
        assertEquals(28, adapter!!.itemCount)
    }

    @Test
    fun anEmptyChapterToastsAndFinishes() {
        // The local server has no questions for this chapter. The activity finishes by itself
        // after loading, so waitFor polls isFinishing.
        activity = Robolectric.buildActivity(ExamActivity::class.java, examIntent(context, "5f8a1c2e9b3d4a0002000003")).setup().get()
        Screens.waitFor { activity.isFinishing }
        assertEquals("لا توجد اسئلة لهذاالفصل بعد!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aChosenOptionIsCheckedAgainstTheAnswer() {
        open()
        val card = card("001")   // answer: value 3
        val question = card.tag as Question
        // Each radio group's tag is built from its question's id, so this finds the group of this
        // card's question only.
        val group = card.findViewWithTag<RadioGroup>("radioGroup${question.id}")
        assertEquals(4, group.childCount)
        // With nothing checked, the check gives a third text that is neither RIGHT nor WRONG.
        assertEquals("الرجاء إختيار اجابة قبل عملية التحقق.", check(card))
        // Buttons are tagged by option value: radioButton1 is the option of value 1, which is
        // wrong here because the answer is value 3.
        group.findViewWithTag<RadioButton>("radioButton1").isChecked = true
        assertEquals(WRONG, check(card))
        group.findViewWithTag<RadioButton>("radioButton3").isChecked = true
        assertEquals(RIGHT, check(card))
        // The hint appears once a check has run, and it holds the question's explanation.
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.hintTextView).visibility)
        assertTrue(card.findViewById<TextView>(R.id.hintTextView).text.contains(question.explanation!!))

        card.findViewById<View>(R.id.viewMathButton).performClick()
        // The math button starts MathViewActivity with this question's id, which is the screen
        // MathViewActivityTest covers.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MathViewActivity::class.java.name, started.component!!.className)
        assertEquals(question.id, started.getStringExtra("EXTRA_QUESTION_ID"))
    }

    @Test
    fun matchingRowsAreCheckedOneByOne() {
        open()
        val card = card("004")   // options 1, 2, 3 each match the answer of the same value
        // The options container holds one column layout. Each of its children is a row with
        // exactly one Spinner, and single() throws if a row has none or two.
        val spinners = card.findViewById<LinearLayout>(R.id.question_options).getChildAt(0).let { it as LinearLayout }
            .children.map { (it as LinearLayout).children.filterIsInstance<Spinner>().single() }.toList()
        assertEquals(3, spinners.size)
        // In each spinner this picks the entry whose Answer value matches. first throws if no
        // entry has that value, so -1 below must match some entry.
        fun choose(vararg values: Int) = spinners.forEachIndexed { i, spinner ->
            spinner.setSelection((0 until spinner.count).first { (spinner.getItemAtPosition(it) as Answer).value == values[i] })
        }
        // Each spinner's tag is its QuestionOption, so the right picks are the option values in
        // row order.
        fun optionValues() = spinners.map { (it.tag as QuestionOption).value }.toIntArray()
        val right = optionValues()
        choose(*right)
        assertEquals(RIGHT, check(card))
        // Swapping rows 2 and 3 keeps row 1 right, which gives the mixed verdict. The rotation
        // below leaves no row right, which gives WRONG.
        choose(right[0], right[2], right[1])
        assertEquals("لديك إجابات صحيحة و اخري خاطئة، راجع مرة اخري او إقرأ الشرح.", check(card))
        choose(right[1], right[2], right[0])
        assertEquals(WRONG, check(card))
        choose(right[0], right[1], -1)
        assertEquals("الرجاء إختيار كل الاجابة قبل عملية التحقق.", check(card))
    }

    /** A drag of [chip] that ends on [target], as the framework reports it to the target. */
    private fun drag(target: View, chip: View) =
        listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED).forEach {
            // The chip travels only as local state, with no clip data, so the target's drag
            // listener must find the chip there.
            target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(it).setLocalState(chip).build())
        }

    @Test
    fun orderedChipsAreDroppedIntoTheSlots() {
        open()
        val card = card("006")   // right order: 2, 1, 3
        // The order layout holds the slot group first and the pool of unplaced chips second.
        val order = card.findViewById<LinearLayout>(R.id.question_options).getChildAt(0) as LinearLayout
        val slots = order.getChildAt(0) as ChipGroup
        val chips = order.getChildAt(1) as ChipGroup
        // Chips are tagged with their int value and searched in the whole card, so each one is
        // found whether it sits in a slot or in the pool.
        fun chip(value: Int) = card.findViewWithTag<View>(value)
        fun place(vararg values: Int) {
            // Every chip is dragged back to the pool first, so each place() call starts from empty
            // slots. toList copies a slot's children because a drop moves the chip out of the slot
            // being iterated.
            slots.children.forEach { slot -> (slot as ViewGroup).children.toList().forEach { drag(chips, it) } }
            values.forEachIndexed { i, value -> drag(slots.getChildAt(i), chip(value)) }
        }
        // Only two of the three slots are filled, so the check gives the text for an incomplete
        // order.
        place(2, 1)
        assertEquals("الرجاء اختيار كل الاجابات و المحاولة مرة اخري", check(card))
        place(1, 3, 2)
        assertEquals(WRONG, check(card))
        // With all three chips placed, the pool is empty.
        assertEquals(0, chips.childCount)
        place(2, 1, 3)
        assertEquals(RIGHT, check(card))
        // Dragging chip 3 back to the pool empties the last slot, so the check gives the
        // incomplete text again.
        drag(chips, chip(3))
        assertEquals(1, chips.childCount)
        assertEquals("الرجاء اختيار كل الاجابات و المحاولة مرة اخري", check(card))
    }

    @Test
    fun anOpenQuestionShowsTheModelAnswer() {
        open()
        val card = card("007")
        assertEquals("افضل اجابة نموزجية", check(card))
        assertTrue(card.findViewById<TextView>(R.id.hintTextView).text.contains((card.tag as Question).explanation!!))
        // The math button is hidden for this question type.
        assertEquals(View.GONE, card.findViewById<View>(R.id.viewMathButton).visibility)
    }
}
