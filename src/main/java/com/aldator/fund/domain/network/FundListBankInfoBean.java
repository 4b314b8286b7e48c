/*
 * Serializable holding of one fund under one bank card and trade account: share and dividend
 * types, market value and shares; is_changing_dividend_type starts false.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class FundListBankInfoBean implements Serializable{
    public SupportBankBean bank_info;
    public String bank_card;
    public String share_type;
    public String dividend_type;
    public String market_value;
    public String trade_account;
    public String shares;
    public boolean is_changing_dividend_type = false;
}
