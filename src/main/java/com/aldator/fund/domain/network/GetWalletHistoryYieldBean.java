/*
 * Adds a data field holding a list of WalletHistoryYieldBean entries to ReceiveHeader.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetWalletHistoryYieldBean extends ReceiveHeader {
    public List<WalletHistoryYieldBean> data;
}
