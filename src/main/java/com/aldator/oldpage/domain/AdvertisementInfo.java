/*
 * One advert: image, link, title and a boxed serial that may be null.
 */
package com.aldator.oldpage.domain;

/**
 * 广告
 *
 */
public class AdvertisementInfo{
    public String image;
    public String url;
    public Integer serial;
    public String title;
}
