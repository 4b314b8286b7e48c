/*
 * Wraps a single next_time string value.
 */
package com.aldator.fund.domain.network;

public class AIPNextTimeBean {
    public String next_time;//	string	2016-11-01
}
