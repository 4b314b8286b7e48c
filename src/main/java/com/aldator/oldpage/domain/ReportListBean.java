/*
 * Serializable summary of one report: id, creation time, template label, title and abstract.
 */
package com.aldator.oldpage.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportListBean implements Serializable {
    public String report_id;
    public String create_time;
    public String template_label;
    public String title;
    /**
     * Maps the JSON key abstract, a Java reserved word, onto the field abstracts.
     */
    @SerializedName("abstract")
    public String abstracts;
}
