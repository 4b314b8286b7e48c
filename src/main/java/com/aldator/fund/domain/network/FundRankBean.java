/*
 * Ranking snapshot: one statistics date and a list of yield rank rows.
 */
package com.aldator.fund.domain.network;

import java.util.List;

/**
 * class FundRankBean 基金排行榜
 */
public class FundRankBean {
    public String create_date;      //基金统计日期
    public List<FundRankYieldBean> yield_rank;
}
