/*
 * Describes one fund inside a plan with its share and display color; real_info holds that fund's
 * own frequency, amount and schedule.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class AIPManagementSubFundBean implements Serializable {
    public String fund_code;
    public String nickname;
    public String form_type;
    public Double amount;
    public boolean any_change;
    public Double fund_percent;
    public String color;
    public AIPManagementSubRealFundBean real_info;
}
