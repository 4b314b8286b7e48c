/*
 * One combination cashback record: card, times, amount, status and title, all as strings.
 */
package com.aldator.oldpage.domain;

/**
 * 组合返现
 *
 */
public class ExchangeBackBean {

	public String bank_card;
	public String create_time;
	public String exchange_time;
	public String money;
	public String status;
	public String title;

}
