/*
 * Two boxed fees, fare and market_fare, either of which may be null.
 */
package com.aldator.fund.domain.network;

public class PlanFeeBean {
    public Double fare;
    public Double market_fare;
}
