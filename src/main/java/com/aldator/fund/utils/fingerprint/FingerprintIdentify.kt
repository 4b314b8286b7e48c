/*
 * Wraps the platform fingerprint sensor for callers. init, or the first startIdentify, creates one
 * AospFingerprint, keeps it in fingerprint, and reuses it for later calls and for cancelIdentify.
 * AospFingerprint reads the hardware and enrolment state once, when it is built. It starts
 * authentication through FingerprintManagerCompat and turns the platform callbacks into
 * BaseFingerprint's onSucceed, onNotMatch and onFailed. The exception listener is passed in when
 * the AospFingerprint is built, so setExceptionListener must be called before init or the first
 * startIdentify to reach it.
 */
package com.aldator.fund.utils.fingerprint

import android.content.Context
import android.os.Build
import androidx.core.os.CancellationSignal

/** Fingerprint identification over the platform sensor (API 23+; before that, only when setSupportAndroidL). */
class FingerprintIdentify(private val context: Context) {

    private var supportAndroidL = false
    private var exceptionListener: ((Throwable) -> Unit)? = null
    private var fingerprint: BaseFingerprint? = null

    fun setSupportAndroidL(support: Boolean) {
        supportAndroidL = support
    }

    fun setExceptionListener(listener: (Throwable?) -> Unit) {
        exceptionListener = { listener(it) }
    }

    fun init() {
        fingerprint = AospFingerprint(context, exceptionListener)
    }

    /**
     * Without init, this builds a throwaway AospFingerprint only to read its state, and does not
     * keep it.
     */
    fun isFingerprintEnable(): Boolean = (fingerprint ?: AospFingerprint(context, exceptionListener)).isEnable()

    fun startIdentify(maxAvailableTimes: Int, listener: BaseFingerprint.IdentifyListener) {
        val fp = fingerprint ?: AospFingerprint(context, exceptionListener).also { fingerprint = it }
        // If the sensor is not usable, this fails at once with false and starts nothing.
        if (!fp.isEnable()) {
            listener.onFailed(false)
            return
        }
        fp.startIdentify(maxAvailableTimes, listener)
    }

    fun cancelIdentify() {
        // Before any instance exists there is nothing to cancel, so this does nothing.
        fingerprint?.cancelIdentify()
    }

    /** The sensor through FingerprintManagerCompat. */
    private class AospFingerprint(context: Context, exceptionListener: ((Throwable) -> Unit)?) :
        BaseFingerprint(context, exceptionListener) {

        private val manager = FingerprintManagerCompat.from(context)
        private var cancel: CancellationSignal? = null

        /**
         * Below API 23, the hardware and enrolment flags keep whatever values BaseFingerprint
         * starts them with.
         */
        init {
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    isHardwareEnable = manager.isHardwareDetected
                    isRegisteredFingerprint = manager.hasEnrolledFingerprints()
                } catch (e: Throwable) {
                    onCatchException(e)
                }
            }
        }

        override fun doIdentify() {
            // Each run gets a fresh signal, because a CancellationSignal stays cancelled once
            // cancel has been called on it.
            cancel = CancellationSignal()
            try {
                manager.authenticate(null, 0, cancel, object : FingerprintManagerCompat.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) = onSucceed()

                    override fun onAuthenticationFailed() = onNotMatch()

                    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                        // 5: canceled by us; 7 and 9: locked out after too many attempts.
                        if (errMsgId == 5) return
                        onFailed(errMsgId == 7 || errMsgId == 9)
                    }
                }, null)
            } catch (e: Throwable) {
                // If authenticate throws, the exception is reported and the attempt ends as a
                // plain failure, not a lockout.
                onCatchException(e)
                onFailed(false)
            }
        }

        override fun doCancelIdentify() {
            try {
                cancel?.cancel()
            } catch (e: Throwable) {
                onCatchException(e)
            }
        }
    }
}
