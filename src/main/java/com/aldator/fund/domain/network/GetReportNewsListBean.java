/*
 * Extends ReceiveHeader with a single ReportNewsListBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetReportNewsListBean extends ReceiveHeader {
    public ReportNewsListBean data;
}
