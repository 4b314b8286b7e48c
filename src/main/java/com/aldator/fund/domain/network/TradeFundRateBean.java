/*
 * Fee figures for a trade: discount, market fare, fare and rate, all strings.
 */
package com.aldator.fund.domain.network;

public class TradeFundRateBean {
    public String discount;
    public String market_fare;
    public String fare;
    public String rate;
}
