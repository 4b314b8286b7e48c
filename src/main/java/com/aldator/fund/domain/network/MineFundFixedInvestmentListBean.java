/*
 * Serializable summary of one plan holding: name, boxed total money, dates, schedule state and
 * plan type, an IncrementBean of gains and the FundMineV2 entries inside it.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.List;

public class MineFundFixedInvestmentListBean implements Serializable {
    public String name;
    public Double total_money;
    public boolean is_redeemable; //是否可赎回
    public String join_time;    //加入时间
    public String last_nav_time;
    public String next_time;
    public boolean has_scheduled;
    public String plan_type;
    public String trans_msg;
    public IncrementBean increment;
    public List<FundMineV2> list;
}
