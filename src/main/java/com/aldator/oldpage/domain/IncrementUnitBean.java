/*
 * Groups labelled IncrementProductBean entries with description lines and overall rate and yield.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class IncrementUnitBean {
    public String label;
	public String[] description;
	public List<IncrementProductBean> products;
	public Double total_rate;
    public Double total_yield;
}
