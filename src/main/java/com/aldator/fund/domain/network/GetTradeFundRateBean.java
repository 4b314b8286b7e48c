/*
 * Extends ReceiveHeader with a single TradeFundRateBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetTradeFundRateBean extends ReceiveHeader {
    public TradeFundRateBean data;
}
