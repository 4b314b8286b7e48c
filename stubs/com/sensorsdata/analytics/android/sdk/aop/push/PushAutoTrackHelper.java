// Stand-in for the SensorsData analytics SDK (not served): push tracking hooks. They do nothing.
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushAutoTrackHelper {
    private PushAutoTrackHelper() {
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    public static void trackJPushAppOpenNotification(String extras, String title, String content,
                                                     String appPushChannel) {
    }
}
