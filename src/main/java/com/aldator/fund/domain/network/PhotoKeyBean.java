/*
 * A key and token pair, nested in PhotoInfoBean as post_data.
 */
package com.aldator.fund.domain.network;

public class PhotoKeyBean {
    public String key;
    public String token;
}
