/*
 * Splits space between the cells of each row, so every cell gives up the same width and the gaps
 * between cells all equal space. Cells are placed by position % spanCount, so every item is taken
 * to fill exactly one column.
 */
package com.aldator.fund.weight.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gaps of space px between the cells of a grid of spanCount columns (and at its edges when includeEdge). */
class GridItemDecoration(
    private val space: Int,
    private val spanCount: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position keep the offsets passed in.
        if (position < 0) return
        val column = position % spanCount
        if (includeEdge) {
            // Example: space 30 and 3 columns give left/right of 30/10, 20/20 and 10/30, so every
            // cell loses 40 and every gap is 30.
            outRect.left = space - column * space / spanCount
            outRect.right = (column + 1) * space / spanCount
            if (position < spanCount) outRect.top = space
            outRect.bottom = space
        } else {
            // Example: space 30 and 3 columns give left/right of 0/20, 10/10 and 20/0, so every
            // cell loses 20, the gaps are 30 and the outer edges have none.
            outRect.left = column * space / spanCount
            outRect.right = space - (column + 1) * space / spanCount
            if (position >= spanCount) outRect.top = space
        }
    }
}
