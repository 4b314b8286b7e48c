/*
 * Adds a data field holding a list of TradeFundManagerBean entries to ReceiveHeader.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetTradeFundManagerBean extends ReceiveHeader {
    public List<TradeFundManagerBean> data;
}
