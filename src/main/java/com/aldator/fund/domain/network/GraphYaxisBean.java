/*
 * One y axis with color, name, Float bounds and Float dot values; the boxed Floats can be null.
 */
package com.aldator.fund.domain.network;

public class GraphYaxisBean {
    public String color;
    public Float max;
    public Float min;
    public String name;
    public Float[] dots;
}
