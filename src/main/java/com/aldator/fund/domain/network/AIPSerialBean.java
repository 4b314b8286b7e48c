/*
 * Wraps a single aip_id string.
 */
package com.aldator.fund.domain.network;

public class AIPSerialBean {
    public String aip_id;

}
