/*
 * One fund within a risk bucket, with its percent and value kept as strings.
 */
package com.aldator.fund.domain.network;

public class StatRiskFundListBean {
    /**
     * percent : 0
     * value : 0
     * fund : {...}
     */

    public String percent;
    public String value;
    public FundInfoBean fund;
}
