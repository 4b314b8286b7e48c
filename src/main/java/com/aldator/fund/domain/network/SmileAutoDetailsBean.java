/*
 * Schedule settings: frequency, trade account, times, a wallet flag stored as an int, schedule day
 * and bank card.
 */
package com.aldator.fund.domain.network;

public class SmileAutoDetailsBean {
    public String frequency;
    public String trade_account;
    public Integer times;
    public int is_wallet;
    public Integer schedule_day;
    public BankCardBean bank;
}
