/*
 * One cashback record, with card, times, amount, status and title all held as strings.
 */
package com.aldator.oldpage.domain;

/**
 * 返现
 *
 */
public class CashBackBean {

	public String bank_card;
	public String cashback_time;
	public String create_time;
	public String money;
	public String status;
	public String title;

}
