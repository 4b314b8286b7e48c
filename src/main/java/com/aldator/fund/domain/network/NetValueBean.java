/*
 * One dated NAV string for a code alongside a boxed Double share count.
 */
package com.aldator.fund.domain.network;

public class NetValueBean {
    public String day;
    public String code;
    public Double shares;
    public String NAV;
}
