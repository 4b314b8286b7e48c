/*
 * Adds a data field holding a list of TradeFundRiskCateBean entries to ReceiveHeader.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetTradeFundRiskCateBean extends ReceiveHeader {
    public List<TradeFundRiskCateBean> data;
}
