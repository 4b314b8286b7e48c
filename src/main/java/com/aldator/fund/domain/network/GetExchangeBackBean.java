/*
 * Extends ReceiveHeader with a list of ExchangeBackBean entries in data.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetExchangeBackBean extends ReceiveHeader {
    public List<ExchangeBackBean> data;
}
