/*
 * Handles drag events on a ChipGroup, accepting a dragged view from another parent and moving it
 * into this group; drops onto the view's own group are refused.
 */
package app.ui

import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.chip.ChipGroup

/* this listener lets the user drag & drop a chip
    back into the list of chips ( ChipGroup with checkbox )
*/
class ChipGroupDragListener(
    private val layoutParams: LinearLayout.LayoutParams
) : View.OnDragListener {

    override fun onDrag(v: View, event: DragEvent): Boolean {

        val container = v as ChipGroup
        val view = event.localState
        // The dragged view travels as the event's local state, and its current parent is the group
        // it will be removed from on a drop.
        val owner = (view as View).parent as ViewGroup

        return when (event.action) {
            DragEvent.ACTION_DRAG_STARTED,
            DragEvent.ACTION_DRAG_LOCATION -> true

            DragEvent.ACTION_DROP -> {
                // Returning false here tells the drag system that a drop into the chip's own group
                // was not handled.
                if (container == owner) {
                    false
                } else {
                    owner.removeView(view)
                    owner.layoutParams = layoutParams
                    container.addView(view)
                    true
                }
            }

            DragEvent.ACTION_DRAG_ENDED,
            DragEvent.ACTION_DRAG_ENTERED,
            DragEvent.ACTION_DRAG_EXITED -> true

            else -> false
        }
    }
}
