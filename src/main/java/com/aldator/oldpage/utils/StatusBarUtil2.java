package com.aldator.oldpage.utils;

import android.app.Activity;
import android.view.View;

/**
 * Status bar helper: light mode gives the status bar dark icons for light page headers.
 */
public class StatusBarUtil2 {

    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
