/*
 * Runs the app update check in two modes. The automatic check keeps the app-wide reviewing flag in
 * step with the result type. The manual check records when it ran and reports through
 * FinishListener whether the result counts as an update.
 */
package com.aldator.fund.utils;

import android.app.Activity;

import com.licaigc.update.UpdateUtils;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.EventType;

import de.greenrobot.event.EventBus;

public class JJDUpdateUtils {

    public static void autoCheckUpdate(Activity activity) {
        UpdateUtils.checkUpdate(activity, new UpdateUtils.OnCheckUpdate() {

            @Override
            public void onFinish(int type) {
                boolean isReviewing = FundApplication.isReviewing();//界面状态
                // Result types 1000 and 10001 set the reviewing flag, and any other type clears
                // it.
                boolean isNewReviewing = (type == 1000 || type == 10001);//最新状态
                FundApplication.setReviewing(isNewReviewing);
                // The EventBus event is posted only when the flag changes, so a repeated result
                // triggers no refresh.
                if (isReviewing != isNewReviewing) {//状态发送变化
                    EventBus.getDefault().post(EventType.refresh_reviewing);
                }
            }

            // Returns true for every offered version and description.
            @Override
            public boolean onUpdate(String versionName, String description) {
                return true;
            }
        });
    }

    public static void manualCheckUpdate(Activity activity, final FinishListener runnable) {
        UpdateUtils.checkUpdate(activity, new UpdateUtils.OnCheckUpdate() {

            @Override
            public void onFinish(int type) {
                FundApplication.setLastTimeToCheckUpdate(System.currentTimeMillis());
                if (null != runnable) {
                    // Only type 10002 reports true to the listener.
                    runnable.onFinish(type == 10002);//是否更新
                }
            }

            @Override
            public boolean onUpdate(String versionName, String updateDescription) {
                return true;
            }
        });
    }

    public static interface FinishListener {
        void onFinish(boolean isUpdate);
    }

}
