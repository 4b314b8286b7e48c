package com.aldator.fund.domain.network;

import java.util.List;

public class STHistoryBean extends ReceiveHeader {
    /**
     * float yearly_roe;         年均回报率
     * STHistoryBean data;       st历史对象
     * int st_total;             st合计回报金额
     * float exceed_roe;         超出目标回报率
     * List<TargetSimpleBean> top3;计划回报金额前三
     * int st_targeted;          达成目标数
     * List<TargetSimpleBean> history; 计划回报历史列表
     * float average_run_month;  平均运行月数
     */
    public float yearly_roe;
    public float average_run_month;
    public int st_total;
    public float exceed_roe;
    public int st_targeted;
    public List<TargetSimpleBean> top3;
    public List<TargetSimpleBean> history;

    /**
     * data repeats this class, so the statistics are read from data while success sits outside;
     * top3 and history stay null when absent.
     */
    public STHistoryBean data;
}
