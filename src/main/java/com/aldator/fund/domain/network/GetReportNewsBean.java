/*
 * Extends ReceiveHeader with a single ReportNewsBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetReportNewsBean extends ReceiveHeader {
    public ReportNewsBean data;
}
