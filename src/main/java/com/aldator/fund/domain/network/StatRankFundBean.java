/*
 * Pairs a FundInfoBean with its growth rate kept as a string.
 */
package com.aldator.fund.domain.network;

public class StatRankFundBean {
    public FundInfoBean fund;
    public String growth_rate;
}
