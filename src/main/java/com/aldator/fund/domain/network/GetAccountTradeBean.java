/*
 * Extends ReceiveHeader with one AccountTradeBean payload held in data.
 */
package com.aldator.fund.domain.network;

public class GetAccountTradeBean extends ReceiveHeader {
    public AccountTradeBean data;
}
