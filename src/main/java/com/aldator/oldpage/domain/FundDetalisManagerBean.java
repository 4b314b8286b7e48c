/*
 * A fund manager with resume, score and a list of past-performance records. The class is
 * serializable.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 基金经理
 * 
 */
public class FundDetalisManagerBean implements Serializable{
	public String name;
	public String resume;
	public String score;
	public List<FundManagerRetributionBean> retribution;
}
