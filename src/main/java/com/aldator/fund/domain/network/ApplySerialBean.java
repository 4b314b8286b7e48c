/*
 * Wraps a single apply_serial string.
 */
package com.aldator.fund.domain.network;

public class ApplySerialBean {
    public String apply_serial; // 申请流水号
}
