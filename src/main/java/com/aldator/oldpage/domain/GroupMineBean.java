/*
 * Serializable holding for one product group; count_in_transit starts at 0, while the boxed
 * Boolean flags may stay null.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;

public class GroupMineBean implements Serializable{
	public String product_name;
	public Boolean has_new;
	public String product_code;
	public IncrementBean increment;
	public String hold_page_url;
	public int count_in_transit = 0;
	public String last_nav_time;
	public Boolean is_on_aip;
}
