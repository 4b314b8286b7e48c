/*
 * Holds one product news item for the list and the detail page. The all-arguments constructor
 * fills every field, while the empty one leaves the object fields null and is_read at 0.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

/**
 * One news item of a product (report/news_list, report/news/{id}); is_read is kept locally.
 */
public class ReportNewsListBean implements Serializable {
    // Boxed, so unReadList.remove(news_id) removes the id and not the element at that index.
    public Integer news_id;
    public String title;
    public String abstracts;
    public String content;
    public String create_time;
    /**
     * Boxed, so it stays null when unset, and unboxing it in that state throws.
     */
    public Boolean has_detail;
    public int is_read;

    public ReportNewsListBean() {
    }

    public ReportNewsListBean(String abstracts, String create_time, Integer news_id, String content, String title,
                              Boolean has_detail, int is_read) {
        this.abstracts = abstracts;
        this.create_time = create_time;
        this.news_id = news_id;
        this.content = content;
        this.title = title;
        this.has_detail = has_detail;
        this.is_read = is_read;
    }
}
