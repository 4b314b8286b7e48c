/*
 * Wraps a ReportCountBean payload in data with the inherited success flag.
 */
package com.aldator.oldpage.domain;

public class GetReportCountBean extends ReceiveHeader {
    public ReportCountBean data;
}
