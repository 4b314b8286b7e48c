/*
 * Holds the image, url, title and a nullable serial number for one advertisement.
 */
package com.aldator.fund.domain.network;

public class AdvertisementInfo {
    public String image;
    public String url;
    public Integer serial;
    public String title;

}
