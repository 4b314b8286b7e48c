/*
 * One fund holding on one bank card: trade account, card details, shares, market value, and
 * dividend and share types. The class is serializable.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;

/**
 *
 * 基金银行卡
 * 
 */
public class FundListBankInfoBean implements Serializable {
	public String trade_account;//交易账号
	public String bank_card; 	//对应银行卡
	public SupportBankBean bank_info;	 //银行卡详细信息
	public String shares;		//总份额
	public String market_value;//市值
	public String dividend_type;   //分红方式
	public String share_type;      //份额类型
	public boolean is_changing_dividend_type = false;  //判断分红方式是否正在变更(用于锁定分红方式切换按钮，不允许并发多笔变更提交)
}
