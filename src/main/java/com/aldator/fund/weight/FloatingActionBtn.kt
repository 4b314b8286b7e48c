/*
 * Draws a filled circle and an up arrow, working out both from the view's current size on every
 * draw, so the button scales to any layout size. The init block makes the view clickable, so click
 * listeners and pressed states work without a layout attribute.
 */
package com.aldator.fund.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/** Round "back to top" button: a filled circle with an up arrow. */
class FloatingActionBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#DA5162") }
    private val arrow = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        // The stroke is 3dp, turned into pixels with the screen density.
        strokeWidth = 3 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }
    private val path = Path()

    init {
        isClickable = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // The radius is the smaller half-side, so the circle fits a non-square view.
        val r = minOf(cx, cy)
        canvas.drawCircle(cx, cy, r, circle)
        // One path is reused and reset on each draw.
        path.reset()
        // Example with r = 60: the points are (cx-20, cy+7.5), (cx, cy-15) and (cx+20, cy+7.5), a
        // chevron pointing up.
        path.moveTo(cx - r / 3, cy + r / 8)
        path.lineTo(cx, cy - r / 4)
        path.lineTo(cx + r / 3, cy + r / 8)
        canvas.drawPath(path, arrow)
    }
}
