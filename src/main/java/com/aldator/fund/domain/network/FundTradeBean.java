/*
 * Serializable trading view of a fund, carrying every field of FundRecommendBean plus NAV and a
 * managers list. Neither class extends the other, so a field added to one is not added to the
 * other.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.List;

public class FundTradeBean implements Serializable {

    public String code;
    public String nickname;
    public String cat;
    public boolean is_onsell;
    public String company;
    public String cat2;
    /**
     * Named in uppercase, unlike the snake_case names around it, and held as a string.
     */
    public String NAV;
    public String rank_1_week;
    public String rank_1_year;
    public String risk_level;
    public String yield_1_month;
    public String buy_h5_url;
    public String last_nav_time;
    public String growth_rate_3_month;
    public String apr_7day;
    public String rank_3_month;
    public boolean is_schedulable;
    public String yield_10k;
    public String aip_url;
    public String yield_1_week;
    public String yield_start;
    public String yield_1_year;
    public String yield_3_month;
    public String yield_day;
    public Double start_amount;
    public String share_type;
    public String cat_name;
    public String fee_rule_url;
    public String cost_discount;
    public String create_date;
    public String cost_original;
    /**
     * FundDetalisManagerBean implements Serializable, so its entries here can be written along
     * with this object.
     */
    public List<FundDetalisManagerBean> managers;
}
