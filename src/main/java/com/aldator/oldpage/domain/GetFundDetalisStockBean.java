/*
 * Carries a FundDetalisStockBean breakdown in data, beyond the ReceiveHeader fields.
 */
package com.aldator.oldpage.domain;

public class GetFundDetalisStockBean extends ReceiveHeader {

	public FundDetalisStockBean data;

}
