/*
 * Extends ReceiveHeader with one FundPerformanceBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFundPerformanceBean extends ReceiveHeader {
    public FundPerformanceBean data;
}
