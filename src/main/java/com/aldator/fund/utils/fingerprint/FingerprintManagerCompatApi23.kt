/*
 * Adapts FingerprintManager for API 23 and later, looking up the system service afresh on every
 * call. A missing service or a SecurityException reads as false, or as no call at all.
 * authenticate swaps the caller's CryptoObject and AuthenticationCallback for the platform types
 * on the way in, and back on the way out. The callback passes each platform event on unchanged,
 * except that a successful result is wrapped in AuthenticationResultInternal.
 */
package com.aldator.fund.utils.fingerprint

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Handler
import java.security.Signature
import javax.crypto.Cipher
import javax.crypto.Mac

/** The platform fingerprint service (API 23+) under the shapes FingerprintManagerCompat works with. */
@Suppress("DEPRECATION")
object FingerprintManagerCompatApi23 {

    /**
     * Any failure to get the service, including a service of another type failing the cast, gives
     * null, which the callers treat as no sensor.
     */
    private fun manager(context: Context): FingerprintManager? =
        try {
            context.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
        } catch (e: Exception) {
            null
        }

    fun isHardwareDetected(context: Context): Boolean = try {
        // A null manager makes the comparison false rather than throwing.
        manager(context)?.isHardwareDetected == true
    } catch (e: SecurityException) {
        false
    }

    fun hasEnrolledFingerprints(context: Context): Boolean = try {
        manager(context)?.hasEnrolledFingerprints() == true
    } catch (e: SecurityException) {
        false
    }

    fun authenticate(
        context: Context, crypto: CryptoObject?, flags: Int, cancel: Any?,
        callback: AuthenticationCallback, handler: Handler?
    ) {
        // With no manager, nothing is started and the callback is never called. cancel must be a
        // platform android.os.CancellationSignal or null, or the cast throws ClassCastException.
        manager(context)?.authenticate(
            crypto?.toPlatform(), cancel as android.os.CancellationSignal?, flags,
            object : FingerprintManager.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) =
                    callback.onAuthenticationError(errorCode, errString)

                override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) =
                    callback.onAuthenticationHelp(helpCode, helpString)

                override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) =
                    callback.onAuthenticationSucceeded(AuthenticationResultInternal(result.cryptoObject?.let {
                        // The result's crypto object is rewrapped with the same order of
                        // preference as toPlatform: cipher, then signature, then mac. An object
                        // that holds none of them becomes null.
                        when {
                            it.cipher != null -> CryptoObject(it.cipher)
                            it.signature != null -> CryptoObject(it.signature)
                            it.mac != null -> CryptoObject(it.mac)
                            else -> null
                        }
                    }))

                override fun onAuthenticationFailed() = callback.onAuthenticationFailed()
            }, handler
        )
    }

    /**
     * The constructor is private and there is one public constructor per type, so at most one of
     * the three fields is ever set.
     */
    class CryptoObject private constructor(val signature: Signature?, val cipher: Cipher?, val mac: Mac?) {
        constructor(signature: Signature?) : this(signature, null, null)
        constructor(cipher: Cipher?) : this(null, cipher, null)
        constructor(mac: Mac?) : this(null, null, mac)

        internal fun toPlatform(): FingerprintManager.CryptoObject? = when {
            cipher != null -> FingerprintManager.CryptoObject(cipher)
            signature != null -> FingerprintManager.CryptoObject(signature)
            mac != null -> FingerprintManager.CryptoObject(mac)
            else -> null
        }
    }

    class AuthenticationResultInternal(val cryptoObject: CryptoObject?)

    /**
     * Every event has an empty default, so a subclass overrides only the events it needs.
     */
    abstract class AuthenticationCallback {
        open fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {}
        open fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {}
        open fun onAuthenticationSucceeded(result: AuthenticationResultInternal) {}
        open fun onAuthenticationFailed() {}
    }
}
