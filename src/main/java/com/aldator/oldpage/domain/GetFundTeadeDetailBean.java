/*
 * Wraps a FundTradeBean payload in data alongside the inherited success flag.
 */
package com.aldator.oldpage.domain;

public class GetFundTeadeDetailBean extends ReceiveHeader {
    public FundTradeBean data;
}
