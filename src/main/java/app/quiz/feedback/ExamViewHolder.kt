/*
 * View holder that keeps the Context passed with its item view.
 */
package app.quiz.feedback

import android.content.Context
import android.view.View

class ExamViewHolder(val gContext: Context, view: View) : BaseViewHolder(view)
