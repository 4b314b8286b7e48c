/*
 * Handles JPush callbacks. Arrival and dismissal go to the base receiver, and arrival is also
 * logged. A tapped notification is tracked and its extras are passed to DispatchUtils.
 * Registration stores the registration id.
 */
package com.aldator.fund.receiver

import android.content.Context
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.lcgc.mvvm.util.LogUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.aldator.fund.app.Constants
import com.aldator.fund.utils.DispatchUtils

class JpushMsgService : JPushMessageReceiver() {
    override fun onNotifyMessageArrived(p0: Context?, p1: NotificationMessage?) {
        super.onNotifyMessageArrived(p0, p1)
        LogUtils.d("[JpushMsgService] 接收到推送下来的通知")
    }

    override fun onNotifyMessageOpened(p0: Context?, p1: NotificationMessage?) {
        // Open tracking and opening the app on the notification's link need both context and
        // message; the log still runs when either is null.
        if (p0 != null && p1 != null) {
            PushAutoTrackHelper.trackJPushAppOpenNotification(
                p1.notificationExtras,
                p1.notificationTitle,
                p1.notificationContent,
                null
            )
            DispatchUtils.processCustomMessage(p0, p1.notificationExtras)
        }
        LogUtils.d("[JpushMsgService] 用户点击打开了通知")
    }

    override fun onNotifyMessageDismiss(p0: Context?, p1: NotificationMessage?) {
        super.onNotifyMessageDismiss(p0, p1)
    }

    override fun onRegister(p0: Context?, p1: String?) {
        super.onRegister(p0, p1)
        LogUtils.d("[JpushMsgService] onRegister:$p1")
        // A null id is stored as an empty string. The value is then copied into the oldpage
        // Constants so both code paths send the same id.
        Constants.X_Push_Rid = p1 ?: ""
        com.aldator.oldpage.base.Constants.X_Push_Rid = Constants.X_Push_Rid
    }
}
