/*
 * Serializable aip record: serial, fund, amount, frequency, schedule day, next time, status, share
 * type, risk level and the bank card, trade account and bank info it uses; amount and schedule_day
 * are nullable boxed types.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class FundTradeAipBean implements Serializable {

    public String aip_serial;
    public String risk_level;
    public String frequency;
    public String bank_card;
    public String fund_name;
    public Double amount;
    public Integer schedule_day;
    public String trade_account;
    public SupportBankBean bank_info;
    public String status;
    public String fund_code;
    public String share_type;
    public String next_time;
}
