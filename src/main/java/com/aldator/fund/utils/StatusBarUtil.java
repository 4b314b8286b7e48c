/*
 * Static status bar helpers that edit the activity's window. The light-mode pair sets or clears
 * the light status bar bit on the decor view, and the two colour setters paint the bar with a
 * resource colour or a darkened ARGB colour.
 */
package com.aldator.fund.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar helpers: light mode (dark icons), dark mode (light icons) and the bar colour.
 */
public class StatusBarUtil {

    /** Mode value returned when the light status bar could be set. */
    public static final int MODE_LIGHT = 1;

    /** Asks for dark icons on a light bar; returns MODE_LIGHT when the platform supports it, else 0. */
    public static int StatusBarLightMode(Activity activity) {
        // The light status bar flag exists from API 23 on, so earlier versions get 0 and are left
        // alone.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        // OR keeps the other system UI flags already set on the decor view.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return MODE_LIGHT;
    }

    /** Light icons on a dark bar; type is the value StatusBarLightMode returned. */
    public static void StatusBarDarkMode(Activity activity, int type) {
        if (activity == null || type != MODE_LIGHT) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // AND with the inverted flag clears only the light bit.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Paints the status bar with the colour resource colorId. */
    public static void setStatusBarColor(Activity activity, int colorId) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The bar colour is drawn only when the window draws system bar backgrounds and is not
        // translucent, so both flags change first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    /** Paints the status bar with color, darkened by alpha (0 keeps the colour, 255 is black). */
    public static void setColor(Activity activity, int color, int alpha) {
        if (activity == null) {
            return;
        }
        float a = 1 - alpha / 255f;
        // Example: color 0xFF336699 with alpha 51 scales each channel by 0.8 and rounds, giving
        // red 41, green 82 and blue 122.
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The result is always opaque, and the input colour's own alpha byte is ignored.
        window.setStatusBarColor(0xff << 24 | red << 16 | green << 8 | blue);
    }
}
