/*
 * Wraps one RecordBean in data with the inherited success flag.
 */
package com.aldator.oldpage.domain;

public class GetRecordByUidBean extends ReceiveHeader {
    public RecordBean data;
}
