/*
 * Extends ReceiveHeader with one FundDetalisInfoBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFundDetalisInfoBean extends ReceiveHeader {
    public FundDetalisInfoBean data;
}
