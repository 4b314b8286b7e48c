/*
 * Extends ReceiveHeader with one NetValueBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetNetValueBean extends ReceiveHeader {

	public NetValueBean data;
}
