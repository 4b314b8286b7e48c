/*
 * Extends ReceiveHeader with a single TargetpositionBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetTargetpositionBean extends ReceiveHeader {
    public TargetpositionBean data;
}
