/*
 * Holding statistics for a fund as nullable Doubles (shares, totals, daily and total percentages,
 * net value), plus hold_time as a string.
 */
package com.aldator.fund.domain.network;

public class FundDetailsStatBean {
    public Double shares;
    public Double total;
    public Double value;
    public Double single_day;
    public Double increment_accumulated;
    public Double total_percent;
    public Double increment;
    public Double single_day_percent;
    public Double hold;
    public Double nav;
    public String hold_time;
}
