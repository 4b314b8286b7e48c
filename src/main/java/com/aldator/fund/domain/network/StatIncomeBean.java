/*
 * Income summary with money, start time and rate all kept as strings; in the sample the rate keeps
 * its percent sign.
 */
package com.aldator.fund.domain.network;

public class StatIncomeBean {

    /**
     * yield_money : 96.1
     * start_time : 2015-10-12
     * yield_rate : 2.2%
     */
    public String yield_money;
    public String start_time;
    public String yield_rate;
}
