// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.ext.util

import android.content.Context

/** dp to px, rounded. */
fun Context.dp2px(dpValue: Int): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()

/** Screen width in px. */
val Context.widthPixels: Int
    get() = resources.displayMetrics.widthPixels
