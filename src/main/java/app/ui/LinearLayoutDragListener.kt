/*
 * Turns a LinearLayout into a single-slot drop target for a dragged TextView: the slot is
 * highlighted while an item hovers over it, and a drop is accepted only when the slot is empty and
 * the item's parent is not a LinearLayout.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/* this listener lets the user drag & drop a chip
    from the list of chips ( ChipGroup with checkbox )
    into an empty LinearLayout
*/
class LinearLayoutDragListener(
    private val layoutParams: LinearLayout.LayoutParams,
    private val idleBackground: Drawable,
    private val hoverBackground: Drawable
) : View.OnDragListener {

    override fun onDrag(v: View, event: DragEvent): Boolean {
        val container = v as LinearLayout
        val view = event.localState as TextView
        val owner = view.parent as ViewGroup
        return when (event.action) {
            DragEvent.ACTION_DRAG_ENTERED -> {
                // An occupied slot keeps its idle background, since it may hold only one child.
                if (container.childCount > 0) {
                    false
                } else {
                    container.background = hoverBackground
                    true
                }
            }
            DragEvent.ACTION_DROP -> {
                // Because every slot is a LinearLayout, the owner check rejects moves between
                // slots, so a chip already in one slot cannot be dropped straight into another.
                if (container.childCount <= 0 && owner != container && owner !is LinearLayout) {
                    owner.removeView(view)
                    container.addView(view)
                    container.layoutParams = layoutParams
                    true
                } else {
                    false
                }
            }
            // Resetting the background when the drag ends also covers drops that never produced an
            // exit event.
            DragEvent.ACTION_DRAG_ENDED -> {
                container.background = idleBackground
                true
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                container.background = idleBackground
                true
            }

            DragEvent.ACTION_DRAG_STARTED,
            DragEvent.ACTION_DRAG_LOCATION -> true

            else -> false
        }
    }
}
