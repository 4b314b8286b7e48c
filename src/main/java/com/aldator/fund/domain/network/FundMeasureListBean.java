/*
 * Serializable profit and deficit statistics for one stat_type: single p_profit and p_deficit
 * values, their lists, and interval labels in p_interval.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;

public class FundMeasureListBean implements Serializable{
    public String stat_type;
    public Double p_profit;
    public Double p_deficit;
    public ArrayList<Double> p_profit_list;
    public ArrayList<String> p_interval;
    public ArrayList<Double> p_deficit_list;
}
