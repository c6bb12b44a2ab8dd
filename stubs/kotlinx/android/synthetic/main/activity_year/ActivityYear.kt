// Stand-in for the views of layout activity_year that the retired Kotlin Android Extensions plugin
// generated (kotlinx.android.synthetic.main.activity_year.*): found through findViewById
package kotlinx.android.synthetic.main.activity_year

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sytanor.highschoolexam.R

val Activity.toolbar: Toolbar
    get() = findViewById(R.id.toolbar)!!

val Activity.examSwipeRefresh: SwipeRefreshLayout
    get() = findViewById(R.id.examSwipeRefresh)!!

val Activity.year_recycler_view: RecyclerView
    get() = findViewById(R.id.year_recycler_view)!!
