/*
 * Sets the top and bottom offsets of each item by its adapter position, for a vertical
 * RecyclerView.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts spacingPx between the rows of a vertical list, and also above the first and below the last when includeEdge. */
class SpacingItemDecoration(private val spacingPx: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no spacing.
        if (position == RecyclerView.NO_POSITION) return
        val last = position == state.itemCount - 1
        // With 3 items and includeEdge true, item 0 gets spacing above and below, and items 1 and
        // 2 below only. With includeEdge false, the last item gets no bottom spacing.
        outRect.top = if (includeEdge && position == 0) spacingPx else 0
        outRect.bottom = if (!includeEdge && last) 0 else spacingPx
    }
}
