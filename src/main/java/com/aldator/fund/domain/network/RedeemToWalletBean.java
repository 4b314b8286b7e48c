/*
 * Describes a wallet account as a FundsWhereabout destination for redeemed money. It returns a
 * fixed display name, the bank name in parentheses, empty limit text and kind 0.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class RedeemToWalletBean implements Serializable,FundsWhereabout {
    public String bank_name;
    public String img;
    public String trade_account;
    public Double redeemable_shares;

    @Override
    public String getIcon() {
        return img;
    }

    @Override
    public String getName() {
        return "超级现金宝";
    }

    @Override
    public String getDetail() {
        return "("+bank_name+")";
    }

    @Override
    public String getLimit() {
        return "";
    }

    @Override
    public String getTradeAccount() {
        return trade_account;
    }

    /**
     * Returns the stored boxed value as is, so it may be null, whereas RedeemToBankBean falls back
     * to 0.0.
     */
    @Override
    public Double getRedeemableShares() {
        return redeemable_shares;
    }

    @Override
    public int getKind() {
        return 0;
    }
}
