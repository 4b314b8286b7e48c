/*
 * Adds a data field holding a list of StatIncomeBean entries to ReceiveHeader.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetStatIncomeBean extends ReceiveHeader {
    public List<StatIncomeBean> data;
}
