/*
 * Formats numeric strings for display through BigDecimal and default-locale NumberFormat
 * instances, so grouping and decimal marks follow the device locale. The amount formatters return
 * 0.00 for an empty string or the text null. Other non-numeric text makes BigDecimal throw
 * NumberFormatException, and a null str throws on equals.
 */
package com.aldator.fund.utils;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * 数字格式化的工具类
 */
public class DigitalUtil {
	
	public static String NumberFormat(String str){
		String loanAmountStr = "";
		
		if(!str.equals("") && !str.equals("null")){
			// BigDecimal keeps the sign and any exponent, so a negative amount keeps its minus sign and
			// "1E-5" formats as 0.00.
			BigDecimal bigLoanAmount = new BigDecimal(str);
			NumberFormat currency = NumberFormat.getCurrencyInstance(); //建立货币格式化引用
			
			loanAmountStr = currency.format(bigLoanAmount); //格式化货币
			// Removes U+FFE5, the fullwidth yen sign; a currency symbol in any other form stays in
			// the result.
			loanAmountStr = loanAmountStr.replace("\uffe5", "");
		}else{
			loanAmountStr = "0.00";
		}
		
		return loanAmountStr;
	}
	
	public static String PercentFormat(String str,int mum){
		BigDecimal interest_ratebigStr = new BigDecimal(str);
		NumberFormat nt = NumberFormat.getPercentInstance();
		// The percent format multiplies by 100, so 0.0525 with mum 2 gives 5.25%.
		nt.setMinimumFractionDigits(mum);
		String interestRateStr = nt.format(interest_ratebigStr);
		return interestRateStr;
	}
	
	public static String DecimalNumberFormat(String str){
		String loanAmountStr = "";
		
		if(!str.equals("") && !str.equals("null")){
			BigDecimal bigLoanAmount = new BigDecimal(str);
			NumberFormat nf = NumberFormat.getNumberInstance();
			// Only the minimum is set, and the default maximum of 3 still applies, so 1234.5678
			// becomes 1,234.568 in an English locale.
			nf.setMinimumFractionDigits(2);
			loanAmountStr= nf.format(bigLoanAmount);
		}else{
			loanAmountStr = "0.00";
		}
		
		return loanAmountStr;
	}

	public static String strNumberFormat(String str,int count){
		String loanAmountStr = "";

		if(!str.equals("") && !str.equals("null")){
			BigDecimal bigLoanAmount = new BigDecimal(str);
			NumberFormat nf = NumberFormat.getNumberInstance();
			// A count above 3 also raises the maximum, so it fixes the digits exactly; smaller
			// counts still allow up to 3.
			nf.setMinimumFractionDigits(count);
			loanAmountStr= nf.format(bigLoanAmount);
		}else{
			loanAmountStr = "0.00";
		}

		return loanAmountStr;
	}

	public static String DecimalNumberParse(String str){
		BigDecimal bd = new BigDecimal(str);
		// Always four decimals, half away from zero: 1.23455 gives 1.2346 and 2 gives 2.0000.
		bd=bd.setScale(4,BigDecimal.ROUND_HALF_UP);
		return bd.toString();
	}

}
