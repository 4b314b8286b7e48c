/*
 * Wraps fingerprint authentication behind its own types. A caller gets an instance from from, then
 * checks hardware and enrolment or calls authenticate. Each call goes through the shared companion
 * IMPL to Api23FingerprintManagerCompatImpl, with the Context stored at creation. That
 * implementation converts this class's crypto objects, cancellation signal and callback into
 * FingerprintManagerCompatApi23 types, and converts success results back.
 */
package com.aldator.fund.utils.fingerprint

import android.content.Context
import android.os.Handler
import java.security.Signature
import javax.crypto.Cipher
import javax.crypto.Mac

class FingerprintManagerCompat private constructor(private val mContext: Context) {
    /**
     * Each constructor sets its own field and nulls the other two, so at most one of signature,
     * cipher and mac is non-null.
     */
    class CryptoObject {
        val signature: Signature?
        val cipher: Cipher?
        val mac: Mac?

        constructor(signature: Signature?) {
            this.signature = signature
            cipher = null
            mac = null
        }

        constructor(cipher: Cipher?) {
            this.cipher = cipher
            signature = null
            mac = null
        }

        constructor(mac: Mac?) {
            this.mac = mac
            signature = null
            cipher = null
        }
    }

    /**
     * Holds the crypto object returned on success. It is null when the Api23 result had none, or
     * had no cipher, signature or mac.
     */
    class AuthenticationResult(private val mCryptoObject: CryptoObject?) {
        val cryptoObject: CryptoObject?
            get() = mCryptoObject
    }

    /**
     * Every method has an empty default body, so subclasses override only the events they handle.
     */
    abstract class AuthenticationCallback {
        open fun onAuthenticationError(
            errMsgId: Int,
            errString: CharSequence?
        ) {
        }

        open fun onAuthenticationHelp(
            helpMsgId: Int,
            helpString: CharSequence?
        ) {
        }

        open fun onAuthenticationSucceeded(result: AuthenticationResult?) {}
        open fun onAuthenticationFailed() {}
    }

    /**
     * IMPL is set to a non-null instance when the companion is initialised, so the !! here and
     * below does not throw.
     */
    val isHardwareDetected: Boolean
        get() = IMPL!!.isHardwareDetected(mContext)

    fun hasEnrolledFingerprints(): Boolean {
        return IMPL!!.hasEnrolledFingerprints(mContext)
    }

    /**
     * Nothing is returned; every outcome reaches the caller only through the callback's methods.
     * The handler is passed on unchanged.
     */
    fun authenticate(
        crypto: CryptoObject?, flags: Int, cancel: androidx.core.os.CancellationSignal?,
        callback: AuthenticationCallback, handler: Handler?
    ) {
        IMPL!!.authenticate(mContext, crypto, flags, cancel, callback, handler)
    }

    private interface FingerprintManagerCompatImpl {
        fun isHardwareDetected(context: Context): Boolean
        fun hasEnrolledFingerprints(context: Context): Boolean
        fun authenticate(
            context: Context, crypto: CryptoObject?, flags: Int,
            cancel: androidx.core.os.CancellationSignal?, callback: AuthenticationCallback,
            handler: Handler?
        )
    }

    /**
     * Translates every argument between this class's types and FingerprintManagerCompatApi23's.
     */
    private class Api23FingerprintManagerCompatImpl : FingerprintManagerCompatImpl {
        override fun isHardwareDetected(context: Context): Boolean {
            return FingerprintManagerCompatApi23.isHardwareDetected(context)
        }

        override fun hasEnrolledFingerprints(context: Context): Boolean {
            return FingerprintManagerCompatApi23.hasEnrolledFingerprints(context)
        }

        override fun authenticate(
            context: Context, crypto: CryptoObject?, flags: Int,
            cancel: androidx.core.os.CancellationSignal?, callback: AuthenticationCallback,
            handler: Handler?
        ) {
            // A null cancel becomes a null platform signal. Otherwise the androidx signal's
            // framework object is passed, so cancelling it reaches the request.
            FingerprintManagerCompatApi23.authenticate(
                context,
                wrapCryptoObject(crypto),
                flags,
                if (cancel != null) cancel.cancellationSignalObject else null,
                wrapCallback(callback), handler
            )
        }

        companion object {
            /**
             * Checks cipher, then signature, then mac, and wraps the first non-null one. An object
             * whose three fields are all null gives null, just as a null input does.
             */
            private fun wrapCryptoObject(cryptoObject: CryptoObject?): FingerprintManagerCompatApi23.CryptoObject? {
                if (cryptoObject == null) {
                    return null
                } else if (cryptoObject.cipher != null) {
                    return FingerprintManagerCompatApi23.CryptoObject(cryptoObject.cipher)
                } else if (cryptoObject.signature != null) {
                    return FingerprintManagerCompatApi23.CryptoObject(
                        cryptoObject.signature
                    )
                } else if (cryptoObject.mac != null) {
                    return FingerprintManagerCompatApi23.CryptoObject(cryptoObject.mac)
                } else {
                    return null
                }
            }

            /**
             * Reverses wrapCryptoObject, using the same field order and the same null cases.
             */
            fun unwrapCryptoObject(
                cryptoObject: FingerprintManagerCompatApi23.CryptoObject?
            ): CryptoObject? {
                if (cryptoObject == null) {
                    return null
                } else if (cryptoObject.cipher != null) {
                    return CryptoObject(cryptoObject.cipher)
                } else if (cryptoObject.signature != null) {
                    return CryptoObject(
                        cryptoObject.signature
                    )
                } else if (cryptoObject.mac != null) {
                    return CryptoObject(cryptoObject.mac)
                } else {
                    return null
                }
            }

            /**
             * Returns an anonymous Api23 callback that forwards all four events with their
             * arguments unchanged; only the success result is converted.
             */
            private fun wrapCallback(
                callback: AuthenticationCallback
            ): FingerprintManagerCompatApi23.AuthenticationCallback {
                return object :
                    FingerprintManagerCompatApi23.AuthenticationCallback() {
                    override fun onAuthenticationError(
                        errMsgId: Int,
                        errString: CharSequence?
                    ) {
                        callback.onAuthenticationError(errMsgId, errString)
                    }

                    override fun onAuthenticationHelp(
                        helpMsgId: Int,
                        helpString: CharSequence?
                    ) {
                        callback.onAuthenticationHelp(helpMsgId, helpString)
                    }

                    override fun onAuthenticationSucceeded(
                        result: FingerprintManagerCompatApi23.AuthenticationResultInternal
                    ) {
                        // The Api23 crypto object is unwrapped into a new AuthenticationResult, so
                        // the caller never sees Api23 types.
                        callback.onAuthenticationSucceeded(
                            AuthenticationResult(
                                Api23FingerprintManagerCompatImpl.unwrapCryptoObject(
                                    result.cryptoObject
                                )
                            )
                        )
                    }

                    override fun onAuthenticationFailed() {
                        callback.onAuthenticationFailed()
                    }

                }
            }
        }
    }

    companion object {
        /**
         * This single implementation is shared by every instance and always holds the Api23
         * variant.
         */
        private val IMPL: FingerprintManagerCompatImpl? = Api23FingerprintManagerCompatImpl()
        /**
         * Builds a new wrapper on each call. Instances hold only their context, so several can
         * exist while sharing IMPL.
         */
        fun from(context: Context): FingerprintManagerCompat {
            return FingerprintManagerCompat(context)
        }
    }
}
