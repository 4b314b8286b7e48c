/*
 * Adds a data field holding a list of TargetFundBean entries to ReceiveHeader.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetTargetListBean extends ReceiveHeader {
    public List<TargetFundBean> data;
}
