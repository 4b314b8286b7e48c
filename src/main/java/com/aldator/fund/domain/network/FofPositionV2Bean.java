/*
 * Serializable position for one fund of funds: status, money, join and net value times, aip
 * settings, redeemability, a target profit and the member funds as FundMineV2 entries.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;

public class FofPositionV2Bean implements Serializable {

    public Double aip_start_amount;
    public String aip_status;
    public boolean is_on_aip;
    public String fof_code;
    public String start_amount;
    public boolean is_redeemable;
    public String last_nav_time;
    public String join_time;
    public String name;
    public String status;
    public Double total_money;
    public int count_in_transit;
    public String trans_msg;
    public String risk_ability;
    public boolean has_target;
    public IncrementBean increment;
    /**
     * A primitive double that reads 0 when unset; has_target is the separate flag beside it.
     */
    public double target_profit;
    public String aip_id;
    public ArrayList<FundMineV2> list;
}
