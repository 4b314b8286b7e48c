/*
 * A fund-of-funds holding with its bank card, totals, yesterday's yield and sub-fund list. The
 * class is serializable.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;
import java.util.List;

/**
 * fof组合
 *
 */
public class FOFBean implements Serializable{

	public String bank_card;
	public SupportBankBean bank_info;
	public int count_in_transit;
	public String date;
	public String fof_code;
	public String name;
	public String start_amount;
	public double total_money;
	public String trade_account;
	public List<FofSubFundsBean> sub_fund;
	public double yield_day;//昨日收益
	/**
	 * Starts true, so it stays true unless the source sets it false.
	 */
	public boolean has_trans = true;

}
