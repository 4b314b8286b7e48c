/*
 * Turns numeric strings and Doubles into display text: grouped two-decimal amounts, signed
 * amounts, percentages, whole-number rounding and amounts scaled to units of 100,000,000. It also
 * provides a three-band risk level and a profit-or-loss test. Most String overloads treat null,
 * empty and the literal text null as missing and return a default, while the Double overloads
 * check only for null or not at all. String.format uses the simplified Chinese locale, and
 * NumberFormat uses the default locale.
 */
package com.aldator.oldpage.utils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 数字工具类
 */
public class NumberUtil {
    /**
     * 格式化显示金额,每三位“,”分割,保留两位小数
     */
    public static String numberFormat(String number) {
        String numberString = "0.00";
        if (number != null && !number.equals("") && !number.equals("null")) {
            try {
                // Example: "1234567.891" becomes 1,234,567.89. Text that is not a number is
                // returned as it was, and missing input gives 0.00.
                double doubleNumber = Double.parseDouble(number);
                //保留二位小数
                numberString = String.format(Locale.SIMPLIFIED_CHINESE, "%,.2f", doubleNumber);
            } catch (NumberFormatException nfe) {
                numberString = number;
            }
        }
        return numberString;
    }
    /**
     * 格式化显示金额,每三位“,”分割
     *
     * @param d为double型
     * @return 金额带，分割，两位小数，显示正负号
     */
    public static String numberFormatWithSign(double d) {
        // The + flag always prints a sign: 1234.5 gives +1,234.50 and -3 gives -3.00.
        return String.format(Locale.SIMPLIFIED_CHINESE, "%+,.2f", d);
    }


    /**
     * 格式化显示转化为百分比字符串,最少保留decimals位小数
     */
    public static String percentFormat(String number, int decimals) {
        String result = "";
        if (number != null && !number.equals("") && !number.equals("null")) {
            // BigDecimal throws NumberFormatException on non-numeric text. The percent instance
            // multiplies by 100, so "0.1234" with decimals 2 gives 12.34%.
            BigDecimal numberString = new BigDecimal(number);
            // 获取格式化对象
            NumberFormat nt = NumberFormat.getPercentInstance();
            // 设置百分数精确度,一般是两位
            nt.setMinimumFractionDigits(decimals);
            result = nt.format(numberString);
        }
        return result;
    }

    /**
     * 格式化显示数字字符串,每三位“,”分割,最少保留decimals位小数
     */
    public static String strNumberFormat(String number, int decimals) {
        String result = "0.00";
        if (number != null && !number.equals("") && !number.equals("null")) {
            // Unlike the percent version, missing input gives 0.00. The number instance allows at
            // most three decimals by default, so "1234.5678" with decimals 2 is shown with three.
            BigDecimal numberString = new BigDecimal(number);
            NumberFormat nt = NumberFormat.getNumberInstance();
            nt.setMinimumFractionDigits(decimals);
            result = nt.format(numberString);
        }
        return result;
    }

    /**
     * 格式化四舍五入
     */
    public static String numberRounding(String number) {
        String result = "";
        if (number != null && !number.equals("") && !number.equals("null")) {
            BigDecimal bd = new BigDecimal(number);
            // Half-up to a whole number: 2.5 becomes 3 and -2.5 becomes -3.
            bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
            result = bd.toString();
        }
        return result;
    }

    /**
     * 判断风险等级
     */
    public static int getRinklayer(String number) {
        int result = 0;
        // Bands: below 30 gives 0, 30 up to but not including 70 gives 1, and 70 or more gives 2.
        // A null or non-numeric string throws; NaN fails every test and keeps 0.
        double number_d = Double.parseDouble(number);
        if (number_d == 0 || number_d < 30) {
            result = 0;
        } else if (number_d >= 30 && number_d < 70) {
            result = 1;
        } else if (number_d >= 70) {
            // Above 90: the highest risk.
            result = 2;
        }
        return result;
    }

    /**
     * 将double类型的金额转化成以亿为单位的金额
     */
    public static String toBillionParse(Double number) {
        String result = "0.00";
        if (number != null) {
            // Scales to units of 100,000,000 before formatting, so 250000000.0 becomes 2.50.
            double value = number / 100000000;
            result = numberFormat(Double.toString(value));
        }
        return result;
    }


    /**
     * 格式化显示转化为百分比字符串,最少保留decimals位小数
     */
    public static String percentFormat(Double number, int decimals) {
        String result = "";
        if (number == null) return result;
        // new BigDecimal(double) throws NumberFormatException for NaN or infinity.
        BigDecimal numberString = new BigDecimal(number);
        // 获取格式化对象
        NumberFormat nt = NumberFormat.getPercentInstance();
        // 设置百分数精确度,一般是两位
        nt.setMinimumFractionDigits(decimals);
        result = nt.format(numberString);
        return result;
    }

    /**
     * 判断盈亏
     *
     * @return false 是盈利  true 是亏损
     */
    public static boolean profitOrloss(String number) {
        boolean result = false;
        if (number != null && number.length() > 0) {
            Double number_s = Double.valueOf(number);
            // Zero counts as profit and only a negative value returns true; non-numeric text
            // throws NumberFormatException.
            result = Double.valueOf(number_s) >= Double.valueOf(0) ? false : true;
        }
        return result;
    }

    /**
     * 判断盈亏
     *
     * @return false 是盈利  true 是亏损
     */
    public static boolean profitOrlossByDouble(Double number) {
        // Unboxing a null throws NullPointerException, and NaN returns true because NaN >= 0 is
        // false.
        return !(number >= 0);
    }

    /**
     * 四舍五入
     */
    public static String numberRounding(Double number) {
        // Uses the exact binary value of the double; a null argument throws NullPointerException
        // on unboxing.
        BigDecimal bd = new BigDecimal(number);
        bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
        return bd.toString();
    }

    /**
     * 格式化显示Double型,每三位“,”分割,最少保留decimals位小数
     */
    public static String strNumberFormat(Double number, int decimals) {
        String result = "0.00";
        if (number == null) return result;
        BigDecimal numberString = new BigDecimal(number);
        NumberFormat nt = NumberFormat.getNumberInstance();
        nt.setMinimumFractionDigits(decimals);
        result = nt.format(numberString);
        return result;
    }

    /**
     * @return 返回一个字符串“.00”小数点后两位
     */
    public static String numberFormat(double d) {
        return String.format(Locale.SIMPLIFIED_CHINESE, "%,.2f", d);
    }

    /**
     * @return 按传入的格式(如 %.2f)格式化后的字符串
     */
    public static String numberFormat(double d, String decimals) {
        // decimals is the whole format pattern, so "%.2f" turns 3.14159 into 3.14.
        return String.format(Locale.SIMPLIFIED_CHINESE, decimals, d);
    }
}
