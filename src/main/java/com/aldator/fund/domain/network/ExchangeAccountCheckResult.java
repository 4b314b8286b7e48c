/*
 * Pairs a fund account with a trade account, both as plain strings, with no behavior.
 */
package com.aldator.fund.domain.network;

public class ExchangeAccountCheckResult {
    public String fund_account;
    public String trade_account;
}
