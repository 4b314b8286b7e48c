/*
 * A named factor with text and a boxed Double value that may be null.
 */
package com.aldator.fund.domain.network;

public class PositionFactorBean {
    public String name;
    public String text;
    public Double value;
}
