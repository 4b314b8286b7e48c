/*
 * Extends ReceiveHeader with one FofPositionV2Bean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetFofPositionV2Bean extends ReceiveHeader {
    public FofPositionV2Bean data;
}
