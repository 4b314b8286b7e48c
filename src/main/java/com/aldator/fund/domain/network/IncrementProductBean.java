/*
 * One named product's yield money and yield rate, both boxed Doubles.
 */
package com.aldator.fund.domain.network;

public class IncrementProductBean {
    public Double yield_money;
    public Double yield_rate;
    public String name;
}
