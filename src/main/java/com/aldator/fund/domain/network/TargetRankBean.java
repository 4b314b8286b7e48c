package com.aldator.fund.domain.network;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable ranking page: total money, target amount, follower count, the ranked rows and a
 * header row.
 */
public class TargetRankBean implements Serializable{

    public Double total_money;
    public int target_amount;
    public int follow_num;
    public List<TargetRankItemBean> rank_data;
    public TargetRankHeaderBean header_data;
}
