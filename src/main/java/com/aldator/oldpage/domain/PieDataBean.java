/*
 * Holds one pie slice; the fields are final, so a slice can't change after it is made.
 */
package com.aldator.oldpage.domain;

/**
 * One slice of a PieChart: its name, value and colour.
 */
public class PieDataBean {
    private final String name;
    private final float value;
    private final int color;

    public PieDataBean(String name, float value, int color) {
        this.name = name;
        this.value = value;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
