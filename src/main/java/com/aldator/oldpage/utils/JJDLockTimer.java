package com.aldator.oldpage.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.aldator.oldpage.base.FundApplication;

/**
 * Stores the moment of going to background in preferences as elapsedRealtime, which keeps counting
 * during sleep. A value of -1 means not running.
 */
public class JJDLockTimer {

    private static final String BACK_TIME_KEY = "turnBackgroundTime";
    private static final String TIMER_KEY = "timer";
    private static volatile JJDLockTimer instance;
    private SharedPreferences timer;

    private JJDLockTimer() {
        timer = FundApplication.appContext.getSharedPreferences(TIMER_KEY, Context.MODE_PRIVATE);
    }

    public static synchronized JJDLockTimer getInstance() {
        if (instance == null) {
            instance = new JJDLockTimer();
        }
        return instance;
    }

    public synchronized void startTimer() {
        CustomLog.i("startTimer   start");
        timer.edit().putLong(BACK_TIME_KEY, SystemClock.elapsedRealtime()).apply();
    }

    public synchronized void stopTimer() {
        CustomLog.i("startTimer stopTimer timerTask");
        timer.edit().putLong(BACK_TIME_KEY, -1).apply();
    }

    public synchronized boolean isTimeout() {
        long time = timer.getLong(BACK_TIME_KEY, -1);
        CustomLog.i("isTimeout");
        if (time == -1) {
            return false;
        }
        long currentTime = SystemClock.elapsedRealtime();
        long diff = currentTime - time;
        CustomLog.i("isTimeout diff = " + diff);
        // The timeout is strictly more than 10 000 ms. After a reboot elapsedRealtime restarts, so
        // a stored larger value gives a negative diff and returns false.
        if (diff > 10 * 1000) {
            return true;
        }
        return false;
    }
}
