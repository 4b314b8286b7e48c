/*
 * A ranking date with a list of yield ranks.
 */
package com.aldator.oldpage.domain;

import java.util.List;

/**
 * 
 * 基金排名
 * 
 */
public class FundRankBean{
	public String create_date;
	public List<FundRankYieldBean> yield_rank;
}
