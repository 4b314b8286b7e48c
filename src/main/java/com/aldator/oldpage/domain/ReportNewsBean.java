/*
 * Serializable page of ReportNewsListBean news from the fund network package, with a since_id
 * string.
 */
package com.aldator.oldpage.domain;

import com.aldator.fund.domain.network.ReportNewsListBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportNewsBean implements Serializable {
    public ArrayList<ReportNewsListBean> news;
    public String since_id;
}
