/*
 * Extends ReceiveHeader with one AIPSerialBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetAIPSerialBean extends ReceiveHeader {
    public AIPSerialBean data;
}
