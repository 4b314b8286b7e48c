/*
 * One rank row: name, rank and yield, all strings.
 */
package com.aldator.fund.domain.network;

public class FundRankYieldBean {
    public String name;
    public String rank;
    public String yield_data;
}
