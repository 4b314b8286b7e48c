/*
 * Serializable page of ReportListBean messages paired with a since_id string.
 */
package com.aldator.oldpage.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportEntityBean implements Serializable {
    public ArrayList<ReportListBean> messages;
    public String since_id;
}
