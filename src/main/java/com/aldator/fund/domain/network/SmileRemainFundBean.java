/*
 * One fund line of a plan: code, nickname and amount, all kept as strings.
 */
package com.aldator.fund.domain.network;

public class SmileRemainFundBean {
    public String code;//基金代码
    public String nickname;//基金昵称
    public String amount;//定投金额
}
