/*
 * Shared attempt counting for fingerprint identification. Subclasses run the sensor in doIdentify
 * and report back through onSucceed, onNotMatch and onFailed. An identifying flag is set by
 * startIdentify and cleared by every final outcome and by cancelIdentify, so any report that
 * arrives later is ignored.
 */
package com.aldator.fund.utils.fingerprint

import android.content.Context

/** One way of identifying a fingerprint: counts the attempts and reports to an IdentifyListener. */
abstract class BaseFingerprint(protected val context: Context, protected var exceptionListener: ((Throwable) -> Unit)?) {

    interface IdentifyListener {
        fun onSucceed()
        fun onNotMatch(availableTimes: Int)
        fun onFailed(isDeviceLocked: Boolean)
        fun onStartFailedByDeviceLocked()
    }

    /**
     * Set by subclasses, and isEnable needs both flags true.
     */
    var isHardwareEnable = false
        protected set
    var isRegisteredFingerprint = false
        protected set

    private var listener: IdentifyListener? = null
    private var maxAvailableTimes = 3
    private var numberOfFailures = 0
    private var identifying = false

    fun isEnable(): Boolean = isHardwareEnable && isRegisteredFingerprint

    fun startIdentify(maxAvailableTimes: Int, listener: IdentifyListener) {
        this.maxAvailableTimes = maxAvailableTimes
        this.listener = listener
        numberOfFailures = 0
        identifying = true
        doIdentify()
    }

    fun cancelIdentify() {
        identifying = false
        doCancelIdentify()
    }

    protected abstract fun doIdentify()

    protected abstract fun doCancelIdentify()

    protected fun onSucceed() {
        if (!identifying) return
        identifying = false
        listener?.onSucceed()
    }

    protected fun onNotMatch() {
        if (!identifying) return
        // Example with 3 allowed: the first two mismatches report 2 and then 1 left, and the third
        // cancels the sensor and reports onFailed(false). A limit of 0 or less fails on the first
        // mismatch.
        numberOfFailures++
        if (numberOfFailures >= maxAvailableTimes) {
            cancelIdentify()
            listener?.onFailed(false)
        } else {
            listener?.onNotMatch(maxAvailableTimes - numberOfFailures)
        }
    }

    /** The sensor refused (locked out after too many tries, or another error). */
    protected fun onFailed(isDeviceLocked: Boolean) {
        if (!identifying) return
        identifying = false
        listener?.onFailed(isDeviceLocked)
    }

    /**
     * Unlike the other reports, this one is not gated by the identifying flag.
     */
    protected fun onStartFailedByDeviceLocked() {
        identifying = false
        listener?.onStartFailedByDeviceLocked()
    }

    /**
     * Only forwards to exceptionListener, and a null listener drops the exception.
     */
    protected fun onCatchException(e: Throwable) {
        exceptionListener?.invoke(e)
    }
}
