/*
 * Serializable record of one holding or deal, pairing a FundInfoBean with shares, costs, values
 * and times kept as strings.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class RecordBean implements Serializable {

    public FundInfoBean fund;
    public String uid;
    public String shares;
    public String cost;
    public String money;
    public String NAV;
    public String deal_type;
    public String confirm_time;
    public String increment;
    public String increment_single;
    public String confirm_value;
    public String cost_money;

    /**
     * Primitive, so it reads false when it is never set.
     */
    public boolean is_trade;
}
