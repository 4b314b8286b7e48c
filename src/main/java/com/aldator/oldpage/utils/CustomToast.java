/*
 * Shows centered toasts through one shared Toast and one static Handler. Each call cancels any
 * pending hide, reuses the existing Toast by swapping its text, then schedules hideRunnable to
 * cancel it after duration milliseconds, so rapid calls replace the message instead of queuing
 * toasts.
 */
package com.aldator.oldpage.utils;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

public class CustomToast {
    
    private static Toast                mToast      = null;
    private static Handler              mHandler    = new Handler();
    private static Runnable             hideRunnable = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
        }
    };
    
    public static void showToast(Context context, String text, int duration) {
        mHandler.removeCallbacks(hideRunnable);
        if (mToast != null) {
            mToast.setText(text);
        } else {
            // Built with the long length; when duration is shorter, the scheduled cancel is what
            // ends the toast.
            mToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mHandler.postDelayed(hideRunnable, duration);
        mToast.show();
    }

    public static void showToast(Context context, int resId, int duration) {
        showToast(context, context.getResources().getString(resId), duration);
    }
}
