/*
 * Adds a data field holding a list of TradeFundOrderBean entries to ReceiveHeader.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetTradeFundOrderBean extends ReceiveHeader {
    public List<TradeFundOrderBean> data;
}
