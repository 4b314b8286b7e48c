/*
 * Carries one FundDataBean in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

public class GetFundBean extends ReceiveHeader {

	public FundDataBean data;

}
