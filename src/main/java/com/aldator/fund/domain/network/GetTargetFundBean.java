/*
 * Extends ReceiveHeader with a single TargetFundBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetTargetFundBean extends ReceiveHeader {
    public TargetFundBean data;
}
