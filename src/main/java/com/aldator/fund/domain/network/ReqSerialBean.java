/*
 * Wraps a single req_serial string.
 */
package com.aldator.fund.domain.network;

public class ReqSerialBean {
    public String req_serial;
}
