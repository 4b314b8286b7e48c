/*
 * Fetches risk statistics with one parameterless GET to /stat/risk and delivers the reply to the
 * caller's handler as a GetStatRiskBean.
 */
package com.aldator.oldpage.network.service;

import com.aldator.oldpage.domain.GetStatRiskBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

public class StatisticRiskService {
	/**
	 * 风险统计
	 */
	public static void getRisk(DefaultHttpResponseHandler<GetStatRiskBean> responseHandler) {
		// null is passed as the parameter map because the request carries no query values.
		HttpsUtils.get("/stat/risk", null, new FundJsonHttpResponseHandler(responseHandler,
				GetStatRiskBean.class));
	}

}
