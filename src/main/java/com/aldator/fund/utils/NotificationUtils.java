package com.aldator.fund.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.aldator.oldpage.utils.DialogUtils;

/**
 * Notification permission: whether notifications are on, and a dialog that opens the settings.
 */
public class NotificationUtils {

    public static boolean notificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Asks the user to turn notifications on and opens this app's notification settings. */
    public static void showSettingDialog(final Activity activity) {
        Dialog dialog = DialogUtils.OnTwoButtonDialog(activity, "开启通知", "打开通知，及时获取消息提醒", "取消", "去设置",
                new DialogUtils.OnCommonTwoButtonClickListener() {
                    @Override
                    public void onLeftButtonClick() {
                    }

                    @Override
                    public void onRightButtonClick() {
                        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        if (intent.resolveActivity(activity.getPackageManager()) == null) {
                            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                        }
                        activity.startActivity(intent);
                    }
                });
        if (dialog != null) {
            dialog.show();
        }
    }
}
