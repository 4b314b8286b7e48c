/*
 * One function entry with name, url and a string value.
 */
package com.aldator.fund.domain.network;

public class PositionFunctionBean {
    public String name;
    public String url;
    public String value;
}
