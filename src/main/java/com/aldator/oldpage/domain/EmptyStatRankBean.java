/*
 * Holds the average yield shown when there is no account or no fund.
 */
package com.aldator.oldpage.domain;

/**
 * 空数据，没有登录账号或没有买基金
 */
public class EmptyStatRankBean {
    public String yield_average;
}
