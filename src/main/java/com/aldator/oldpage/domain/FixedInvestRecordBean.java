/*
 * One regular-investment plan: cost and amount, frequency, schedule and confirm dates, status, uid
 * and fund. The class is serializable.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;

/**
 * 定期定额列表的item中的内容
 *
 */
public class FixedInvestRecordBean implements Serializable{

	public String cost;
	public String end_confirm_time;
	public String end_time;
	public String frequency;
	public FundInfoBean fund;               // 基金信息
	public String money;
	public String next_time;
	/**
	 * Holds 0 when absent, because an int field cannot be null.
	 */
	public int schedule_day;
	public String start_time;
	public String status;
	public String uid;

}
