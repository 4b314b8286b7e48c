/*
 * Extends ReceiveHeader with one FundDetailsGraphBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFundDetailsGraphBean extends ReceiveHeader {
    public FundDetailsGraphBean data;
}
