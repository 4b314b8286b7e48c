/*
 * Display data for one recommended fund card: titles, yield, start amount, tags, star count, a FOF
 * flag and a link.
 */
package com.aldator.fund.domain.network;

import java.util.ArrayList;

public class RecommendedFundInfo {

    public String description;
    public String build_time;
    public String yield_title;
    /**
     * These fields are boxed Double, Integer and Boolean, so they can be null when unset, unlike
     * primitive fields.
     */
    public Double yield_rate;
    public String start_amount;
    public String url;
    public String right_tag;
    public String slogan;
    public ArrayList<String> tags;
    public Integer star;
    public Boolean is_fof;
    public String title;

}
