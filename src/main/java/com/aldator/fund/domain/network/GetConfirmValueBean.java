/*
 * Extends ReceiveHeader with one ConfirmValueBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetConfirmValueBean extends ReceiveHeader {
    public ConfirmValueBean data;
}
