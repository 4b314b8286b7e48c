/*
 * Serializable page of report list entries plus a since_id string.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportEntityBean implements Serializable{

    public ArrayList<ReportListBean> messages;
    public String since_id;
}
