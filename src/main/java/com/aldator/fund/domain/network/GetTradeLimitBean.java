/*
 * Extends ReceiveHeader with a single TradeLimitBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetTradeLimitBean extends ReceiveHeader {
    public TradeLimitBean data;
}
