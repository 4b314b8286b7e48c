/*
 * Wraps a ReportEntityBean page in data with the inherited success flag.
 */
package com.aldator.oldpage.domain;

public class GetReportListBean extends ReceiveHeader {
    public ReportEntityBean data;
}
