/*
 * Counts down on the button's own text after startTimer and disables the button meanwhile. When
 * the countdown ends it re-enables the button and shows the re-fetch label. The timer is built
 * lazily on first use from the duration and interval read in the constructor.
 */
package com.aldator.fund.weight

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.aldator.fund.R

class TimerButton : AppCompatButton {

    private val duration: Long
    private val interval: Long
    private val countDownTimer by lazy {
        object : CountDownTimer(duration, interval) {
            override fun onFinish() {
                isEnabled = true
                text = "重新获取"
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value, so 59800 ms left shows "59s".
                text = "${millisUntilFinished / 1000}s"
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isAllCaps = false
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimerButton)
        // Attribute values are given in seconds
        duration = (typedArray.getInteger(0, 60) * 1000).toLong()
        interval = (typedArray.getInteger(1, 1) * 1000).toLong()
        typedArray.recycle()
    }

    fun startTimer() {
        isEnabled = false
        countDownTimer.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If startTimer was never called, reading the lazy property here builds the timer just to
        // cancel it.
        countDownTimer?.cancel()
    }
}
