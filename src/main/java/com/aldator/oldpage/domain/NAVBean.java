/*
 * One day's NAV for a code, with growth rate and ex, split and dividend day flags.
 */
package com.aldator.oldpage.domain;

public class NAVBean {
    public String NAV;
    public String code;
    public String day;
    public String growth_rate;
    public boolean is_ex_day;
    public boolean is_split_day;
    public boolean is_dividend_day;
}
