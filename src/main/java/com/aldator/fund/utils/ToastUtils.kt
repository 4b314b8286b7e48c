/*
 * Shows short toasts through the application context, built either from text or from a string
 * resource id.
 */
package com.aldator.fund.utils

import android.text.TextUtils
import android.widget.Toast
import com.lcgc.mvvm.base.getAppContext

object ToastUtils {

    fun showMsg(text: CharSequence?) {
        // Null or empty text shows nothing; the resource-id overload has no such check.
        if (!TextUtils.isEmpty(text))
        {
            Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT).show()
        }
    }

    fun showMsg(resId: Int) {
        Toast.makeText(getAppContext(), resId, Toast.LENGTH_SHORT).show()
    }
}
