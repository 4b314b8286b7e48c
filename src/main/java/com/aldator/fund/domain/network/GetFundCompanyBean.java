/*
 * Extends ReceiveHeader with one FundCompanyBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFundCompanyBean extends ReceiveHeader {
    public FundCompanyBean data;
}
