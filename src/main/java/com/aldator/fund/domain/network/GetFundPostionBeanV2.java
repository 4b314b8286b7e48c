/*
 * Extends ReceiveHeader with one FundPostionBeanV2 payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFundPostionBeanV2 extends ReceiveHeader{
    public FundPostionBeanV2 data;
}
