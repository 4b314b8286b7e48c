/*
 * Holds one trading time string.
 */
package com.aldator.fund.domain.network;

public class TradingDateBean {
    public String time;
}
