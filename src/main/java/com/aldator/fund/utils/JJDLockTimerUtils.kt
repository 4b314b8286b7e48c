/*
 * Persists a SystemClock.elapsedRealtime() stamp through SPUtils so isTimeout can tell whether
 * more than 10 seconds passed since startTimer; stopTimer writes -1, and both 0 and -1 read as no
 * running timer.
 */
package com.aldator.fund.utils

import android.os.SystemClock
import com.lcgc.mvvm.util.LogUtils

object JJDLockTimerUtils {
    private const val BACK_TIME_KEY = "turnBackgroundTime"

    @Synchronized
    fun startTimer() {
        LogUtils.d("startTimer   start");
        SPUtils.setKeyValue(BACK_TIME_KEY, SystemClock.elapsedRealtime())
    }

    @Synchronized
    fun stopTimer() {
        LogUtils.d("startTimer stopTimer timerTask");
        SPUtils.setKeyValue(BACK_TIME_KEY, -1L)
    }

    @Synchronized
    fun isTimeout(): Boolean {
        val backTime = SPUtils.getLongValue(BACK_TIME_KEY)
        var hasTimeOut = false
        if (backTime != 0L && backTime != -1L) {
            val diff = SystemClock.elapsedRealtime() - backTime
            LogUtils.d("isTimeout diff = $diff")
            // E.g. started at 50,000 ms and checked at 60,001 ms gives diff 10,001, so true;
            // exactly 10,000 gives false.
            hasTimeOut = diff > 10000L
        }

        return hasTimeOut
    }
}
