/*
 * Clears the app icon badge by cancelling every notification this app has posted. A null context
 * or a missing service does nothing.
 */
package com.aldator.fund.utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * App icon badge: the badge follows the posted notifications, so clearing them resets it.
 */
public class BadgeUtil {

    public static void resetBadgeCount(Context context) {
        if (context == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }
}
