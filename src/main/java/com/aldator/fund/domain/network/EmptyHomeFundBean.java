/*
 * Single-field holder whose one value, a participant count, is kept as text, so callers parse it
 * before any arithmetic.
 */
package com.aldator.fund.domain.network;

public class EmptyHomeFundBean {
    //参与人数
    public String user_count;
}
