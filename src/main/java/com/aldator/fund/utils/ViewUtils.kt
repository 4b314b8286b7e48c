/*
 * Recolours the indeterminate progress spinner inside a LoadSir loading page.
 */
package com.aldator.fund.utils

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.widget.ProgressBar
import com.kingja.loadsir.core.LoadService
import com.aldator.fund.R
import com.aldator.fund.weight.load.LoadingCallback

object ViewUtils {
    fun setLoadingColor(
        color: Int,
        loadsir: LoadService<Any>
    ) {
        // Registers a lambda that LoadSir runs on the LoadingCallback's view, which tints the
        // progress bar found there. If no view has the loading_progress id, the safe calls make it
        // do nothing.
        loadsir.setCallBack(
            LoadingCallback::class.java
        ) { context: Context?, view: View ->
            if (Build.VERSION.SDK_INT >= 21) {
                view.findViewById<ProgressBar>(R.id.loading_progress)?.indeterminateTintMode =
                    PorterDuff.Mode.SRC_ATOP
                view.findViewById<ProgressBar>(R.id.loading_progress)?.indeterminateTintList =
                    ColorUtils.getOneColorStateList(color)
            }
        }
    }
}
