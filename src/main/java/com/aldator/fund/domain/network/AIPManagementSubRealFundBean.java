/*
 * Schedule details for one fund: whether a plan is on, plus its frequency, amount, day and next
 * time.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class AIPManagementSubRealFundBean implements Serializable {
    public String frequency;
    public boolean is_on_aip;
    public Double amount;
    public Integer schedule_day;
    public String next_time;
}
