/*
 * Serializable fixed-investment plan: money, time range, frequency, schedule day, next run, status
 * and the fund it targets. Only schedule_day is numeric; money and cost are strings.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class FixedInvestRecordBean implements Serializable {
    public String uid;
    public String money;
    public String start_time;
    public String end_time;
    public String frequency;
    public int schedule_day;
    public FundInfoBean fund;
    public String cost;
    public String next_time;
    public String status;
    public String end_confirm_time;
}
