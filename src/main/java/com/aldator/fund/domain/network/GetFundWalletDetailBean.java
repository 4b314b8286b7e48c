/*
 * Extends ReceiveHeader with one FundWalletDetailBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFundWalletDetailBean extends ReceiveHeader{
    public FundWalletDetailBean data;
}
