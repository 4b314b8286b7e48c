/*
 * One day's entry with yield_10k and apr_7day kept as strings.
 */
package com.aldator.oldpage.domain;

public class MonetaryFundBean {
    public String day;
    public String yield_10k;
    public String apr_7day;
}
