/*
 * Serializable redeemable view: trade account, bank card with SupportBankBean info, and per-fund
 * redeemable shares.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductRedeemableBean implements Serializable {
    public String trade_account;
    public String bank_card;
    public SupportBankBean bank_info;
    public ArrayList<ProductFundRedeemableBean> fund_list;
}
