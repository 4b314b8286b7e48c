/*
 * Extends ReceiveHeader with one FundDetalisStockBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFundDetalisStockBean extends ReceiveHeader {
    public FundDetalisStockBean data;
}
