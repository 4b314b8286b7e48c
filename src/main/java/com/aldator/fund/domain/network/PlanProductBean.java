/*
 * Serializable description of one plan product: open and sale state, serial, title, int start
 * amount, membership, allowed schedule days, risk ability, its PlanProductFundBean list and time
 * window. The lower group reports the member's own state in the plan and the page urls.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanProductBean implements Serializable {
    public boolean is_open; //是否开放申购
    public String plan_id;
    public int serial;
    /**
     * Boxed, unlike serial, so it may be null when unset while serial defaults to 0.
     */
    public Integer prev_times;
    public String title;
    public int start_amount;
    public boolean is_member;
    public boolean is_onsell;
    public ArrayList<Integer> schedule_days; //定投日
    public String risk_ability;
    public ArrayList<PlanProductFundBean> fund_list;
    public String start_time;
    public String end_time;
    public String frequency; //支持的定投周期 TW,ME,TM

    public String confirm_date;  //下一确认日期
    public String total_amount; //计划累计购买基金总额
    public boolean has_scheduled; //是否存在定投计划
    public boolean has_purchased; //是否存在购买计划
    public String buy_h5_url; //购买页面
    public String aip_url; //定投管理页面
    public String edit_aip_url; //定投修改页
}
