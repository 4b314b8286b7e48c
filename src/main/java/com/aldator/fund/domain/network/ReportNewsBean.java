/*
 * Holds a since_id string and a list of ReportNewsListBean news items.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 研报时讯数据返回包实体类
 */
public class ReportNewsBean implements Serializable {

    public String since_id;
    public ArrayList<ReportNewsListBean> news;
}
