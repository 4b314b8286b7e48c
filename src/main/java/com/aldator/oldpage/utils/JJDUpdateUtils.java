/*
 * Runs a licaigc UpdateUtils check and turns its two callbacks into FinishListener calls. It also
 * records, through FundApplication, the time of every finished check.
 */
package com.aldator.oldpage.utils;

import android.app.Activity;

import com.aldator.oldpage.base.FundApplication;
import com.licaigc.update.UpdateUtils;

/**
 * Manual update check over the licaigc UpdateUtils: result 10002 means a newer version exists.
 * FinishListener.onFinish gets true when there is NO update (callers then say "已经是最新版本");
 * onHasUpdate is called when a newer version is offered.
 */
public class JJDUpdateUtils {

    private static final int RESULT_HAS_UPDATE = 10002;

    public interface FinishListener {
        void onFinish(boolean noUpdate);

        void onHasUpdate();
    }

    public static void manualCheckUpdate(Activity activity, FinishListener listener) {
        // The one-argument form always asks for the upgrade prompt.
        manualCheckUpdate(activity, true, listener);
    }

    /** showDialog: whether the upgrade prompt is shown when a newer version exists. */
    public static void manualCheckUpdate(Activity activity, final boolean showDialog, final FinishListener listener) {
        UpdateUtils.checkUpdate(activity, new UpdateUtils.OnCheckUpdate() {
            @Override
            public boolean onUpdate(String versionName, String description) {
                if (listener != null) {
                    listener.onHasUpdate();
                }
                // onHasUpdate runs before this flag is returned to UpdateUtils, so the listener
                // hears of the update whether or not a prompt follows.
                return showDialog;
            }

            @Override
            public void onFinish(int result) {
                // The timestamp is stored on every finish, whether or not an update was found.
                FundApplication.setLastTimeToCheckUpdate(System.currentTimeMillis());
                if (listener != null) {
                    // Any result other than 10002, including a failed check, is reported as
                    // noUpdate = true.
                    listener.onFinish(result != RESULT_HAS_UPDATE);
                }
            }
        });
    }
}
