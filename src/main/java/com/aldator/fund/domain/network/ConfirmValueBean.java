/*
 * Pairs a fund code with a per-share value and its date.
 */
package com.aldator.fund.domain.network;

public class ConfirmValueBean {

    public String code; // 基金的code

    public String value; // 单位份额收益

    public String confirm_time; // 基金的日期，如2016-06-03
}
