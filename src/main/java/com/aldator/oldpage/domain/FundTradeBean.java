/*
 * Trading view of one fund: fee and purchase links, costs, company, NAV, period yields and ranks,
 * risk and share types, sale and scheduling flags, minimum amount and managers. The class is
 * serializable.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 基金交易
 * 
 */
public class FundTradeBean implements Serializable {
	public String create_date;
	public String fee_rule_url;
	public String code;
	public String cost_original;
	public String nickname;
	public String growth_rate_3_month;
	public String aip_url;//定投url
	public String buy_h5_url;
	public String company;
	public String rank_1_year;
	public String apr_7day;//七日年化
	public String yield_10k;//万份收益
	public String yield_1_year;
	public String yield_1_month;
	public String yield_3_month;
	public String cat_name;
	public String cat;
	public String cat2;
	public String cost_discount;
	public String NAV;    		//昨日净值
	public String rank_3_month;
	public String rank_1_week;
	public String risk_level;
	public String share_type;
	public String last_nav_time;
	public String yield_1_week;
	public String yield_start;
	public String yield_day;
	public boolean is_onsell;
	public boolean is_schedulable;
	/**
	 * This is boxed, so it is null when absent, while the two flags above default to false.
	 */
	public Double start_amount;
	public List<FundDetalisManagerBean> managers;

}
