/*
 * A notice body paired with a url.
 */
package com.aldator.fund.domain.network;

public class PositionNoticeBean {
    public String url;
    public String body;
}
