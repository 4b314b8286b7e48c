package com.aldator.oldpage.utils;

/**
 * 自定义log类，用于程序调试。
 * <p />
 * 一般的调试级别是：<br />
 * <font color="red"><b>v < d < i < w < e < system</b></font>
 * <p />
 * 该类采用静态方法，在调用的类中无需实例和销毁。当前所有方法均不输出任何信息。
 */
public class CustomLog {
    /**
     * Every method below has an empty body, so no call produces output, whatever DEBUG is set to.
     */
    private static final String tag = "FundAldator";

    public static final boolean DEBUG = false;
    
    /**
     * Argument expressions are still evaluated at the call site, even though nothing is printed.
     */
    public static void d(String msg) {
    }

    public static void i(String msg) {
    }

    public static void w(String msg) {
    }

    public static void e(String msg) {
    }
    
    /**
     * 显示系统的紧急错误，提醒程序忽略了某些关键的未处理的异常。
     * 
     * @param msg  显示的log内容
     */
    public static void system(String msg) {
    }
    
    /**
     * 显示程序调试的最详细信息，供调试输出使用。
     * 
     * @param msg  显示的log内容
     */
    public static void v(String msg) {
    }
    
}
