/*
 * Carries a FundRankBean in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

public class GetFundRankBean extends ReceiveHeader {

	public FundRankBean data;

}
