/*
 * Serializable entry for one held fund, used as the element type of FofPositionV2Bean.list. Money
 * is held as a string; the three day flags are boxed Booleans, so each can be null as well as true
 * or false, and a null one throws if auto-unboxed in a condition.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class FundMineV2 implements Serializable {
    public String code;                 // 基金code
    public String cat;                  // 基金类型
    public String cat_name;             // 基金类型名字
    public String nickname;             //基金昵称
    public String last_nav_time;        //最新单位净值时间
    public String total_money;          //总金额
    public String hold_page_url;        //查看持仓
    public IncrementBean increment;      //结构体
    public int count_in_transit;        //（净值确认中）
    public String dividend_tag;         // 今日公告标签
    public Boolean is_ex_day;              // 基金今日是否除权
    public Boolean is_split_day;           // 基金今日是否分拆
    public Boolean is_dividend_day;        // 基金今日是否分红

}
