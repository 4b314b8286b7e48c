/*
 * Response extending ReceiveHeader whose data is a list of fixed-investment records.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class FixedInvestBean extends ReceiveHeader {
    public List<FixedInvestRecordBean> data;
}
