/*
 * Clickable span drawn in a fixed color that opens its url. It goes through DispatchUtils when
 * SPUtils.isAgreePrivacy is true, otherwise it starts NormalWebActivity directly with the url
 * under the "URL" extra.
 */
package com.aldator.fund.weight

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lcgc.mvvm.util.putExtras
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.aldator.fund.ui.base.NormalWebActivity
import com.aldator.fund.utils.DispatchUtils
import com.aldator.fund.utils.SPUtils

class ShowClickableSpan(var context: Context?, var string: String, var url: String) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // Not calling super skips ClickableSpan's default link color and underline, so only this
        // color applies.
        ds.color = Color.parseColor("#da5162")  // 设置文本颜色
    }

    override fun onClick(view: View) {
            // context must be a non-null Activity for this cast.
            val activity = context as Activity
            if (SPUtils.isAgreePrivacy)
            {
                DispatchUtils.open(activity, url, false, false)
            }else
            {
            // 用户没有同意协议的话，直接启动 webActivity
                activity.startActivity(
                    Intent(activity, NormalWebActivity::class.java).putExtras("URL" to url))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


}
