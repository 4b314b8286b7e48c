/*
 * Static format checks for user input such as email, nickname, mobile number, verification code,
 * bank card number and amounts, plus one-decimal float formatting. Each regex check must match the
 * whole string, and the pattern is compiled anew on each call. isReal is the only method built
 * from others; it combines isRealAll with isNegativeZero.
 */
package com.aldator.oldpage.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegularUtils {

    public static boolean isEmail(String strEmail) {  
        if(strEmail.matches("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$"))
        	return true;  
        else  
            return false;  
    }
     
    
    /** 
     * 昵称正则 Checks if a nick name is a valid nick name.
     */  
    public static boolean isNickName(String string)  {  
        // Each of 1 to 15 characters must be a CJK ideograph in U+4E00–U+9FA5, an ASCII letter, a
        // digit or an underscore, so spaces, punctuation and the empty string fail.
        if(string.matches("^[\u4E00-\u9FA5_a-zA-Z0-9]{1,15}$"))  
            return true;    
        else  
            return false;  
    }
    
    
    
    
    /** 
     * 手机号码正则 Checks if a string is a valid phone_number.
     * @param string 
     * @return  
     */  
    public static boolean isPhoneNum(String string) {
    	// Exactly eleven digits starting with 1, e.g. "12345678901"; embedded spaces or a country
    	// prefix make it fail.
    	Pattern pattern = Pattern.compile("^1\\d{10}$");
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    } 
    
    public static boolean isCode(String string) {
        // Exactly six digits: "012345" passes, while "12345" and "1234567" fail.
        Pattern pattern = Pattern.compile("^\\d{6}$");
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }
    /** 
     * 判断一个数字或者一个字符串是否为0.00 元，只有为真的时候 才返回true。
     * @param string
     * @return 
     */  
    public static boolean isAmount(String string) {
    	// Matches "0", "0.00" or "0.0000", but not "0." or "00".
    	Pattern pattern = Pattern.compile("^[0](\\.[0]+)?$");
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    } 
    
    
    /** 
     * 判断一个数字或者一个字符串是否为一手，只有为真的时候 才返回true。
     * @param string
     * @return 
     */ 
    public static boolean isLot(String string){
    	// "0", "12" and "3.25" pass; "012", "1." and "1.234" fail.
    	Pattern pattern= Pattern.compile("^([0]|[1-9]\\d*)(\\.\\d{1,2})?$");
    	Matcher matcher=pattern.matcher(string);
    	return matcher.matches();
    }
    
    
    /** 
     * 判断一个字符串是否为最多两位小数的数字，且不是负数的零。
     * @param string
     * @return 
     */ 
    public static boolean isReal(String string){
    	boolean isRealAll=isRealAll(string);
    	boolean isNegativeZero=isNegativeZero(string);
    	
    	// Both patterns allow one or two decimals, so "-0", "-0.0" and "-0.00" are rejected here
    	// while "-0.5" still passes.
    	return isRealAll&&!isNegativeZero;
    }
    
    
    
    /** 
     * 判断一个字符串是否为最多两位小数的数字（可带负号）。
     * @param string
     * @return 
     */ 
    public static boolean isRealAll(String string){
    	Pattern pattern= Pattern.compile("^-?([0]|[1-9]\\d*)(\\.\\d{1,2})?$");
    	Matcher matcher=pattern.matcher(string);
    	return matcher.matches();
    }
    
    
    /** 
     * 判断一个数字或者一个字符串是否为负数的零
     * @param string
     * @return 
     */ 
    public static boolean isNegativeZero(String string){
    	Pattern pattern= Pattern.compile("^-0(\\.[0]{1,2})?$");
    	Matcher matcher= pattern.matcher(string);
    	return matcher.matches();
    }
    
    
 
    
    /** 
     * 判断字符串能否解析为浮点数
     */  
    public static boolean isNumber(String string)  {  
    	boolean b = false;
        try {
            // Null input and unparsable text both throw and end as false. parseFloat also accepts
            // forms like "1e3", "NaN", "Infinity" and surrounding whitespace, so true does not
            // mean plain digits.
            Float.parseFloat(string);
            b = true;
        } catch (Exception e){
        }
        return b;
    }
    
    /** 
     * 判断字符是空或者null
     * @param string
     * @return 
     */ 
    public static boolean isNullString(String string){
    	// Null, the empty string and the literal text "null" all count as empty.
    	if (TextUtils.isEmpty(string))
			return true;
		else if ("null".equals(string))
			return true;
		return false;
    }
    
    /**
     * 精确到小数点后一位
     * @param f_downloadTask
     * @return
     */
    public static String downloadTaskFormat(float f_downloadTask){
    	// Formatter rounds half-up in the default locale, e.g. 7.25f gives "7.3"; some locales
    	// print a comma as the separator.
    	String str_format= String.format("%.1f",f_downloadTask);
    	return str_format;
    }
	
	/** 
	 * 数字正则 Checks if a string consists only of digits.
	 */  
	public static boolean isNumbers(String string)  {
		// matches needs the whole string to be digits, and the * quantifier makes the empty string
		// return true.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher matcher = pattern.matcher(string);
		return matcher.matches();
	}  
	
	/** 
	 * 判断字母正则 Checks if a string is a single letter.
	 */  
	public static boolean isLetter(String str){
		Pattern pattern = Pattern.compile("[a-zA-Z]");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}
	
	
	   /** 
     * 判断是否是汉字
     * @param string 
     * @return  
     */  
    public static boolean isChinese_characters(String string) {
    	// Like isLetter, this tests exactly one character: "中" passes, "中文" fails.
    	Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }

    /**
     * 判断银行卡号码是16位还是19位
     * @param string
     * @return
     */
    public static boolean isBankNumber(String string) {
        Pattern pattern = Pattern.compile("^(\\d{16}|\\d{19})$");
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }

	
     /**
      * 始终返回null
      * @param createTime
      * @return
      */
     public static String getShowDate(String createTime) {
		return null;
    }
}
