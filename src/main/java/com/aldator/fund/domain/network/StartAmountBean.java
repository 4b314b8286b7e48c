/*
 * Two boxed minimum purchase amounts, so a missing value stays null.
 */
package com.aldator.fund.domain.network;

public class StartAmountBean {
    public Double start_amount;//计划起购金额
    public Double aip_start_amount;//智能定存起购金额
}
