/*
 * One dividend or split event with its type, ratio, day and dividend.
 */
package com.aldator.oldpage.domain;

public class FundDetalisDividendOrSplitBean {
    public String event_type;
    public String split_ratio;
    public String day;
    public String dividend;
}
