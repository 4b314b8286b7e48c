/*
 * A confirmation entry: a code, its confirm time and the confirmed value, all as strings.
 */
package com.aldator.oldpage.domain;

/**
 *
 * 确认
 *
 */
public class ConfirmValueBean {

	public String code;
	public String confirm_time;
	public String value;

}
