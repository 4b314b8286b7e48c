/*
 * Extends ReceiveHeader with one FundRankBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFundRankBean extends ReceiveHeader {
    public FundRankBean data;
}
