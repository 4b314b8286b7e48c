/*
 * One stock in a fund report, with its share of NAV.
 */
package com.aldator.oldpage.domain;

/**
 * 
 * 基金季报成分
 * 
 * 
 */
public class FundDetalisStockListBean {
	public String stock_name;
	public String stock_wind_code;
	public Double stock_to_nav;
}
