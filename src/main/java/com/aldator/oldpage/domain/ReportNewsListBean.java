package com.aldator.oldpage.domain;

import java.io.Serializable;

/**
 * One news item of a report: title, HTML content and ISO-8601 creation time.
 */
public class ReportNewsListBean implements Serializable {
    public String title;
    public String content;
    public String create_time;
}
