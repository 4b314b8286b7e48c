/*
 * Extends ReceiveHeader with one FundMeasureBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFundMeasureBean extends ReceiveHeader {
    public FundMeasureBean data;
}
