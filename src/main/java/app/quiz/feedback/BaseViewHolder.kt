/*
 * Open RecyclerView view holder base that wraps an item view unchanged.
 */
package app.quiz.feedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
