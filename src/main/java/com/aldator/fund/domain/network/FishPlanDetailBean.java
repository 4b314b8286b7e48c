/*
 * Serializable plan detail: four integer signals for stock, bond, commodity and money, several
 * links, a time window, a serial number and a purchase status, plus string constants for status
 * values.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class FishPlanDetailBean implements Serializable {
    public int stock_signal;
    public int bond_signal;
    public int commodity_signal;
    public int money_signal;
    public String detail_url;
    public String intro_url;
    public String fee_url;
    public String start_time;
    public String end_time;
    /**
     * Held as a free string; nothing in this class checks it against NORMAL, PAUSE, STOP or
     * NOT_OPEN.
     */
    public String purchase_status;
    public int serial;
    public String team_url;
    public String start_amount;
    public String purchase_url;
    public String strategy_url;
    public String signal_intro;

    /* 当前状态，正常、暂停、停止购买 */
    public static final String NORMAL = "NORMAL";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";
    /*期次时入口未开放*/
    public static final String NOT_OPEN = "NOT_OPEN";
}
