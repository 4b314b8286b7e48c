/*
 * Wraps a single create_time string.
 */
package com.aldator.fund.domain.network;

public class ApplyTimeBean {
    public String create_time;
}
