/*
 * Adds a data field holding a list of TradeFundCateBean entries to ReceiveHeader.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetTradeFundCateBean extends ReceiveHeader {
    public List<TradeFundCateBean> data;
}
