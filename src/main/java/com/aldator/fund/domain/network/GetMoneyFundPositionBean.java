/*
 * Extends ReceiveHeader with one MineFundListBean payload held in data.
 */
package com.aldator.fund.domain.network;

/**
 * 持仓
 * 活期和定期
 */
public class GetMoneyFundPositionBean extends ReceiveHeader {
    public MineFundListBean data;
}
