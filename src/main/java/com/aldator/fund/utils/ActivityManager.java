/*
 * Static helpers that ask the system about processes and packages: whether this app is in the
 * foreground, whether a package is installed, and how to start another app's launcher activity.
 * They share no state, and the foreground check reads the application context from
 * FundApplication.
 */
package com.aldator.fund.utils;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.aldator.oldpage.base.FundApplication;

import java.util.List;

/**
 * Process and other-app helpers.
 */
public class ActivityManager {

    /** True when this app's process is in the foreground. */
    public static boolean isAppOnForeground() {
        Context context = FundApplication.appContext;
        if (context == null) {
            return false;
        }
        // The class's own name hides the platform ActivityManager, so the system service is named
        // in full.
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        // Only a process named exactly like the package counts, which is the app's default main
        // process. Other processes of the app are ignored.
        for (RunningAppProcessInfo process : processes) {
            if (packageName.equals(process.processName)
                    && process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /** True when the package is installed. */
    public static boolean isInstalledApp(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, and that
            // exception is what turns into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts activity cls of package pkg; throws when it cannot be started. */
    public static void launchApp(Context context, String pkg, String cls) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(pkg, cls));
        // NEW_TASK lets a non-activity context, such as the application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
