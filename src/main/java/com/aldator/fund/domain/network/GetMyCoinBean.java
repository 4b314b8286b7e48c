/*
 * Extends ReceiveHeader with one CoinBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetMyCoinBean extends ReceiveHeader {

	public CoinBean data;
}
