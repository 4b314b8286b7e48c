/*
 * Extends ReceiveHeader with a single ReportCountBean payload in data.
 */
package com.aldator.fund.domain.network;

public class GetReportCountBean extends ReceiveHeader {

    public ReportCountBean data;
}
