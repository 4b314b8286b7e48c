/*
 * Serializable recommended fund: identity, company and category, sale and aip flags, purchase and
 * fee links, rankings and yields over several periods, start amount and cost fields. All rates,
 * ranks and costs are strings, so sorting or comparing them needs parsing first; only start_amount
 * is numeric, as a nullable Double.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class FundRecommendBean implements Serializable {

    public String code;
    public String nickname;
    public String cat;
    public boolean is_onsell;
    public String company;
    public String cat2;
    public String rank_1_week;
    public String rank_1_year;
    public String risk_level;
    public String yield_1_month;
    public String buy_h5_url;
    public String last_nav_time;
    public String growth_rate_3_month;
    public String fee_rule_url;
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
    public String cost_discount;
    public String share_type;
    public String cost_original;
    public String cat_name;
    public String create_date;
}
