/*
 * Response extending ReceiveHeader whose data is one fixed-investment record instead of a list.
 */
package com.aldator.fund.domain.network;

public class FixedInvestByUidBean extends ReceiveHeader {
    public FixedInvestRecordBean data;
}
