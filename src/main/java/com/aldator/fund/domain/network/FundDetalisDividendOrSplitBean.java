/*
 * One dividend or split event: day, event_type, and split ratio or dividend as strings.
 */
package com.aldator.fund.domain.network;

public class FundDetalisDividendOrSplitBean {
    public String day;
    public String event_type;
    public String split_ratio;
    public String dividend;
}
