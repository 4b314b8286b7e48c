/*
 * Article entry with a link, date, image and title, which also carries an id, a success flag and a
 * data list of further entries of the same type.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.List;

public class TargetArticleItemBean implements Serializable {
    public String url;
    public String pub_date;
    public String post_img;
    public String title;
    public String serial;
    public List<TargetArticleItemBean> data;

    public int id;
    public boolean success;
}
