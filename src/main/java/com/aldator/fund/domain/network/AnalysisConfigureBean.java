/*
 * Groups the advice, holding pie chart parts, recommended funds and total money of one portfolio
 * analysis; is_blank is boxed and can be null.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class AnalysisConfigureBean {

    public ConfigureAdviseBean advise;      // 建议
    public List<PieGraphBean> pie_graph;    // 持仓结构
    public List<RecommendedFundInfo> advertise; // 推荐基金
    public Boolean is_blank; // 账户基金全卖光了, 所以为null
    public Double total_money; // 投资总金额
}
