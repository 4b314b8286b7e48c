/*
 * Extends ReceiveHeader with a single TargetRankBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetTargetRankBean extends ReceiveHeader {
    public TargetRankBean data;
}
