/*
 * One period's yield money and rate keyed by start_time, all as strings.
 */
package com.aldator.oldpage.domain;

public class StatIncomeBean {
    public String start_time;
    public String yield_money;
    public String yield_rate;
}
