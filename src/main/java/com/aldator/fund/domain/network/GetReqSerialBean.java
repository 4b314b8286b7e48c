/*
 * Extends ReceiveHeader with a single ReqSerialBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetReqSerialBean extends ReceiveHeader {
    public ReqSerialBean data;
}
