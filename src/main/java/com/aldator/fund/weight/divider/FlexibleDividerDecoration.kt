/*
 * Reserves space below every row except the adapter's last one and fills that space with a
 * rectangle. The colour comes from the provider for each row position, and subclasses only decide
 * where the rectangle goes relative to the child. getItemOffsets and onDraw use the same last-row
 * test, so space is reserved exactly where a line is drawn.
 */
package com.aldator.fund.weight.divider

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A line under each row but the last; the colour may differ per row (ColorProvider). */
abstract class FlexibleDividerDecoration(
    private val colorProvider: ColorProvider,
    private val size: Int
) : RecyclerView.ItemDecoration() {

    fun interface ColorProvider {
        fun dividerColor(position: Int, parent: RecyclerView?): Int
    }

    /**
     * A single paint, recoloured for each row just before drawing it.
     */
    private val paint = Paint()

    /** Where the line of child goes (its bounds are filled). */
    protected abstract fun dividerBounds(parent: RecyclerView, child: View, size: Int): Rect

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isLast(parent.getChildAdapterPosition(view), parent)) outRect.set(0, 0, 0, size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Views with no adapter position, such as rows being removed, get no line.
            if (position == RecyclerView.NO_POSITION || isLast(position, parent)) continue
            paint.color = colorProvider.dividerColor(position, parent)
            c.drawRect(dividerBounds(parent, child, size), paint)
        }
    }

    private fun isLast(position: Int, parent: RecyclerView): Boolean =
        position == (parent.adapter?.itemCount ?: 0) - 1
}
