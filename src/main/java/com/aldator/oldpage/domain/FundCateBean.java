/*
 * A fund type with its display colour and total value string.
 */
package com.aldator.oldpage.domain;

/**
 * 基金类型信息
 *
 */
public class FundCateBean {

	public String fund_color;
	public String fund_type;
	public String total_value;

}
