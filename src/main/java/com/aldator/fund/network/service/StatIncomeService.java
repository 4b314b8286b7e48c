/*
 * Requests the total-yield trend data from /stat/yield through HttpsUtils.get. interval, end_time
 * and limit are sent only when each one is non-null and non-empty, and the reply arrives as a
 * GetStatIncomeBean.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetStatIncomeBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class StatIncomeService {
    
    /**
      * 总收益走势图
      * @param interval 统计周期
      * @param end_time 截止日期
   * @param limit 走势图数据值个数
   * @param responseHandler
      */
    public static void getIncome(String interval, String end_time, String limit, DefaultHttpResponseHandler<GetStatIncomeBean> responseHandler) {
        // With all three arguments blank, the request carries an empty map rather than null,
        // unlike getRisk, which passes null.
        Map<String, Object> params = new HashMap<>();
        if (interval != null && !interval.equals("")) {
            params.put("interval", interval);
        }
        if (end_time != null && !end_time.equals("")) {
            params.put("end_time", end_time );
        }
        if (limit != null && !limit.equals("")) {
            params.put("limit", limit );
        }
        HttpsUtils.get("/stat/yield", params, new FundJsonHttpResponseHandler(responseHandler, GetStatIncomeBean.class));
    }
    
}
