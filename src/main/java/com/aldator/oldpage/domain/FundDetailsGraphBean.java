/*
 * Chart data: y-axis series, x-axis, a history comment, targeted days by key, buy and sell day
 * lists, and legend values.
 */
package com.aldator.oldpage.domain;

import java.util.List;
import java.util.Map;

/**
 * 资产分布图和折线图
 */
public class FundDetailsGraphBean{
    public List<GraphYaxisBean> y_axis;
    public GraphXaxisBean x_axis;
    public String history_comment;
    public Map<String,List<GraphXaxisBean>> targeted_days;
    public List<Integer> buy_days;
    public List<Integer> sell_days;
    public List<Double> legend;
}
