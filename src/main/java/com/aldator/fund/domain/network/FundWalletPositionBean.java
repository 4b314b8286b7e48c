/*
 * Holds one wallet position as public fields with no behavior of its own, and
 * GetFundWalletPositionBean carries it as data.
 */
package com.aldator.fund.domain.network;

public class FundWalletPositionBean{

    public String code;
    public String name;
    /**
     * Boxed Double and Integer fields stay null when unset, while the primitive boolean fields
     * default to false.
     */
    public Double single_day;
    public Double total_money;
    public String current_fund;
    public String current_fund_name;
    public Double accumulated;
    public boolean is_redeemable;
    public String trans_info;
    public Double start_amount;
    public boolean has_aiped;
    public Integer aip_id;
    public boolean is_member;
    public String last_nav_time;
    public String img_url;
    public String title_info;
}
