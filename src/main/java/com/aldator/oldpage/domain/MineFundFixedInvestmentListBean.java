/*
 * Serializable summary of one plan: its type, total money, schedule times and increment, plus its
 * FundMineV2 holdings.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;
import java.util.List;

public class MineFundFixedInvestmentListBean implements Serializable{
    public String plan_type;
    public Double total_money;
    public String last_nav_time;
    public String name;
    /**
     * Primitive booleans here read false when unset, unlike boxed fields that read null.
     */
    public boolean is_redeemable;
    public boolean has_scheduled;
    public List<FundMineV2> list;
    public String trans_msg;
    public String join_time;
    public IncrementBean increment;
    public String next_time;
}
