/*
 * Pairs a NAV for a code and day with a Double share count.
 */
package com.aldator.oldpage.domain;

public class NetValueBean {
    public Double shares;
    public String NAV;
    public String code;
    public String day;
}
