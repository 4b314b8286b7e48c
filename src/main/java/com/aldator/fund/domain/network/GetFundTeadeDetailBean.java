/*
 * Holds one FundTradeBean in data, where GetFundTeadeBean holds a list of them.
 */
package com.aldator.fund.domain.network;

public class GetFundTeadeDetailBean extends ReceiveHeader {
    public FundTradeBean data;
}
