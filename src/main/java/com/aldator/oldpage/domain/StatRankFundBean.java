/*
 * Pairs a FundInfoBean with its growth_rate string inside a StatRankBean.
 */
package com.aldator.oldpage.domain;

public class StatRankFundBean {
    public String growth_rate;
    public FundInfoBean fund;
}
