package com.aldator.oldpage.domain;

import java.io.Serializable;

/**
 * Boxed Doubles stay null when a key is absent, so check each value before unboxing or doing
 * arithmetic.
 */
public class IncrementBean implements Serializable {
    public Double yesterday;
	public Double yesterday_percent;
	public Double accumulated;
	public Double accumulated_percent;
	public Double single_day;         //单基金 单日收益
	public Double single_day_percent; //单基金 单日收益率
	public Double total;              //单基金 累计收益
	public Double total_percent;      //单基金 累计收益率

}
