package com.aldator.oldpage.domain;

/**
 * 实际持有信息
 *
 */
public class FundDetailsBean {

	/**
	 * All amounts are strings; parse them before adding or comparing values.
	 */
	public String shares;//当前持仓份额
	public String hold_total;//累计持有金额
	public String increment_accumulated;//累计收益
	public String hold;//当前持有金额
	public String increment;//今日收益
	public String value;//今日市值

}
