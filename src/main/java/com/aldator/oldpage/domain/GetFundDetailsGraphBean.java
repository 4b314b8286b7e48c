/*
 * Carries a FundDetailsGraphBean in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

public class GetFundDetailsGraphBean extends ReceiveHeader {

	public FundDetailsGraphBean data;

}
