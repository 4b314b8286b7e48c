/*
 * Issues a single parameterless GET to /stat/risk and delivers the reply, typed as
 * GetStatRiskBean, through the caller's handler.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetStatRiskBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

public class StatisticRiskService {
    
    /**
      * 风险分析
      * @param responseHandler
      */
    public static void getRisk(DefaultHttpResponseHandler<GetStatRiskBean> responseHandler) {
        // Passes null instead of a map because the request takes no parameters.
        HttpsUtils.get("/stat/risk", null, new FundJsonHttpResponseHandler(responseHandler, GetStatRiskBean.class));
    }
}
