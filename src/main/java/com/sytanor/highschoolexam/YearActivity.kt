/*
 * Shows the years available for one exam chapter in a three-column grid, built from question data
 * read through DataServiceRepository and its local database. onCreate reads three intent extras
 * and finishes if any is missing, then calls loadExams. loadExams runs its work on the IO
 * dispatcher and switches to Main for every view change. A preference flag decides whether the
 * repository is asked for questions before the cache is read, and a forced refresh removes that
 * flag first. Failures show an indefinite snackbar whose retry listener calls requestExams with
 * the same arguments.
 */
package com.sytanor.highschoolexam

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.exam.adapter.YearAdapter
import app.quiz.service.DataServiceRepository
import app.exam.view.util.hideView
import app.exam.view.util.showToast
import app.exam.view.util.showView
import app.exam.view.BaseActivity
import app.exam.view.YearSnackbarListener
import app.coroutines.NoInternetException
import app.coroutines.PreferenceStore
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.android.synthetic.main.activity_year.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class YearActivity : BaseActivity() {

    /**
     * clearChapterFlag reads this field rather than a parameter to build the flag key, so it must
     * match the subjects passed to loadExams.
     */
    var subjects: String? = null
    private var examName: String? = null
    private var chapterName: String? = null
    /**
     * Assigned in onCreate before the first load; loadExams and clearChapterFlag both read it.
     */
    private lateinit var pref: PreferenceStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces right-to-left layout to match the Arabic strings used in the toast and snackbar.
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        setContentView(R.layout.activity_year)
        setSupportActionBar(toolbar)

        setupViews()

        pref = PreferenceStore(this)

        subjects    = intent.getStringExtra("EXTRA_SUBJECTS")
        examName    = intent.getStringExtra("EXTRA_EXAM")
        chapterName = intent.getStringExtra("EXTRA_EXAM_CHAPTER")

        if (examName == null || chapterName == null || subjects == null) {
            finish()     // required data missing — nothing meaningful to show
            return
        }
        supportActionBar!!.title = chapterName

        loadExams(examName!!, chapterName!!, subjects!!, false)    // initial load — not forced

        examSwipeRefresh.setOnRefreshListener {
            loadExams(examName!!, chapterName!!, subjects!!, true)     // pull-to-refresh reloads with forceRefresh
            // The swipe spinner is cleared right after the load starts, so progress_layout alone
            // signals the pending load.
            examSwipeRefresh.isRefreshing = false
        }

        year_recycler_view.layoutManager = GridLayoutManager(this,3)
        year_recycler_view.setHasFixedSize(true)
    }

    /**
     * Shows progress_layout, then in a lifecycle-bound coroutine optionally clears the flag, asks
     * the repository for questions when the flag is absent, and reads the cached entities by
     * examName.
     */
    private fun loadExams(examName: String, chapterName: String, subjects: String, forceRefresh: Boolean) {
        val layout = findViewById<LinearLayout>(R.id.progress_layout)
        showView(layout)

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val repository = DataServiceRepository(pref, this@YearActivity)
                if (forceRefresh) {
                    clearChapterFlag(this@YearActivity, examName, chapterName)     // forget the per-chapter flag
                }

                // The key uses examName and subjects, not chapterName; for example, examName
                // "math" and subjects "s1" give "CHAPTER_math_s1".
                val flag = "CHAPTER_${examName}_${subjects}"     // per-chapter cache flag key

                // When the flag is present the repository call is skipped, but the cache is read
                // either way.
                if (!pref.contains(flag)) {
                    repository.getQuestions(chapterName, subjects, examName)
                }
                val questionEntities = repository.database.tertiaryDao().getOptionValuesByQuestionId(examName)    // read local cache

                withContext(Dispatchers.Main) {
                    // An empty cache ends the screen instead of showing an empty grid.
                    if (questionEntities.isEmpty()) {
                        hideView(layout)
                        showToast("لا توجد اسئلة لهذاالفصل بعد!")
                        finish()
                    } else {
                        findViewById<RecyclerView>(R.id.year_recycler_view).adapter =
                            YearAdapter(questionEntities, this@YearActivity) { topic -> openExamView(this@YearActivity, topic) }   // open the exam view for the selected year
                        hideView(layout)
                    }
                }
            } catch (e: NoInternetException) {
                lifecycleScope.launch(Dispatchers.Main) {
                    hideView(layout)
                    showErrorSnackbar(this@YearActivity, getString(R.string.no_internet), examName, chapterName, subjects, forceRefresh)
                }
            }catch (e : Throwable){
                lifecycleScope.launch(Dispatchers.Main) {
                    // Timeouts and unresolved hosts also show the no-internet message; every other
                    // error gets the generic one.
                    if (e is SocketTimeoutException || e is UnknownHostException){
                        showErrorSnackbar(this@YearActivity, getString(R.string.no_internet), examName, chapterName, subjects, forceRefresh)
                    }else
                        showErrorSnackbar(this@YearActivity, getString(R.string.some_error_happend), examName, chapterName, subjects, forceRefresh)
                }
            } finally {
                // Runs after success and failure alike, so the progress layout is hidden on every
                // path.
                lifecycleScope.launch(Dispatchers.Main) {
                    hideView(layout)
                }
            }
        }
    }

    companion object{
        // Called from Java (YearSnackbarListener's retry)
        @JvmStatic
        fun requestExams(activity: YearActivity, examName: String, chapterName: String, subjects: String, forceRefresh: Boolean) {
            activity.loadExams(examName, chapterName, subjects, forceRefresh)
        }

        /**
         * Uses the activity's stored examName and chapterName, not the arguments of the last load,
         * together with the year int passed by the adapter.
         */
        fun openExamView(activity: YearActivity, quizUrl: Int) {
            val quizUrlString = quizUrl.toString()

            val intent = Intent(activity, ExamViewActivity::class.java)
            intent.putExtra("EXTRA_CHAPTER_ID", activity.examName)      // chapter id
            intent.putExtra("EXTRA_CHAPTER_NAME", activity.chapterName) // chapter display name
            intent.putExtra("EXTRA_YEAR", quizUrl)          // the year to open inside ExamViewActivity
            activity.startActivity(intent)
        }

        /**
         * chapterName is not used; the key comes from examName and activity.subjects.
         */
        private fun clearChapterFlag(activity: YearActivity, examName: String, chapterName: String) {
            val flag = "CHAPTER_${examName}_${activity.subjects}"     // same key format as in loadExams
            activity.pref.remove(flag)
        }

        /**
         * LENGTH_INDEFINITE keeps the message until it is acted on or replaced. The retry carries
         * the original forceRefresh, so retrying a forced load clears the flag again.
         */
        fun showErrorSnackbar(activity: YearActivity, msg: String, examName: String, chapterName: String, subjects: String, forceRefresh: Boolean){
            val snackbar = Snackbar.make(
                activity.findViewById<ConstraintLayout>(R.id.year_root_layout), msg, Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction("اعادة محاول",
                YearSnackbarListener(snackbar, activity, examName,
                    chapterName, subjects, forceRefresh))
            snackbar.show()
        }

    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.exam_menu, menu)
        return true
    }

    /**
     * Refresh forces a reload like pull-to-refresh. The exam list item forwards the same three
     * extras to ExamActivity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share_menu_item){
            shareExam()
            return true
        }

        if (item.itemId == R.id.refresh_menu_item) {
            loadExams(examName!!, chapterName!!, subjects!!, true)
            return true
        }

        if (item.itemId == R.id.exam_list_menu_item) {
            val intent = Intent(this, ExamActivity::class.java)
            intent.putExtra("EXTRA_SUBJECTS", subjects)
            intent.putExtra("EXTRA_EXAM", examName)
            intent.putExtra("EXTRA_EXAM_CHAPTER", chapterName)
            startActivity(intent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
