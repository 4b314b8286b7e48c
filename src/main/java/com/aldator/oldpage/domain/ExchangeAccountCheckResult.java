/*
 * The trade and fund account strings returned when checking an account before an exchange.
 */
package com.aldator.oldpage.domain;

/**
 * 兑换时，用户是否有交易尖账号的结果
 */
public class ExchangeAccountCheckResult{
    public String trade_account;
    public String fund_account;
}
