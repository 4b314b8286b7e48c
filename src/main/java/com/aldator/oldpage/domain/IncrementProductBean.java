/*
 * Pairs a product name with its yield money and rate as Doubles.
 */
package com.aldator.oldpage.domain;

public class IncrementProductBean {
	public String name;
    public Double yield_money;
    public Double yield_rate;
}
