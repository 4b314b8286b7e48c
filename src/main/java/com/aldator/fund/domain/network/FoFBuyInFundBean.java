/*
 * One fund in a buy-in list; amount is a boxed Double, so it can be null.
 */
package com.aldator.fund.domain.network;

public class FoFBuyInFundBean {
    public String fund_code;
    public String fund_name;
    public Double amount;
}
