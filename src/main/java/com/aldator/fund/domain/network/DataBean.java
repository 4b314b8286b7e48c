/*
 * Groups fund categories, funds, the calculation and current times, and an increment summary.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class DataBean {
	public List<FundCateBean> info;
	public List<FundBean> funds;
	public String calc_time;
	public String current_time;
	public IncrementBean increment;

	public DataBean() {
	}
}
