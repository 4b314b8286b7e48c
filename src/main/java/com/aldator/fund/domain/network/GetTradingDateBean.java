/*
 * Extends ReceiveHeader with a single TradingDateBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetTradingDateBean extends ReceiveHeader {
    public TradingDateBean data;
}
