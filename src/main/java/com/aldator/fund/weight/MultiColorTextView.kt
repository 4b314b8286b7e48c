/*
 * Shows a number as text and restyles the view by its sign. Positive values get upColor and
 * upRightIcon, negative ones get downColor and downRightIcon, and zero gets defaultColor with no
 * icon. Colors and icons are read once from the MultiColorTextView styleable attributes. Each
 * setter passes through changeState, which also sets isSelected and isEnabled so state-based
 * resources can follow the sign.
 */
package com.aldator.fund.weight

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.aldator.fund.R
import com.aldator.fund.utils.NumberUtil

class MultiColorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    var upRightIcon: Drawable? = null
    var downRightIcon: Drawable? = null
    var upColor: Int = 0
    var downColor: Int = 0
    var defaultColor: Int = 0

    init {
        initParams(attrs)
    }

    private fun initParams(attrs: AttributeSet?) {
        // Starts in the neutral state, neither enabled nor selected, until a setter calls
        // changeState.
        isEnabled = false
        val array = context.obtainStyledAttributes(attrs, R.styleable.MultiColorTextView)
        upColor = array.getColor(
            3,
            Color.parseColor("#E85555")
        )
        downColor = array.getColor(
            1,
            Color.parseColor("#47AF85")
        )
        defaultColor = array.getColor(
            0,
            Color.parseColor("#8C9AA8")
        )
        // Bounds come from the drawable's minimum size because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws with whatever bounds are already set.
        upRightIcon = array.getDrawable(4)
        if (upRightIcon != null) {
            upRightIcon!!.setBounds(
                0,
                0,
                upRightIcon!!.minimumWidth,
                upRightIcon!!.minimumHeight
            )
        }
        downRightIcon = array.getDrawable(2)
        if (downRightIcon != null) {
            downRightIcon!!.setBounds(
                0,
                0,
                downRightIcon!!.minimumWidth,
                downRightIcon!!.minimumHeight
            )
        }
        //回收
        array.recycle()
        compoundDrawablePadding = dip2px(3f)
    }

    /**
     * Rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
     */
    private fun dip2px(dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * A color of 0 is treated as unset and keeps the current text color. A null icon leaves no end
     * drawable for that state.
     */
    private fun changeState(number: Double) {
        if (number != 0.0) {
            if (number > 0f) {
                isEnabled = false
                isSelected = true
                if (upColor != 0) {
                    setTextColor(upColor)
                }
                setCompoundDrawables(null, null, upRightIcon, null)
            } else {
                isSelected = false
                isEnabled = true
                if (downColor != 0) {
                    setTextColor(downColor)
                }
                setCompoundDrawables(null, null, downRightIcon, null)
            }
        } else {
            isEnabled = false
            isSelected = false
            if (defaultColor != 0) {
                setTextColor(defaultColor)
            }
            setCompoundDrawables(null, null, null, null)
        }
    }

    fun setText(number: Double) {
        this.setText(number, 2)
    }

    /**
     * Only null or empty text counts as neutral. Any other string not starting with "-" gets the
     * up style, so "0.00" is styled as positive.
     */
    fun setText(number: String?) {
        super.setText(number)
        if (number == null || number.isEmpty()) {
            changeState(0.0)
        } else if (number.startsWith("-")) {
            changeState(-1.0)
        } else {
            changeState(1.0)
        }
    }

    fun setText(number: Double, digit: Int) {
        changeState(number)
        var str = NumberUtil.percentFormat(number, digit)
        // The plus sign is added only for strictly positive values; negatives keep the sign from
        // the formatted string.
        if (number > 0) {
            str = "+$str"
        }
        super.setText(str)
    }

    fun setPercentText(number: Float) {
        setPercentText(number, 2)
    }

    fun setPercentText(number: Float, digit: Int) {
        changeState(number.toDouble())
        var str = formatPercent(number, digit)
        // The plus sign follows isSelected, which changeState sets only for positive numbers.
        if (isSelected) {
            str = String.format("+%s", str)
        }
        super.setText(str)
    }

    /**
     * Example: 0.0123 with digit 2 formats 1.23 and returns "1.23%".
     */
    private fun formatPercent(number: Float, digit: Int): String {
        //先把小数转换成百分数，在格式化，最后追加一个百分号
        val str = String.format("%.${digit}f", number * 100)
        return "$str%"
    }
}
