/*
 * Pairs a FundInfoBean with percent and value strings in a level's fund_list.
 */
package com.aldator.oldpage.domain;

public class StatRiskFundListBean {
    public String percent;
    public FundInfoBean fund;
    public String value;
}
