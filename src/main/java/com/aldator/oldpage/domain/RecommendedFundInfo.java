/*
 * Display fields for one recommended fund: texts, url, yield title and rate, star, tags and a
 * boxed is_fof flag that may be null.
 */
package com.aldator.oldpage.domain;

import java.util.ArrayList;

public class RecommendedFundInfo {
    public String title;
    public String description;
    public String url;
    public String yield_title;
    public Double yield_rate;
    public String right_tag;
    public Boolean is_fof;
    public Integer star;
    public String build_time;
    public String slogan;
    public String start_amount;
    public ArrayList<String> tags;

}
