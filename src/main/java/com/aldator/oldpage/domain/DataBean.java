/*
 * Home page data: calculation and current times, held funds, the overall increment and
 * per-category totals.
 */
package com.aldator.oldpage.domain;

import java.util.List;

/**
 *
 * 首页数据
 *
 */
public class DataBean {

	public String calc_time;
	public String current_time;
	public List<FundBean> funds;
	public IncrementBean increment;
	public List<FundCateBean> info;

}
