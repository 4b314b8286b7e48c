/*
 * Serves both as a list envelope, through success and data, and as one article with title, url,
 * counters, cover image and liked flag; data nests further items of this same type.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.List;

public class InvestArticleItemBean implements Serializable {
    public boolean success;
    public String type;
    public String title;
    public String url;
    public List<InvestArticleItemBean> data;
    public ArticleMeta meta;
    public String id;
    public int read_no;
    public int like_no;
    public String post_img;
    public String pub_date;
    public String digest;
    public boolean liked;

    /**
     * Non-static inner class, so creating an ArticleMeta needs an enclosing InvestArticleItemBean
     * instance.
     */
    public class ArticleMeta implements Serializable{
        public String serial;
        public String author;
        public String avator;
    }
}
