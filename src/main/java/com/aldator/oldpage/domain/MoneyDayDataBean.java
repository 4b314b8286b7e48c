/*
 * Same three string fields as MonetaryFundBean, declared in another order.
 */
package com.aldator.oldpage.domain;

public class MoneyDayDataBean {
    public String day;
    public String apr_7day;
    public String yield_10k;
}
