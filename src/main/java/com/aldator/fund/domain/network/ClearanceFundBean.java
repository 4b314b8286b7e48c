/*
 * Describes one fund with its category, cost, earned money and rate, with the numbers as nullable
 * Doubles.
 */
package com.aldator.fund.domain.network;

public class ClearanceFundBean {
    public String name;
    public String code;
    public String cat;
    public Double cost;
    public Double yield_money;
    public Double yield_rate;//	float	收益率
}
