/*
 * Renders views in grayscale: one shared Paint holds a zero-saturation color filter, and each view
 * passed to setColorThemeMode draws through it as a hardware layer.
 */
package com.aldator.fund.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

object GrayManagerUtils {

    private var paint: Paint? = Paint()
    private var colorMatrix: ColorMatrix? = null

    init {
        colorMatrix = ColorMatrix().apply {
            setSaturation(0f)
        }
        paint?.colorFilter = ColorMatrixColorFilter(colorMatrix!!)
    }

    fun setColorThemeMode(view: View) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

}
