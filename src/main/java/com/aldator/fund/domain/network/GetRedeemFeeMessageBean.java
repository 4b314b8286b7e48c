/*
 * Extends ReceiveHeader with a single RedeemFeeMessageBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetRedeemFeeMessageBean extends ReceiveHeader {
    public RedeemFeeMessageBean data;
}
