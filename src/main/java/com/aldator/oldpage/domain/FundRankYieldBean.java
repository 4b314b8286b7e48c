/*
 * One rank row: name, rank and yield, all as strings.
 */
package com.aldator.oldpage.domain;

/**
 * 
 * 基金收益排名
 * 
 */
public class FundRankYieldBean {
	public String name;
	public String rank;
	public String yield_data;
}
