/*
 * Holds one dividend's fund, bank and account details with its dates and amounts, all kept as
 * strings except the nested bank_info.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class DividendBean implements Serializable{
    public String trade_account;
    public String nav;
    public String fund_code;
    public SupportBankBean bank_info;
    public String ex_day;
    public String dividend;
    public String pay_day;
    public String bank_card;
    public String poundage;
    public String amount;
    public String record_day;
    public String fund_name;
    public String dividend_type;
    public String shares;
}
