/*
 * Checks mainland-style phone numbers and masks the middle of a string for display; both are
 * stateless helpers on a singleton object.
 */
package com.aldator.fund.utils

import java.util.regex.Pattern

object StringUtils {
    fun isPhoneNum(phone: String) : Boolean{
        return Pattern.compile("^1\\d{10}$").matcher(phone).matches()
    }

    /**
     * 显示的时候，隐藏中间的部分用*替代，指定开始和结束替代的长度
     */
    fun hideText(text: String?, beforeLength: Int = 3, afterLength: Int = 3): String? {
        //获取字符串长度
        text ?: return null
        val length =text.length
        //如果字符串为空，或者替换长度大于文本长度则不变化
        if (text.isEmpty() || length < beforeLength || length < afterLength) {
            return text
        }

        val stringBuffer = StringBuffer()
        val listSize = text.toList().size
        for (j in 0 until listSize) {
            // Only indices from beforeLength up to length minus afterLength are masked. For
            // example, "abcdefgh" with 3 and 3 becomes "abc**fgh". When beforeLength plus
            // afterLength reaches the length, as with 5 characters and 3 and 3, no index qualifies
            // and the text is returned unmasked.
            if (j >= beforeLength && j < length - afterLength) {
                stringBuffer.append("*")
            } else {
                stringBuffer.append(text[j])
            }
        }

        return stringBuffer.toString()
    }
}
