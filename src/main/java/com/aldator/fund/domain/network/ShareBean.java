/*
 * Title, content, link and image for one share.
 */
package com.aldator.fund.domain.network;

public class ShareBean {
    public String title;
    public String content;
    public String url;
    public String img;
}
