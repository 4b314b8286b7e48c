/*
 * Serializable fund performance: rank, annual and yearly yield, creation date, comparison, recent
 * and history comments, and two integer rank lists plus time_tags.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;

public class FundPerformanceBean implements Serializable{

    public Double sf_rank;
    public String code;
    public String create_date;
    public String compare;
    public String name;
    public String history_comment;
    public String recent_comment;
    public Double annual_yield;
    public Double yield_year;
    public ArrayList<Integer> recent_rank;
    public ArrayList<Integer> history_rank;
    public ArrayList<String> time_tags;
}
