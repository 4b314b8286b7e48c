/*
 * One dated NAV point for a code, with growth rate and flags for split, ex and dividend days.
 */
package com.aldator.fund.domain.network;

public class NAVBean {
    public String NAV;
    public String day;
    public String growth_rate;
    public String code;
    public boolean is_split_day;
    public boolean is_ex_day;
    public boolean is_dividend_day;
}
