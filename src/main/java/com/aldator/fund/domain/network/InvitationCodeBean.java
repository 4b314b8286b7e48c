/*
 * Holds one invite code string.
 */
package com.aldator.fund.domain.network;

public class InvitationCodeBean {
    public String invite_code;
}
