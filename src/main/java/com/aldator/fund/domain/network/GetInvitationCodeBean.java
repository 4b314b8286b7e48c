/*
 * Extends ReceiveHeader with one InvitationCodeBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetInvitationCodeBean extends ReceiveHeader {
	public InvitationCodeBean data;
}
