/*
 * Extends ReceiveHeader with one ReportEntityBean as its data payload.
 */
package com.aldator.fund.domain.network;

public class GetReportListBean extends ReceiveHeader {
    public ReportEntityBean data;
}
