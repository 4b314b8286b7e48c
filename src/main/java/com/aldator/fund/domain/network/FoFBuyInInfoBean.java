/*
 * Buy-in details: accounts, bank, confirm date, fees, a can-buy flag and the funds bought; fare
 * and market_fare may be null.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class FoFBuyInInfoBean {
    public String trade_account;
    public String bank_card;
    public String confirm_date;
    public SupportBankBean bank_info;
    public Double fare;
    public Double market_fare;
    public boolean can_buy_in;
    public List<FoFBuyInFundBean> fund_list;
}
