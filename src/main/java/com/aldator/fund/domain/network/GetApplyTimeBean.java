/*
 * Extends ReceiveHeader with one ApplyTimeBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetApplyTimeBean extends ReceiveHeader {
    public ApplyTimeBean data;
}
