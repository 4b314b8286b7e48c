/*
 * Tag label with its text, colours and a link.
 */
package com.aldator.fund.domain.network;

public class TargetTagsMark {
    public String text;
    public String color;
    public String bg_color;
    public String url;
}
