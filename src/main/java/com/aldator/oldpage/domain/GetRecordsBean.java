/*
 * Carries a list of RecordBean entries in data plus the inherited success flag.
 */
package com.aldator.oldpage.domain;

import java.util.List;

public class GetRecordsBean extends ReceiveHeader {
    public List<RecordBean> data;
}
