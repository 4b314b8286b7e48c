/*
 * Title, content, img and url strings grouped as one share payload.
 */
package com.aldator.oldpage.domain;

public class ShareBean {
    public String title;
    public String content;
    public String img;
    public String url;
}
