/*
 * Drives an inactivity lock from lifecycle events of the owner it observes. ON_STOP starts
 * JJDLockTimerUtils. ON_START checks the timer only when the top activity is not the splash, ad,
 * lock or fingerprint screen. In that case it requests an ad refresh, opens the lock screens if
 * the timer has timed out, and then stops the timer.
 */
package com.aldator.fund.receiver

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.aldator.fund.app.FundApp
import com.aldator.fund.app.eventViewModel
import com.aldator.fund.ui.guide.AdActivity
import com.aldator.fund.ui.guide.SplashActivity
import com.aldator.fund.utils.JJDLockTimerUtils
import com.aldator.oldpage.activity.FingerprintActivity
import com.aldator.oldpage.activity.LockActivity
import com.aldator.oldpage.base.FundApplication

class BackgroundEventObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                onForeground()
            }
            Lifecycle.Event.ON_STOP -> {
                onBackground()
            }
            else -> {}
        }
    }

    private fun onForeground() {
        // With no top activity it returns at once, and the timer is left running.
        val currentActivity = FundApp.topActivity ?: return
        // Comparing class names skips the check while one of these screens is on top, and the
        // timer is not stopped in that case either.
        if (currentActivity.javaClass.name != SplashActivity::class.java.name
            && currentActivity.javaClass.name != AdActivity::class.java.name
            && currentActivity.javaClass.name != LockActivity::class.java.name
            && currentActivity.javaClass.name != FingerprintActivity::class.java.name
        ) {
            eventViewModel.refreshADAllocation.value = true
            if (JJDLockTimerUtils.isTimeout()) {
                val lockFilePath = FundApplication.getLockString()
                val isFingerprint = FundApplication.getFingerprintFlag()
                // The two checks are independent. With a stored lock path and the fingerprint flag
                // set, both activities are started, with FingerprintActivity last. NEW_TASK is
                // required because they are started from the application context.
                if (lockFilePath != null) {
                    val intent =
                        Intent(FundApp.context, LockActivity::class.java)
                    intent.putExtra("isSplash", 0)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    FundApp.context.startActivity(intent)
                }
                if (isFingerprint) {
                    val intent = Intent(
                        FundApp.context, FingerprintActivity::class.java
                    )
                    intent.putExtra("isSplash", 0)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    FundApp.context.startActivity(intent)
                }
            }
            // The timer is stopped whether or not it timed out, so the next ON_STOP starts a fresh
            // count.
            JJDLockTimerUtils.stopTimer()
        }
    }

    private fun onBackground() {
        JJDLockTimerUtils.startTimer()
    }
}
