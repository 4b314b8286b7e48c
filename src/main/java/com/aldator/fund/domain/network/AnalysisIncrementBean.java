/*
 * Pairs the list of increment statistics with a list of recommended funds.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class AnalysisIncrementBean {

    public List<IncrementUnitBean> increment_info; // 定投分析增值统计的列表
    public List<RecommendedFundInfo> ad; //推荐基金的列表
}
