/*
 * Turns doubles and numeric strings into display text: grouped two-decimal amounts, signed
 * amounts, percentages, whole-number rounding and amounts divided by 100,000,000, plus a 0/1/2
 * bucket from a risk value. String inputs that are null, empty or the literal "null" map to a
 * default ("0.00" or "") instead of being parsed. The String.format methods pin
 * Locale.SIMPLIFIED_CHINESE, while the NumberFormat ones use the device's default locale.
 */
package com.aldator.fund.utils

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

object NumberUtil {
    /**
     * 此方法将double转化为数值,并四舍五入保留2位小数
     */
    fun numberFormat(numberD: Double): String = String.format(Locale.SIMPLIFIED_CHINESE, "%,.2f", numberD)

    /**
     * 此方法将string转化为数值,并四舍五入保留2位小数
     *
     * @param numberStr 输入的金额
     */
    fun numberFormat(numberStr: String?): String =
            if (numberStr.isNullOrEmpty() || numberStr == "null") "0.00" else try {
                // E.g. "1234567.891" → "1,234,567.89"; %,.2f groups thousands with commas and
                // rounds half up.
                String.format(Locale.SIMPLIFIED_CHINESE, "%,.2f", numberStr.toDouble())
            } catch (numberFormat: NumberFormatException) {
                // Unparseable text such as "abc" is returned unchanged.
                numberStr!!
            }


    /**
     * The + flag forces a sign: 12.5 → "+12.50", -3.0 → "-3.00", 0.0 → "+0.00".
     */
    fun numberFormatWithSign(numberD: Double): String = String.format(Locale.SIMPLIFIED_CHINESE, "%+,.2f", numberD)


    /**
     * 此方法将double转化为百分数
     *
     * @param mDouble 输入的金额
     * @param mum     保留小数的位数
     */
    fun percentFormat(mDouble: Double?, mum: Int): String {
        if (mDouble == null)
            return ""
        // BigDecimal(Double) keeps the exact binary value. The percent formatter multiplies by 100
        // and shows exactly mum decimals, because raising the minimum lifts the maximum with it:
        // 0.1234 with mum 2 → "12.34%".
        val bd = BigDecimal(mDouble)
        val percent = NumberFormat.getPercentInstance()
        percent.minimumFractionDigits = mum
        return percent.format(bd)
    }


    /**
     * 此方法将string转化为百分数
     *
     * @param mStr 输入的金额
     * @param mum  保留小数的位数
     */
    fun percentFormat(mStr: String?, mum: Int): String {
        if (mStr.isNullOrEmpty() || mStr == "null")
            return ""
        // Unlike the Double overload, a non-numeric string makes BigDecimal throw
        // NumberFormatException out of this method.
        val bd = BigDecimal(mStr)
        val percent = NumberFormat.getPercentInstance()
        percent.minimumFractionDigits = mum
        return percent.format(bd)
    }


    /**
     * 此方法将string转化为数值(前台显示使用)
     *
     * @param sNumber 输入的金额
     * @param mum     最少保留小数的位数
     */
    fun strNumberFormat(sNumber: String?, mum: Int): String? =
            if (sNumber.isNullOrEmpty() || sNumber == "null")
                "0.00"
            else
                BigDecimal(sNumber)
                        .let {
                            // The number instance keeps at least mum and, by default, at most 3
                            // decimals. In an English-style locale, "1234.5" with mum 2 →
                            // "1,234.50" and "1.23456" → "1.235". Non-numeric text throws.
                            NumberFormat.getNumberInstance().apply { this.minimumFractionDigits = mum }.format(it)
                        }


    /**
     * 数据四舍五入 取整数
     *
     * @param str string类型数字
     */
    fun numberRounding(str: String?): String {
        if (str.isNullOrEmpty() || str == "null")
            return ""
        val bigDecimal = BigDecimal(str)
        // HALF_UP rounds ties away from zero: "2.5" → "3", "-2.5" → "-3", "2.49" → "2".
        val roundingBigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP)
        return roundingBigDecimal.toString()
    }

    /**
     * 返回rinklayer数值
     */
    fun getRinklayer(risk_indexStr: String): Int {
        val risk_index = java.lang.Double.parseDouble(risk_indexStr)
        // Buckets: below 30 → 0; 30 up to but not including 70 → 1; 70 through 90 inclusive → 2;
        // above 90 → 0. E.g. "75" → 2 and "95" → 0; non-numeric text makes parseDouble throw.
        if (risk_index == 0.0 || risk_index < 30)
            return 0
        else if (risk_index >= 30.0 && risk_index < 70.0)
            return 1
        else
            return if (risk_index in 70.0..90.0) 2 else 0
    }


    /**
     * 此处将除以100000000
     *
     * @param iNumber 输入的金额
     */
    fun toBillionParse(iNumber: Double?): String {
        return if (iNumber != null) {
            // E.g. 250,000,000.0 → 2.5 → "2.50"; the quotient goes through numberFormat(String),
            // so it gets comma grouping too.
            val divideNumber = iNumber / 100000000
            numberFormat(divideNumber.toString())
        } else {
            "0.00"
        }
    }

    /**
     * 此方法将就是负数的为true,正数的为false
     *
     * @param sNumber 正负数
     */
    fun profitOrloss(sNumber: String?): Boolean {
        if (sNumber != null && sNumber.length > 0) {
            // Only a strictly negative value gives true: "-0.01" → true, "0" → false; non-numeric
            // text makes parseDouble throw.
            val number = java.lang.Double.parseDouble(sNumber)
            if (number < 0)
                return true
            else
                return false
        } else
            return false
    }


    /**
     * 数据四舍五入 取整数
     */
    fun numberRounding(number: Double?): String {
        // A null argument throws NullPointerException; 2.5 rounds to "3".
        val bigDecimal = BigDecimal(number!!.toDouble())
        val roundingBigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP)
        return roundingBigDecimal.toString()
    }

    /**
     * 此方法将double转化为数值,并四舍五入
     *
     * @param numberD 输入的金额
     * @param digit   保留几位小数
     */
    fun strNumberFormat(numberD: Double?, digit: Int): String? {
        if (numberD == null)
            return "0.00"
        // Follows the same rules as the String overload: at least digit decimals, a default
        // maximum of 3, and the default locale; e.g. 3.14159 with digit 2 → "3.142".
        val bigDecimal = BigDecimal(numberD)
        val formater = NumberFormat.getNumberInstance()
        formater.minimumFractionDigits = digit
        return formater.format(bigDecimal)

    }

    /**
     * 自定义格式
     *
     * @param formatStr 格式标准
     * @param number    数值
     */
    fun numberFormat(formatStr: String?, number: Double): String = String.format(Locale.SIMPLIFIED_CHINESE, formatStr!!, number)

}
