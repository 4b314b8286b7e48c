/*
 * Response wrapper whose data holds an ExchangeAccountCheckResult.
 */
package com.aldator.fund.domain.network;

public class CheckExchangeAccountBean extends ReceiveHeader {
    public ExchangeAccountCheckResult data;
}
