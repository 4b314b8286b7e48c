/*
 * Builds a two-button dialog through DialogUtils. Its right button opens the system details page
 * for this package, where the user can grant the permission by hand.
 */
package com.aldator.fund.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.aldator.oldpage.utils.DialogUtils;

/**
 * Dialog shown after a permission was denied with "never ask again": it explains which
 * permission is needed and opens this app's settings page.
 */
public class PermissionDialogUtils {

    public static void showNeverAskAgainDialog(final Activity activity, String permissionName) {
        // A finishing activity cannot show a window, so the dialog is skipped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The text embeds permissionName, e.g. 相机 gives 请在设置中开启相机权限. The left button is cancel and
        // the right one goes to settings.
        Dialog dialog = DialogUtils.OnTwoButtonDialog(activity, "权限申请",
                "请在设置中开启" + permissionName + "权限", "取消", "去设置",
                new DialogUtils.OnCommonTwoButtonClickListener() {
                    @Override
                    public void onLeftButtonClick() {
                    }

                    @Override
                    public void onRightButtonClick() {
                        // The package URI selects this app's own details page.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                });
        if (dialog != null) {
            dialog.show();
        }
    }
}
