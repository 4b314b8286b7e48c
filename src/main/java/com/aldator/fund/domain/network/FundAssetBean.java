/*
 * Serializable asset group under one bank card and trade account, with a status and the held share
 * entries in list.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;

public class FundAssetBean implements Serializable {

    public SupportBankBean bank_info;
    public String status;
    public String bank_card;
    public String trade_account;
    public ArrayList<FundSharesBean> list;
}
