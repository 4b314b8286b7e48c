/*
 * A user's fund in the newer format, with totals, category name, dividend tag, holding page link
 * and in-transit count.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;

/**
 * 更新后用户添加过的基金
 */
public class FundMineV2 implements Serializable {
    public String code;
    public IncrementBean increment;
    public String total_money;//总价值
    public String nickname;
    public String cat;
    public String last_nav_time;
    public String cat_name;
    public String dividend_tag;
    public String hold_page_url;
    public int count_in_transit;
    /**
     * These are boxed Booleans, so they are null when absent, unlike the primitive day flags in
     * FundBean.
     */
    public Boolean is_ex_day;           //基金除息日
    public Boolean is_dividend_day;     //基金分红日
    public Boolean is_split_day;//基金拆分日
}
