/*
 * Maximum and minimum trade amounts kept as strings.
 */
package com.aldator.fund.domain.network;

public class TradeLimitBean {
    public String max;
    public String min;
}
