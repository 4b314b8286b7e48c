/*
 * Extends ReceiveHeader with one PositionCommonBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetProductPositionBean extends ReceiveHeader {
    public PositionCommonBean data;
}
