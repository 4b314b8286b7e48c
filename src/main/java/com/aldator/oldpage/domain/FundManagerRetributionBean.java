/*
 * One manager tenure: start and leave dates, yield on the job against hs300, and the fund name.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;

/**
 * 
 * 基金管理历史业绩
 * 
 */
public class FundManagerRetributionBean implements Serializable {
	public String start_date;
	public Double yield_on_job;
	public Double hs300;
	public String nickname;
	public String leave_date;
}
