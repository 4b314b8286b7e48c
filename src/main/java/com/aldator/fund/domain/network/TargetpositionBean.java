/*
 * Serializable holding summary for one product: total money, run days, transit count, status
 * messages, redeemability, target rate, increment and the funds held as FundMineV2 items.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;

public class TargetpositionBean implements Serializable {

    public Double total_money;
    public String product_name;
    public String product_code;
    public int run_days;//运行天数
    /**
     * Primitive counts and flags read 0 or false when unset; the Double fields may be null.
     */
    public int count_in_transit;
    public String last_nav_time;
    public String status_msg;
    public String trans_msg;
    public boolean is_redeemable;
    public Double target_rate;//目标收益率
    public String target_status;
    public String build_time;
    public String join_time;
    public String start_amount;
    public IncrementBean increment;
    public String risk_ability;
    public String current_time;
    public ArrayList<FundMineV2> fund_list;
}
