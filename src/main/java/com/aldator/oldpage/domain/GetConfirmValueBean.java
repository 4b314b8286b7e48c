/*
 * Carries one ConfirmValueBean in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

public class GetConfirmValueBean extends ReceiveHeader{

	public ConfirmValueBean data;

}
