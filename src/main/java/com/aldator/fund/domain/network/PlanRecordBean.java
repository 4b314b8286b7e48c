/*
 * One numbered plan purchase with its creation time and PlanFundBean deals.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class PlanRecordBean {
    public int serial;
    public String create_time;
    public List<PlanFundBean> deals;
}
