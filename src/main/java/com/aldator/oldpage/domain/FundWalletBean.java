/*
 * Wallet summary for one fund: code, name, yesterday's total yield, market value and in-transit
 * count.
 */
package com.aldator.oldpage.domain;

public class FundWalletBean {
    public String code;//code
    public String name;//基金名称
    public Double single_day;//总昨日收益
    public Double total_money;//基本的市值

    public String last_nav_time;
    public Integer count_in_transit;//在途笔数
}
