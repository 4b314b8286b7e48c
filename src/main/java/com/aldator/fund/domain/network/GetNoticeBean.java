/*
 * Extends ReceiveHeader with one MessageBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetNoticeBean extends ReceiveHeader {

	public MessageBean data;
}
