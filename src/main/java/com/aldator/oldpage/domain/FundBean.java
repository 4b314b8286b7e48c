/*
 * A fund the user has added, with code, name, category, shares, calendar-day flags and its
 * increment. The class is serializable.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;

/**
 * 
 * 
 * 用户添加过的基金
 * 
 *
 */
public class FundBean implements Serializable{

	public String nickname;
	public String code;
	public String cat;
	public String shares;
	public boolean has_trade = false;
	public boolean is_ex_day;           //是否除息日
	public boolean is_dividend_day;     //是否分红日
	public boolean is_split_day;        //是否拆分日
	public String last_nav_time;
	public IncrementBean increment;

	public FundBean() {
	}

	/**
	 * Maps category to cat and navDate to last_nav_time. has_trade and the three day flags keep
	 * their false defaults.
	 */
	public FundBean(String code, IncrementBean increment, String nickname, String category, String shares, String navDate) {
		this.code = code;
		this.increment = increment;
		this.nickname = nickname;
		this.cat = category;
		this.shares = shares;
		this.last_nav_time = navDate;
	}
}
