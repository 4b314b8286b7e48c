/*
 * Upload host and avatar, plus the PhotoKeyBean key and token nested as post_data.
 */
package com.aldator.fund.domain.network;

public class PhotoInfoBean {
    public String upload_host;
    public String avatar;
    public PhotoKeyBean post_data;
}
