/*
 * Extends ReceiveHeader with one ApplySerialBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetApplySerialBean extends ReceiveHeader {
    public ApplySerialBean data;
}
