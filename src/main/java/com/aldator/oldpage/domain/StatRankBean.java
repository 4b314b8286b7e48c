/*
 * Beat rate, interval, yield money and rate, plus per-fund StatRankFundBean growth entries.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class StatRankBean {
    public String beat_rate;
    public String interval;
    public String yield_money;
    public String yield_rate;
    public List<StatRankFundBean> funds;
}
