package com.aldator.fund.domain.network;

public class TargetSimpleBean {
    /**
     * Field names mirror the JSON sample below; target_rate there is 0.2.
     */
    public float yearly_roe;
    public String name;
    public float target_rate;
    public int run_day;
    public int status;
    //{"yearly_roe": 0, "name": "混合高档", "target_rate": 0.2, "run_day": 0, "status": 0},
}
