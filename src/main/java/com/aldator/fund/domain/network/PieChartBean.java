/*
 * One pie slice: float percent, form type label and color string.
 */
package com.aldator.fund.domain.network;

public class PieChartBean {
    public float fund_percent;
    public String form_type;
    public String color;
}
