/*
 * Holds one line's points in insertion order, together with its colour and whether its points are
 * drawn as dots. The colour and that flag are fixed at construction, while the list itself keeps
 * growing.
 */
package com.example.mylinegraph;

import java.util.ArrayList;

/**
 * One line of a LineGraph: its points (in drawing order), colour and whether dots are drawn.
 */
public class Line {
    private final ArrayList<LinePoint> points = new ArrayList<LinePoint>();
    private final int color;
    private final boolean showingPoints;

    public Line(int color, boolean showingPoints) {
        this.color = color;
        this.showingPoints = showingPoints;
    }

    /** The live list: points are added to it. */
    public ArrayList<LinePoint> getPoints() {
        return points;
    }

    public LinePoint getPoint(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0..size-1.
        return points.get(index);
    }

    public int getColor() {
        return color;
    }

    public boolean isShowingPoints() {
        return showingPoints;
    }
}
