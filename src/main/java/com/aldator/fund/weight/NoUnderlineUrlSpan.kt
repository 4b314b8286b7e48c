/*
 * Link span that keeps the paint's link color but drops the underline, opens its url through
 * DispatchUtils when clicked, then reports the click.
 */
package com.aldator.fund.weight

import android.app.Activity
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.aldator.fund.utils.DispatchUtils

class NoUnderlineUrlSpan(url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false //去掉下划线
    }
    override fun onClick(widget: View) {
        // The widget's context must be an Activity for this cast.
        DispatchUtils.open(widget.context as Activity, url, false, false)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
