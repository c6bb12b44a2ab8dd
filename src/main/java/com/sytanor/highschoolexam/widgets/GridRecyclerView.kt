/*
 * RecyclerView with JvmOverloads constructors so XML layouts can inflate it; adds no behaviour.
 */
package com.sytanor.highschoolexam.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class GridRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle)
