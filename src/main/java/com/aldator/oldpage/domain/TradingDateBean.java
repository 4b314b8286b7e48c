/*
 * Carries a single time string, the payload of GetTradingDateBean.
 */
package com.aldator.oldpage.domain;

public class TradingDateBean {
    public String time;
}
