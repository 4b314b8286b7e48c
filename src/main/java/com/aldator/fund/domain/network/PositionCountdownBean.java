/*
 * A countdown given as current and end time strings plus display text.
 */
package com.aldator.fund.domain.network;

public class PositionCountdownBean{
    public String current_time;
    public String end_time;
    public String text;
}
