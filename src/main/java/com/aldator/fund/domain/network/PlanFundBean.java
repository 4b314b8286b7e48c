/*
 * One fund inside a plan deal, with amount and shares kept as strings.
 */
package com.aldator.fund.domain.network;

public class PlanFundBean {
    public String code;
    public String nickname;
    public String amount;
    public String shares;
}
