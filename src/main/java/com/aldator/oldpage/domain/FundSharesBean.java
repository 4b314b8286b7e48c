/*
 * One fund's shares within an asset account: name, total and sellable shares, category, confirm
 * time, and dividend and share types. The class is serializable.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;

/**
 * 
 * 基金资产
 * 
 */
public class FundSharesBean implements Serializable {
	public String nickname;
	public String total_shares;     //总份额
	public String redeemable_shares;//可卖份额
	public String code;
	public String cat;
	public String cat_name;
	public String confirm_time;
	public String dividend_type;        //分红方式
	public String market_value;
	public String share_type;
	public boolean is_changing_dividend_type;  //判断分红方式是否正在变更(用于锁定分红方式切换按钮，不允许并发多笔变更提交)
}
