/*
 * Fund arithmetic helpers: add, sub, mul and div wrap doubles in BigDecimal, do the operation, and
 * convert the result back to double. ConfirmShare, PurchaseCost and PurchaseFinalCost chain these
 * steps with a scale of 4 and half-up rounding. The other helpers parse strings for comparisons,
 * share and money totals, remainders and a growth rate that is written into a TextView with a
 * color chosen by its sign. Every method is static and none keeps state.
 */
package com.aldator.oldpage.utils;

import android.content.Context;
import android.widget.TextView;

import com.aldator.oldpage.R;

import java.math.BigDecimal;

/**
 * 计算加减乘除
 */
 public class MathUtils {
     //默认除法运算精度
    private static final int DEF_DIV_SCALE = 4;

    //提供精确的加法运算
     public static double add(String data1 , String data2) {
        // Double.parseDouble throws NumberFormatException on non-numeric text and
        // NullPointerException on null; the parsed values are then added the same way as in
        // add(double, double).
        double d1 = Double.parseDouble(data1);
        double d2 = Double.parseDouble(data2);
        // new BigDecimal(double) takes the exact binary value of the double rather than its
        // printed form, so the sum is exact and only the final doubleValue rounds it.
        BigDecimal a = new BigDecimal(d1);
        BigDecimal b = new BigDecimal(d2);
        return a.add(b).doubleValue();
    }

    /*
     * 提供精确的加法运算方法add
     * @param value1 被加数
     * @param value2 加数
     * @return 两个参数的和
     */
    public static double add(double value1, double value2){
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.add(b2).doubleValue();
    }

    /*
     * 提供精确的减法运算的方法sub。
     * @param value1 被减数
     * @param value2 减数
     * @return 两个参数的差
     */
    public static double sub(double value1, double value2){
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);

        //返回差值
        return b1.subtract(b2).doubleValue();
    }

    /*
     * 提供精确的乘法运算方法mul。
     * @param value1 被乘数
     * @param value2 乘数
     * @return 两个参数的积
     */
    public static double mul(double value1, double value2){
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.multiply(b2).doubleValue();
    }

    /*
     * 提供（相对）精确的除法运算,当发生除不尽的情况时,由scale参数指定精度,以后的数字四舍五入。
     * @param value1 被除数
     * @param value2 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 被除数除以除数的商
     */

    public static double div(double value1, double value2, int scale) {
        // divide throws ArithmeticException when value2 is 0. Example: div(2, 3, 4) gives 0.6667,
        // because the fifth digit is rounded half-up into the fourth.
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        //作除法，保留scale位小数并四舍五入。
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param value 需要四舍五入的数字。
     * @param scale 表示需要精确到小数点以后几位。
     * @return 四舍五入后的结果。
     */
    public static double round(double value, int scale) {
        BigDecimal b = new BigDecimal(value);
        BigDecimal one = new BigDecimal(1);
        // Dividing by one with a given scale only sets the number of decimals, for example
        // round(1.23456, 4) gives 1.2346.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 买入确认份额 = ( 买入总资产 - 手续费 )/( 买入确认日净值)
     * @param investmentPrincipal   投资本金
     * @param poundage              手续费
     * @param netValue              净值
     * @return                      确认份额
     */
    public static double ConfirmShare(double investmentPrincipal, double poundage, double netValue){
        //计算结果四舍五入保留4位小数
        return round(div(sub(investmentPrincipal,poundage),netValue,DEF_DIV_SCALE),DEF_DIV_SCALE);
    }
    /**
     * 基金实际买入手续费 = 投资本金/( 1+ 手续费费率 ) * 手续费费率
     * @param investmentPrincipal   投资本金
     * @param poundage              手续费费率(百分数)
     * @return                      手续费
     */
    public static double PurchaseCost(double investmentPrincipal, double poundage){
        //手续费费率
        double poundageRate = div(poundage,100,DEF_DIV_SCALE);
        // Example: a principal of 1000 at a rate of 1.5 gives poundageRate 0.015; 1000 / 1.015
        // gives 985.2217 at four places, times 0.015 gives 14.7783255, which round cuts to
        // 14.7783.
        double result = div(investmentPrincipal, add(1,poundageRate),DEF_DIV_SCALE);
        result = mul(result,poundageRate);
        //计算结果四舍五入保留4位小数
        return  round(result,DEF_DIV_SCALE);
    }

    /**
     * 确认金额 = 投资本金 / 净值，四舍五入保留4位小数
     */
    public static double PurchaseFinalCost(double investmentPrincipal, double netValue){
        // Example: 1000 / 1.2345 gives 810.0446 at four places, and the round call keeps it at
        // four places.
        double result = div(investmentPrincipal, netValue,DEF_DIV_SCALE);
        return  round(result,DEF_DIV_SCALE);
    }
    /*
数据比较
第一个数据 大于或者等于 后面的数据
*/
    public static boolean Comparison(String data1, String data2){
        // Both strings are parsed as float, so the comparison has float precision; non-numeric
        // text throws NumberFormatException to the caller.
        float data = Float.parseFloat(data1);
        float data_fu = Float.parseFloat(data2);
        if(data>=data_fu){
            return true ;
        }else {
            return false;
        }
    }

    /**
     * 计算净值涨跌幅度
     */
    public static void NAVGrowthRate(String netValue, String oldNetValue, TextView netValueRate,Context context){
        float rate;
        String value = null;
        try {
            // Relative change against the old value, for example 1.10 against 1.00 gives about
            // 0.1, which percentFormat shows as 10.00%.
            rate = Float.parseFloat(netValue) / Float.parseFloat(oldNetValue) - 1;
            value = NumberUtil.percentFormat("" + rate, 2);
            // Zero or a rise gets the red color and an explicit plus sign; a fall gets the green
            // color, and its minus sign comes from the formatter.
            if (rate >= 0) {
                //字体颜色显示红色
                netValueRate.setTextColor(context.getResources().getColor(R.color.color_da5162));
                netValueRate.setText("+" + value);
            } else {
                //字体颜色显示绿色
                netValueRate.setTextColor(context.getResources().getColor(R.color.color_417505));
                netValueRate.setText(value);
            }
        }catch (Exception e){
            // Null or non-numeric input ends here and shows -- without changing the text color. An
            // old value of 0 also ends here: the float division gives Infinity or NaN, which
            // BigDecimal cannot parse.
            netValueRate.setText("--");
        }

    }

    /**
     * 对20取余，position为0时返回-1
     */
    public static int getRemainder(int position){
        int result;
        if(position != 0){
            // Java's % keeps the sign of the dividend, so -25 gives -5, and 40 gives 0 like any
            // other multiple of 20; only 0 itself maps to -1.
            result = position % 20;
        }else {
            result = -1;
        }
        return result;
    }

    /**
     * 对num取余，position为0时返回-1
     */
    public static int getRemainderTen(int position,int num){
        int result;
        if(position != 0){
            // A num of 0 throws ArithmeticException unless position is also 0.
            result = position % num;
        }else {
            result = -1;
        }
        return result;
    }

    /**
     * 根据金额和单位价格 计算总份额
     */
    public static float getShares(String money,String unit_price){
        float share = 0;
        // Null or empty input and a zero price leave the result at 0 instead of throwing; other
        // non-numeric text still throws. Example: "1000" and "1.25" give 800.
        if(money != null && !money.equals("") && unit_price != null && !unit_price.equals("")){
            float shares_one = Float.parseFloat(money);
            float unit_price_one = Float.parseFloat(unit_price);
            if(unit_price_one != 0){
                share = shares_one / unit_price_one;
                CustomLog.e("share=="+share);
            }
        }
        return share;
    }

    /**
     * 根据份额和单位价格 计算总金额
     */
    public static float getMoney(String one,String two){
        float shares = 0;
        // Null or empty input gives 0. Example: "800" shares at "1.25" give 1000.
        if(one != null && !one.equals("") && two != null && !two.equals("")){
            float share = Float.parseFloat(one);
            float price = Float.parseFloat(two);
            shares = share * price;
        }
        return shares;
    }


    /**
     * 判断是否小于0.01
     */
    public static boolean comparison_Zero(String one ){
        boolean isCheck = false;
        // Plain numbers are compared with 0.0099 as floats, so 0.01 does not count as below.
        if(RegularUtils.isNumber(one)){
            if(Float.parseFloat(one) <= 0.0099){
                isCheck = true;
            }else {
                isCheck = false;
            }
        }else {
            // Other text goes through numberFormat, which rounds it to two grouped decimals. It
            // counts as below 0.01 only when that gives exactly 0.00. Text that numberFormat
            // cannot parse comes back unchanged, so it counts as not below.
            String one_four = NumberUtil.numberFormat(one);
            if("0.00".equals(one_four)){
                isCheck = true;
            }else {
                isCheck = false;
            }
        }
        return isCheck;
    }

    /**
     * 对比风险等级，one不低于two时返回true
     */
    public static boolean compareRisk(String one,String two ){
        // String.compareTo compares character by character, not by numeric value, so "10" sorts
        // before "9"; the result is true whenever one is equal to two or sorts after it.
        int c = one.compareTo(two);
        CustomLog.e(one + "==" + two + "==" + c );
        if(c >= 0){
            return true;
        }else if(c > 0){
            return true;
        }else if(c == 0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * position不小于number时返回0，否则返回-1
     */
    public static int getRemainder(int position,int number){
        // Despite the name, the result is only 0 or -1: (5, 5) gives 0 and (4, 5) gives -1.
        int result = -1;
        if(position >= number){
            result = 0;
        }
        return result;
    }
}
