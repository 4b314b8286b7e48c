/*
 * Wallet summary: code, name, total money, single-day figure, last net value time and an
 * in-transit count, with numbers as nullable boxed types.
 */
package com.aldator.fund.domain.network;

public class FundWalletBean {
    public Double total_money;
    public String code;
    public String name;
    public Double single_day;
    public String last_nav_time;
    public Integer count_in_transit;
}
