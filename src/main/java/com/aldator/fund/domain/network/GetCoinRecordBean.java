/*
 * Extends ReceiveHeader with one CoinRecordUserBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetCoinRecordBean extends ReceiveHeader {
    public CoinRecordUserBean data;
}
