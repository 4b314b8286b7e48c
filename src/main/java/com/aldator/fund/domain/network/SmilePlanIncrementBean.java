/*
 * Plan totals held as floats, plus a start time string.
 */
package com.aldator.fund.domain.network;

public class SmilePlanIncrementBean {
    public float total_value; //累计收益
    public float total_percent;//累计收益率
    public float total;//总投入
    public String start_time; //开始时间
}
