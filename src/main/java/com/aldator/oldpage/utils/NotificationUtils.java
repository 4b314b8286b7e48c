/*
 * Reads the app-level notification switch through NotificationManagerCompat. On request it shows a
 * two-button dialog whose positive button opens the matching system settings screen for this
 * package.
 */
package com.aldator.oldpage.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user allows this app's notifications, and a dialog that leads to the system
 * setting to turn them on.
 */
public class NotificationUtils {

    public static boolean notificationsEnabled(Context context) {
        // Reflects the app-wide switch only; it does not say whether an individual notification
        // channel is blocked.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void showSettingDialog(final Activity activity) {
        // The negative button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setMessage("通知权限未开启，是否前往设置开启？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        // API 26 and later have a per-app notification settings screen keyed by
                        // package name. Older versions fall back to the app details screen,
                        // addressed by a package: URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        } else {
                            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                        }
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
