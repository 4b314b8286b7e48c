/*
 * One NAV point: day, NAV and growth rate, all as strings.
 */
package com.aldator.oldpage.domain;

public class FundDetalisNAVBean{
    public String day;
    public String NAV;
    public String growth_rate;
}
