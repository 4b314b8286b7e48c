/*
 * Extends ReceiveHeader with one FundManagerBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFundManagerBean extends ReceiveHeader {
    public FundManagerBean data;
}
