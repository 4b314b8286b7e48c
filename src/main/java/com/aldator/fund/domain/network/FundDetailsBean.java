/*
 * Fund detail figures: increment, holding, value, shares and totals, all as strings.
 */
package com.aldator.fund.domain.network;

public class FundDetailsBean {

    public String increment;
    public String hold;
    public String value;
    public String shares;
    public String hold_total;
    public String increment_accumulated;
}
