/*
 * One net value row: day, growth rate, NAV and NCV, all strings.
 */
package com.aldator.fund.domain.network;

public class FundDetalisNAVBean {
    public String day;
    public String growth_rate;
    public String NAV;
    public String NCV;
}
