/*
 * Describes a bank card as a FundsWhereabout destination for redeemed money. It builds display
 * text from bank_info and bank_card and reports kind 1. When bank_info is null, getIcon returns
 * null and getName and getLimit return "".
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;

public class RedeemToBankBean implements Serializable,FundsWhereabout {
    public String trade_account;
    public String bank_card;
    public ArrayList<ProductFundRedeemableBean> fund_list;
    public SupportBankBean bank_info;
    @Override
    public String getIcon() {
        if (bank_info!=null){
            return bank_info.img;
        }
        return null;
    }

    @Override
    public String getName() {
        if (bank_info!=null){
            return bank_info.name;
        }
        return "";
    }

    @Override
    public String getDetail() {
        String card = "";
        // Only a card longer than four characters gets the tail label, so "6222001234" yields
        // "(尾号1234)", while a card of exactly four characters yields "".
        if (bank_card.length()>4){
            card = "(尾号"+bank_card.substring(bank_card.length()-4)+")";
        }
        return card;
    }

    @Override
    public String getLimit() {
        if (bank_info != null){
            return " 单笔支付限额"+bank_info.single_limit+"万，日限额"+bank_info.day_limit+"万";
        }
        return "";
    }

    @Override
    public String getTradeAccount() {
        return trade_account;
    }

    @Override
    public Double getRedeemableShares() {
        // Only the first fund entry counts; a null or empty list gives 0.0.
        if (fund_list != null  && fund_list.size()>0){
            return fund_list.get(0).redeemable_shares;
        }
        return 0.0;
    }

    @Override
    public int getKind() {
        // Returns 1, where RedeemToWalletBean returns 0.
        return 1;
    }
}
