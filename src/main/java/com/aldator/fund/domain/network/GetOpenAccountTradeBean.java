/*
 * Extends ReceiveHeader with one OpenAccountTradeBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetOpenAccountTradeBean extends ReceiveHeader {
    public OpenAccountTradeBean data;
}
