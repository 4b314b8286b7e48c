/*
 * One product entry with its name, code, run days, end time and link.
 */
package com.aldator.fund.domain.network;

public class TargetPlayBean {
    /**
     * Starts at 0.05 instead of 0 until it is assigned.
     */
    public float target_rate = 0.05f;
    public String product_name;
    public int run_days;//运行时间
    public String end_time;//结束时间
    public String url;//产品H5页地址
    public String product_code;

}
