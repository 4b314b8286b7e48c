/*
 * Ranking statistics: beat rate, yield money, yield rate and interval as strings, plus a funds
 * list in which each StatRankFundBean pairs a FundInfoBean with its growth_rate string.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class StatRankBean {

    /**
     * funds : [{"fund":{...},"growth_rate":2.127}]
     * beat_rate : 0.2199
     * yield_money : 4994
     * yield_rate : 2.3%
     */

    public String beat_rate;
    public String yield_money;
    public String yield_rate;

    /**
     * fund : {...}
     * growth_rate : 2.127
     */

    public List<StatRankFundBean> funds;

    public String interval;

}
