/*
 * One pie slice given by name, color string and float ratio.
 */
package com.aldator.fund.domain.network;

public class PieGraphBean {
    public String name;
    public String color;
    public float ratio;
}
