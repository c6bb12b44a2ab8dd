/*
 * Shows a subject's chapters as a right-to-left grid and opens YearActivity for whichever chapter
 * is tapped. onCreate reads the Subject from the launching intent. If it has chapters, onCreate
 * titles the toolbar and attaches a ChapterAdapter whose click callback calls startYearActivity.
 * Otherwise it shows a message and closes. The toolbar menu's share item calls share().
 */
package com.sytanor.highschoolexam

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import app.exam.view.util.showMessage
import app.exam.view.BaseActivity
import app.exam.view.ResourceIds
import app.exam.adapter.ChapterAdapter
import app.data.model.Chapter
import app.data.model.Subject
import com.sytanor.highschoolexam.widgets.GridRecyclerView

class ChapterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chapter)

        val toolbar: Toolbar = findViewById(ResourceIds.toolbar)
        // Registering the toolbar here is what lets supportActionBar be used to set the title
        // further down.
        setSupportActionBar(toolbar)

        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        setupUi()

        // The launching intent must carry a Subject under this key, or the cast throws.
        val subject = intent.getSerializableExtra("EXTRA_SUBJECTS") as Subject


        val chapters = subject.chapters

        // A null chapter list and an empty one are handled the same way, so an empty grid is never
        // shown.
        if (chapters != null && chapters.isNotEmpty()) {

                supportActionBar!!.title = subject.name

            val adapter = ChapterAdapter(chapters, this) { chapterModel ->
                startYearActivity(this, chapterModel)
            }

            // Three columns, so seven chapters fill two full rows and leave one chapter on a third
            // row.
            val layoutManager = GridLayoutManager(this, 3)
            val recyclerView = findViewById<GridRecyclerView>(ResourceIds.chapter_recycler_view)
            recyclerView.layoutManager = layoutManager
            findViewById<GridRecyclerView>(ResourceIds.chapter_recycler_view).setHasFixedSize(true)
            recyclerView.adapter = adapter
        }
        else {
            showMessage(this, "لا يوجد محتوي في هذه بعد!")
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share_menu_item -> {
                share()
                return true
            }
        }
        // Any item other than share is passed to the base class.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        // Opens YearActivity for the selected chapter
        fun startYearActivity(activity: ChapterActivity, chapterModel: Chapter) {
            val intent = Intent(activity, YearActivity::class.java)
            // YearActivity gets the chapter's subjectId, the chapter id under "EXTRA_EXAM", and
            // the chapter title.
            intent.putExtra("EXTRA_SUBJECTS", chapterModel.subjectId)
            intent.putExtra("EXTRA_EXAM", chapterModel.id)
            intent.putExtra("EXTRA_EXAM_CHAPTER", chapterModel.title)
            activity.startActivity(intent)
        }
    }
}
