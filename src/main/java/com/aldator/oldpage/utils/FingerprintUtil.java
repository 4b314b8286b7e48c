/*
 * Decides whether fingerprint login can be offered and runs one fingerprint authentication through
 * FingerprintManagerCompat, reporting each outcome to an OnCallBackListenr. callFingerPrint keeps
 * its CancellationSignal in a static field that cancel uses later, so only the most recent
 * authentication can be cancelled.
 */
package com.aldator.oldpage.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.aldator.oldpage.base.FundApplication;

public class FingerprintUtil {
    public static CancellationSignal cancellationSignal;

    /**
     * Returns true only when the device has fingerprint hardware, a secure lock screen and at
     * least one enrolled fingerprint, checked in that order and stopping at the first one that
     * fails.
     */
    public static boolean isSupport() {
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(FundApplication.appContext);
        KeyguardManager keyguardManager = ((KeyguardManager) FundApplication.appContext.getSystemService(Context.KEYGUARD_SERVICE));
        if (fingerprintManagerCompat.isHardwareDetected() == false) {
            return false;
        }

        if (keyguardManager.isKeyguardSecure() == false) {
            return false;
        }

        if (fingerprintManagerCompat.hasEnrolledFingerprints() == false) {
            return false;
        }
        return true;
    }

    /**
     * A lock screen that is not secure reports onInsecurity, and no enrolled fingerprint reports
     * onEnrollFailed; either one ends the call. Otherwise onAuthenticationStart fires before
     * scanning begins, and a null listener simply receives nothing.
     */
    public static void callFingerPrint(final OnCallBackListenr listener) {
        CustomLog.e("version==" +Build.VERSION.SDK_INT);
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(FundApplication.appContext);
        KeyguardManager keyguardManager = ((KeyguardManager) FundApplication.appContext.getSystemService(Context.KEYGUARD_SERVICE));
        if (!keyguardManager.isKeyguardSecure()) {
            if (null != listener) {
                listener.onInsecurity();
            }
            return;
        }

        if (!fingerprintManagerCompat.hasEnrolledFingerprints()) {
            if (null != listener) {
                listener.onEnrollFailed();
            }
            return;
        }

        if (null != listener) {
            listener.onAuthenticationStart();
        }

        cancellationSignal = new CancellationSignal();
        // Authenticates without a crypto object and with flags 0; each system callback is passed
        // to the listener unchanged.
        fingerprintManagerCompat.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                if (null != listener) {
                    listener.onAuthenticationError(errMsgId, errString);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                if (null != listener) {
                    listener.onAuthenticationFailed();
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                if (null != listener) {
                    listener.onAuthenticationHelp(helpMsgId, helpString);
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                if (null != listener) {
                    listener.onAuthenticationSucceeded(result);
                }
            }
        }, null);
    }

    /**
     * Cancels the signal from the latest callFingerPrint and does nothing before the first call.
     */
    public static void cancel() {
        if (null != cancellationSignal) {
            cancellationSignal.cancel();
        }
    }

    /**
     * Callbacks for callFingerPrint: the first four mirror FingerprintManagerCompat's results,
     * while onInsecurity, onEnrollFailed and onAuthenticationStart come from its own checks before
     * scanning.
     */
    public interface OnCallBackListenr {
        public void onAuthenticationError(int errMsgId, CharSequence errString);

        public void onAuthenticationFailed();

        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString);

        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);

        public void onInsecurity();

        public void onEnrollFailed();

        public void onAuthenticationStart();
    }
}
