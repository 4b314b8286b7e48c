/*
 * One named, colored slice with a primitive float ratio that defaults to 0.
 */
package com.aldator.oldpage.domain;

public class PieGraphBean {
    public String name;
    public String color;
    public float ratio;
}
