/*
 * Wallet balance offered as a FundsProvider payment source. It has a fixed display name and kind
 * 0, and its balance also serves as its limit.
 */
package com.aldator.fund.domain.network;

import com.aldator.oldpage.utils.NumberUtil;

import java.io.Serializable;

public class WalletAssetBean implements Serializable,FundsProvider {
    public String bank_name;
    public int discount;
    public String img;
    public Double money;
    public String trade_account;

    /**
     * This is the only constructor, so Java adds no no-argument one and every field must be passed
     * in.
     */
    public WalletAssetBean(String bank_name, int discount, String img, Double money, String trade_account) {
        this.bank_name = bank_name;
        this.discount = discount;
        this.img = img;
        this.money = money;
        this.trade_account = trade_account;
    }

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
    public int getDiscount() {
        return discount;
    }

    @Override
    public String getLimit() {
        // Formats money with NumberUtil.numberFormat and appends 元, while getSingleLimit returns
        // the raw value, so money 1500.0 gives "1500.0" there.
        return NumberUtil.numberFormat(money.doubleValue())+"元";
    }

    @Override
    public String getTradeAccount() {
        return trade_account;
    }

    @Override
    public String getSingleLimit() {
        return money+"";
    }

    @Override
    public int getKind() {
        return 0;
    }
}
