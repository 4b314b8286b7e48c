/*
 * Two fee amounts as boxed Doubles; either may be null.
 */
package com.aldator.fund.domain.network;

public class FofFeeBean {
    public Double fare;
    public Double market_fare;
}
