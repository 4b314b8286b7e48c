/*
 * Describes a named, colored y-axis with boxed Float dots and bounds.
 */
package com.aldator.oldpage.domain;

public class GraphYaxisBean {
    public String name;
    public Float[] dots;
    public String color;
    public Float max;
    public Float min;
}
