/*
 * Extends ReceiveHeader with one FundWalletPositionBean payload held in data.
 */
package com.aldator.fund.domain.network;

/**
 * 获取活期宝持仓详情
 */
public class GetFundWalletPositionBean extends ReceiveHeader{
    public FundWalletPositionBean data;
}
