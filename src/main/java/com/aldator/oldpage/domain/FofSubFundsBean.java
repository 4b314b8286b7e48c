/*
 * One sub-fund inside a fund-of-funds, with total and redeemable shares held as nullable Doubles.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;

public class FofSubFundsBean implements Serializable {

	public String name;
	public String fund_code;
	public Double total_shares;
	public Double redeemable_shares;

}
