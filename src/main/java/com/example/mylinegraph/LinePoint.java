/*
 * Value object for one point of a line. Position, shown value and the last-point flag are fixed
 * when it is made. The touch path and region stay null until a caller sets them, and can be
 * replaced later.
 */
package com.example.mylinegraph;

import android.graphics.Path;
import android.graphics.Region;

/**
 * A point of a Line: its x / y position, the value shown for it, whether it is the last data
 * point, and the touch path / region LineGraph keeps for it.
 */
public class LinePoint {
    private final float x;
    private final float y;
    private final float yValue;
    private final boolean lastDataPoint;
    /**
     * Null until setPath is called, so anyone reading it must handle a point that has not been
     * given one yet.
     */
    private Path path;
    private Region region;

    public LinePoint(float x, float y, float yValue, boolean lastDataPoint) {
        this.x = x;
        this.y = y;
        this.yValue = yValue;
        this.lastDataPoint = lastDataPoint;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * The value the point shows, kept apart from the drawing position y.
     */
    public float getyValue() {
        return yValue;
    }

    public boolean isLastDataPoint() {
        return lastDataPoint;
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }
}
