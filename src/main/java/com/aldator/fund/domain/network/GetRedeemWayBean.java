/*
 * Extends ReceiveHeader with a single RedeemWayBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetRedeemWayBean extends ReceiveHeader {
    public RedeemWayBean data;
}
