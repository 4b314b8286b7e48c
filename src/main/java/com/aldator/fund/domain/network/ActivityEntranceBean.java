/*
 * Pairs an icon name with a url.
 */
package com.aldator.fund.domain.network;

public class ActivityEntranceBean {
    public String icon; // 图标名
    public String url;
}
