/*
 * Adds a data field holding a list of WelfareBean entries to ReceiveHeader.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetWelfareBean extends ReceiveHeader {
    public List<WelfareBean> data;
}
