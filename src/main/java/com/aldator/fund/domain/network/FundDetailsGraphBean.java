/*
 * Chart data for a fund: axes, a legend, integer buy_days and sell_days lists, a history comment,
 * and targeted_days mapping each key to its own list of axis points.
 */
package com.aldator.fund.domain.network;

import java.util.List;
import java.util.Map;

public class FundDetailsGraphBean {

    public Map<String, List<GraphXaxisBean>> targeted_days;
    public GraphXaxisBean x_axis;
    public String history_comment;
    public List<Integer> buy_days;
    public List<Integer> sell_days;
    public List<Double> legend;
    public List<GraphYaxisBean> y_axis;

}
