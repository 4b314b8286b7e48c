/*
 * Serializable record of one deal: type, confirmation time and value, shares, money and cost as
 * strings, increments, NAV, uid and the related FundInfoBean.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;

public class RecordBean implements Serializable {
    public boolean is_trade;
    public String confirm_time;
    public String increment_single;
    public String shares;
    public String deal_type;
    public String money;
    public String cost_money;
    public String increment;
    public String cost;
    public String NAV;
    public String uid;
    public FundInfoBean fund;
    public String confirm_value;
}
