/*
 * Wraps a TradingDateBean payload in data with the inherited success flag.
 */
package com.aldator.oldpage.domain;

public class GetTradingDateBean extends ReceiveHeader {

    public TradingDateBean data;
}
