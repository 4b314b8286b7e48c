/*
 * Extends ReceiveHeader with one InviteCoinBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetInviteCoinBean extends ReceiveHeader {
    public InviteCoinBean data;
}
