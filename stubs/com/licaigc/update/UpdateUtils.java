// The maker's own library com.licaigc (written from its callers): app update check and global gray
// switch. There is no update server here, so every check reports "no update" (result 10000) and the
// gray switch reports false, each delivered later on the main thread.
// Result codes seen by callers: 10002 = an update is available, 1000 / 10001 = this version is
// under review, 10000 = up to date (the only one reported here).
package com.licaigc.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UpdateUtils {
    private static final int RESULT_UP_TO_DATE = 10000;

    private UpdateUtils() {
    }

    public interface OnCheckUpdate {
        /** Asked when a newer version exists; return true to show the upgrade prompt. */
        boolean onUpdate(String versionName, String description);

        void onFinish(int result);
    }

    /** Receives the global gray switch; the return value is not used. */
    public interface OnGlobalGrayStatus {
        boolean onStatus(boolean globalGray);
    }

    public static void checkUpdate(Context context, final OnCheckUpdate callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(RESULT_UP_TO_DATE);
            }
        });
    }

    public static void checkGlobalGrayStatus(String appKey, final OnGlobalGrayStatus callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStatus(false);
            }
        });
    }
}
