/*
 * Income summary with total yield, market value, start time and total percent, all as strings.
 */
package com.aldator.fund.domain.network;

public class FofPositionIncomeBean {
    public String total_yield;
    public String market_value;
    public String start_time;
    public String total_percent;
}
