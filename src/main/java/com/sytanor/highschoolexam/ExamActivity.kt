/*
 * Shows the exam questions for one chapter and subject set, passed in as intent extras, in a
 * right-to-left list. onCreate checks the extras and starts loadExams, which runs the repository
 * request on the IO dispatcher and moves back to the main thread to fill the list or leave the
 * screen. Failures show an indefinite snackbar whose retry action gets the same arguments. The
 * pull-to-refresh gesture and the refresh menu item both reload with refresh set, which first
 * removes the stored chapter entry.
 */
package com.sytanor.highschoolexam

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.exam.view.BaseActivity
import app.exam.view.ExamSnackbarListener
import app.exam.adapter.ExamAdapter
import app.coroutines.NoInternetException
import app.coroutines.PreferenceStore
import app.quiz.service.DataServiceRepository
import app.exam.view.util.hide
import app.exam.view.util.show
import app.exam.view.util.toast
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_exam.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ExamActivity : BaseActivity() {

    private lateinit var pref: PreferenceStore
    private var subjects: String? = null
    private var exam: String? = null
    private var chapter: String? = null


    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam)

        setSupportActionBar(toolbar)

        // Sets the whole window to right-to-left layout, so the toolbar and list lay out from the
        // right.
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL

        initLayout()

        pref = PreferenceStore(this)
        subjects = intent.getStringExtra("EXTRA_SUBJECTS")
        exam = intent.getStringExtra("EXTRA_EXAM")
        chapter = intent.getStringExtra("EXTRA_EXAM_CHAPTER")
        supportActionBar!!.title = "إمتحانات " + chapter

        // Only subjects and exam are checked here; when either is missing the screen shows a toast
        // and closes before any load starts.
        if (subjects == null || exam == null) {
            toast(this, "غير قادر علي الحصول علي المعلومات")
            finish()
            return
        }

        // The adapter is assigned inside withContext on the main dispatcher after the IO work. So
        // the layout manager set below is in place before the list first gets data.
        loadExams(exam!!, chapter!!, subjects!!, false)

        examSwipeRefresh.setOnRefreshListener {
            loadExams(exam!!, chapter!!, subjects!!, true)
            // The spinner is cleared right away because exam_progress shows progress while the
            // reload runs.
            examSwipeRefresh.isRefreshing = false
        }

        exam_recycler_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        exam_recycler_view.setHasFixedSize(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.exam_menu, menu)
        menu.removeItem(R.id.exam_list_menu_item)    // YearActivity's item: this screen is that list
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.share_menu_item -> {
                share()
                true
            }
            R.id.refresh_menu_item -> {
                loadExams(exam!!, chapter!!, subjects!!, true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    /**
     * The refresh flag only decides whether the stored chapter entry is removed before fetching.
     * It is also passed on to the retry snackbar so a retry repeats the same kind of load.
     */
    private fun loadExams(exam: String, chapter: String, subjects: String, refresh: Boolean) {

        exam_progress.show()

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val dataServiceRepository = DataServiceRepository(pref, this@ExamActivity)

                if (refresh) {
                    clearChapterPref(exam, subjects)
                }

                // Runs on the IO dispatcher, so the network or storage work stays off the main
                // thread.
                val questions = dataServiceRepository.getQuestions(chapter, subjects, exam)

                // An empty result also removes the stored entry, so a later load does not find it.
                // The screen then closes on the main thread below.
                if (questions.isEmpty()) {
                    clearChapterPref(exam, subjects)
                }

                withContext(Dispatchers.Main) {
                    if (questions.isEmpty()) {
                        exam_progress.hide()
                        toast(this@ExamActivity, "لا توجد اسئلة لهذاالفصل بعد!")
                        finish()
                    } else {
                        exam_recycler_view.adapter = ExamAdapter(questions, this@ExamActivity)
                        exam_progress.hide()
                    }
                }
            } catch (e: NoInternetException) {
                lifecycleScope.launch(Dispatchers.Main) {
                    exam_progress.hide()
                    showRetrySnackbar(
                        this@ExamActivity,
                        getString(R.string.no_internet),
                        exam, chapter, subjects, refresh
                    )
                }
            } catch (t: Throwable) {
                lifecycleScope.launch(Dispatchers.Main) {
                    val message =
                        if (t is SocketTimeoutException || t is UnknownHostException)
                            getString(R.string.no_internet)
                        else
                            getString(R.string.some_error_happend)

                    showRetrySnackbar(
                        this@ExamActivity,
                        message,
                        exam, chapter, subjects, refresh
                    )
                }
            } finally {
                lifecycleScope.launch(Dispatchers.Main) {
                    exam_progress.hide()
                }
            }
        }
    }

    private fun clearChapterPref(exam: String, subjects: String) {
        // For exam "2019" and subjects "math" the key becomes "CHAPTER_2019_math". The chapter
        // itself is not part of the key.
        val outdatedPref = "CHAPTER_" + exam + "_" + subjects
        pref.remove(outdatedPref)
    }

    private fun showRetrySnackbar(
        activity: ExamActivity,
        message: String,
        exam: String,
        chapter: String,
        subjects: String,
        refresh: Boolean
    ) {
        // LENGTH_INDEFINITE keeps the message on screen until the user acts on it or it is
        // dismissed.
        val snack = Snackbar.make(
            exam_root_layout,
            message,
            Snackbar.LENGTH_INDEFINITE
        )

        snack.setAction(
            "اعادة محاول", ExamSnackbarListener(
                snack,
                activity,
                exam, chapter, subjects, refresh
            )
        )
        snack.show()
    }

    companion object {
        @JvmStatic
        fun loadExamsFor(activity: ExamActivity, exam: String, chapter: String, subjects: String, refresh: Boolean) {
            activity.loadExams(exam, chapter, subjects, refresh)
        }
    }
}
