/*
 * Wraps a ReportNewsBean page in data with the inherited success flag.
 */
package com.aldator.oldpage.domain;

public class GetReportNewsBean extends ReceiveHeader {
    public ReportNewsBean data;
}
