// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.util

import android.util.Log

object LogUtils {

    private const val TAG = "LogUtils"

    fun d(message: String?) = d(TAG, message)

    fun d(tag: String, message: String?) {
        Log.d(tag, message ?: "null")
    }
}
