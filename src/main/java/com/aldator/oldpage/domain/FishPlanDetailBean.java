package com.aldator.oldpage.domain;

/**
 * 小鱼计划详情
 */
public class FishPlanDetailBean {
    /*
        "purchase_status": "STOP",
        "start_time": "2016-09-01",
        "signal_intro": "2016-09-01 指数基金 （2m） 进家 预 （2 沽 出）",
        "end_time": "2017-6-1",
        "serial": 17,
        "bond_signal": 0,
        "stock_signal": -2,
        "commodity_signal": 1,
        "money_signal": 2,
        "start_amount": "最低购买1000元"
     */
    //PAUSE暂停状态
    public final static String NORMAL = "NORMAL";
    public final static String PAUSE = "PAUSE";
    public final static String STOP = "STOP";
    public final static String NOT_OPEN = "NOT_OPEN";

    /**
     * Compare with NORMAL, PAUSE, STOP or NOT_OPEN using equals, not ==, because the value is
     * parsed text.
     */
    public String purchase_status;//是否可以申购，NORMAL表示可以申购、非NORMAL表示不可以
    public String start_time;//开启开始日期
    public String signal_intro;//信号解说
    public String end_time;//结束日期
    public String purchase_url;
    public String intro_url;
    /**
     * serial is a primitive int and reads 0 until set.
     */
    public int serial;
    /**
     * The four signals are ints and read 0 when not set.
     */
    public int bond_signal;
    public int stock_signal;
    public int commodity_signal;
    public int money_signal;
    public String start_amount;//最低购买金额
    public String detail_url;
    public String strategy_url;
    public String fee_url;
    public String team_url;

}
