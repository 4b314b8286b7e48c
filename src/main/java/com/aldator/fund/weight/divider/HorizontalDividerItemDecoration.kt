/*
 * Can only be made through Builder, which reads the colour, thickness and margins from resources
 * or takes a per-row colour provider. The decoration puts each line just below its row, inset by
 * the list padding and the margins.
 */
package com.aldator.fund.weight.divider

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/** Lines between the rows of a vertical list, with left and right margins. */
class HorizontalDividerItemDecoration private constructor(
    colorProvider: ColorProvider,
    size: Int,
    private val marginLeft: Int,
    private val marginRight: Int
) : FlexibleDividerDecoration(colorProvider, size) {

    override fun dividerBounds(parent: RecyclerView, child: View, size: Int): Rect {
        // Starting after the bottom margin puts the line in the space getItemOffsets reserved.
        // Adding translationY lets the line follow a row while it is animated.
        val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + child.translationY.toInt()
        return Rect(parent.paddingLeft + marginLeft, top, parent.width - parent.paddingRight - marginRight, top + size)
    }

    class Builder(private val context: Context) {
        /**
         * Defaults: a 1px line with no margins. The colour stays 0, which as a colour int is fully
         * transparent, unless colorResId or colorProvider is used.
         */
        private var color = 0
        private var provider: ColorProvider? = null
        private var size = 1
        private var left = 0
        private var right = 0

        fun colorResId(@ColorRes id: Int) = apply { color = ContextCompat.getColor(context, id) }

        fun colorProvider(provider: ColorProvider) = apply { this.provider = provider }

        fun sizeResId(@DimenRes id: Int) = apply { size = context.resources.getDimensionPixelSize(id) }

        fun marginResId(@DimenRes left: Int, @DimenRes right: Int) = apply {
            this.left = context.resources.getDimensionPixelSize(left)
            this.right = context.resources.getDimensionPixelSize(right)
        }

        fun build(): HorizontalDividerItemDecoration {
            val fixed = color
            // A provider, when set, wins over colorResId. The fixed colour is copied at build
            // time, so later Builder calls don't change a built decoration.
            return HorizontalDividerItemDecoration(provider ?: ColorProvider { _, _ -> fixed }, size, left, right)
        }
    }
}
