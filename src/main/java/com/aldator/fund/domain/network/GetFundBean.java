/*
 * Extends ReceiveHeader with one FundDataBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFundBean extends ReceiveHeader {
    public FundDataBean data;
}
