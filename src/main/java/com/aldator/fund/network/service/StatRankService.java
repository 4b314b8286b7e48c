/*
 * Fetches holding-rank statistics from two paths, /stat/rank and /stat/rank/empty, through
 * HttpsUtils.get. Both methods build the same optional interval map and differ only in path and
 * reply bean.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetEmptyStatRankBean;
import com.aldator.fund.domain.network.GetStatRankBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class StatRankService {
    
    /**
      * 持仓排名
      * @param interval 统计周期
   * @param responseHandler
      */
    public static void getRanks(String interval, DefaultHttpResponseHandler<GetStatRankBean> responseHandler) {
        // interval is added only when it is non-null and non-empty, so a blank interval sends an
        // empty map.
        Map<String, Object> params = new HashMap<>();
        if (interval != null && !interval.equals("")) {
            params.put("interval", interval);
        }
        HttpsUtils.get("/stat/rank", params, new FundJsonHttpResponseHandler(responseHandler, GetStatRankBean.class));
    }
    
    /**
      * 空仓日
      * @param interval 统计周期
   * @param responseHandler
      */
    public static void getRankEmptys(String interval, DefaultHttpResponseHandler<GetEmptyStatRankBean> responseHandler) {
        // Same filtering as getRanks, with the reply read as GetEmptyStatRankBean.
        Map<String, Object> params = new HashMap<>();
        if (interval != null && !interval.equals("")) {
            params.put("interval", interval);
        }
        HttpsUtils.get("/stat/rank/empty", params, new FundJsonHttpResponseHandler(responseHandler, GetEmptyStatRankBean.class));
    }
    
}
