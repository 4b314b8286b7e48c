/*
 * Same three string fields as MonetaryFundBean: apr_7day, day and yield_10k.
 */
package com.aldator.fund.domain.network;

public class MoneyDayDataBean {
    public String apr_7day;
    public String day;
    public String yield_10k;
}
