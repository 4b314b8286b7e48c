/*
 * Static helpers: dp/sp/pixel conversions from the current DisplayMetrics, the window width, and
 * identity values for the app and device. getDeviceId falls back from the system ANDROID_ID to a
 * generated id kept in the private "android_utils" preferences. getIdentifier and getAppVersion
 * simply return getDeviceId and getVerName.
 */
package com.aldator.oldpage.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Screen-unit conversions and the app / device values sent in the X-Device and X-App headers.
 */
public class AndroidUtils {

    private static final String PREFS = "android_utils";
    private static final String KEY_DEVICE_ID = "device_id";

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 gives 27.5 + 0.5, cast to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The same rounding in reverse: 28 px at density 2.75 gives 10.18 + 0.5, cast to 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so unlike dip2px the result grows
        // with that setting.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getWinWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** versionName of the installed package, "" if it cannot be read. */
    public static String getVerName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can be null, so it is mapped to "" like a missing package.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVerName(context);
    }

    /**
     * ANDROID_ID when the system has one, otherwise a random id created once and kept in
     * preferences, so the same device always sends the same identifier.
     */
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            id = null;
        }
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        android.content.SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = sp.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            // Produces a 32-character hex string: the 36-character UUID with its four hyphens
            // removed.
            id = UUID.randomUUID().toString().replace("-", "");
            // apply writes to disk asynchronously, but the in-memory preferences already hold the
            // value, so a second call in the same process reads it back.
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    public static String getIdentifier(Context context) {
        return getDeviceId(context);
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getDeviceName(Context context) {
        // Returns the manufacturer, not a user-set device name.
        return Build.MANUFACTURER;
    }

    public static String getDeviceVersion(Context context) {
        return Build.VERSION.RELEASE;
    }
}
