/*
 * Holding statistics for one fund: NAV, shares, holding, totals, single-day and accumulated
 * figures. All are nullable Doubles except hold_time.
 */
package com.aldator.oldpage.domain;

public class FundDetailsStatBean {
    public Double nav;
    public String hold_time;
    public Double shares;
    public Double hold;
    public Double total_percent;
    public Double total;
    public Double single_day_percent;
    public Double single_day;
    public Double increment_accumulated;
    public Double increment;
    public Double value;

}
