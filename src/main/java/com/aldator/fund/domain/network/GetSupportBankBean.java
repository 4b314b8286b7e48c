/*
 * Adds a data field holding a list of SupportBankBean entries to ReceiveHeader.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetSupportBankBean extends ReceiveHeader {
    public List<SupportBankBean> data;
}
