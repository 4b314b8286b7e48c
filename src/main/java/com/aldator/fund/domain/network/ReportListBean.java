/*
 * One report list entry with its creation time, id, abstract, template label and title.
 */
package com.aldator.fund.domain.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportListBean implements Serializable {

    public String create_time;
    public String report_id;
    /**
     * Gson reads the JSON key abstract into this field, because abstract is a reserved word in
     * Java.
     */
    @SerializedName("abstract")
    public String abstracts;
    public String template_label;
    public String title;
}
