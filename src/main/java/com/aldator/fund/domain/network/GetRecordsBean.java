/*
 * Adds a data field holding a list of RecordBean entries to ReceiveHeader.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class GetRecordsBean extends ReceiveHeader {
    public List<RecordBean> data;
}
