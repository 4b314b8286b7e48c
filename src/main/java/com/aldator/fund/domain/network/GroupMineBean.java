/*
 * Serializable holding of one group product with its IncrementBean gains; count_in_transit starts
 * at 0, while the boxed is_on_aip and has_new may stay null.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class GroupMineBean implements Serializable {
    public String product_name;
    public String product_code;
    public String last_nav_time;
    public IncrementBean increment;
    public int count_in_transit = 0;
    public String hold_page_url;
    public Boolean is_on_aip;
    public Boolean has_new;
}
