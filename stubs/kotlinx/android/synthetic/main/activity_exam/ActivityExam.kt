// Stand-in for the views of activity_exam that the retired Kotlin Android Extensions plugin
// (kotlinx.android.synthetic) gave ExamActivity: each property finds its view by id.
package kotlinx.android.synthetic.main.activity_exam

import android.app.Activity
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sytanor.highschoolexam.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.examSwipeRefresh: SwipeRefreshLayout get() = findViewById(R.id.examSwipeRefresh)
val Activity.exam_recycler_view: RecyclerView get() = findViewById(R.id.exam_recycler_view)
val Activity.exam_progress: ProgressBar get() = findViewById(R.id.exam_progress)
val Activity.exam_root_layout: CoordinatorLayout get() = findViewById(R.id.exam_root_layout)
