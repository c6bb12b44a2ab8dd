/*
 * Counts stored options for the current chapter and year, then on the main thread uses that count
 * as the step total and the progress bar maximum.
 */
package app.exam.view

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.sytanor.highschoolexam.ExamViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ExamViewActivity.setCount() {
    // Any failure while counting is ignored
    try {

    // A null chapterId throws here and is swallowed below, leaving totalSteps and the bar
    // unchanged.
    val count = service.database.tertiaryDao().countOptionsByValue(chapterId!!, year)
    withContext(Dispatchers.Main) {
        totalSteps = count
        findViewById<RoundCornerProgressBar>(R.id.step_progress).max = count.toFloat()
    }
     }catch (ex:Throwable) {}
}
