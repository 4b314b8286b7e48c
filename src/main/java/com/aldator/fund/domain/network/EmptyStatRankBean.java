/*
 * Single-field holder for an average annual yield, kept as a string rather than a number.
 */
package com.aldator.fund.domain.network;

public class EmptyStatRankBean {
    //平均年化收益率
    public String yield_average;
}
