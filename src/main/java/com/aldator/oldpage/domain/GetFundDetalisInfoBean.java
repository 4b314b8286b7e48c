/*
 * Carries a FundDetalisInfoBean profile in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

public class GetFundDetalisInfoBean extends ReceiveHeader {

	public FundDetalisInfoBean data;

}
