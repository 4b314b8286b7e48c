/*
 * Wraps a ReportNewsListBean from the fund network package with the success flag.
 */
package com.aldator.oldpage.domain;

import com.aldator.fund.domain.network.ReportNewsListBean;

public class GetReportNewsListBean extends ReceiveHeader {
    public ReportNewsListBean data;
}
