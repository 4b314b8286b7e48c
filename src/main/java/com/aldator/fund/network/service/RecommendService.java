/*
 * Single static call that fetches /recommend/funds through HttpsUtils.get_trade with no parameters
 * and hands the reply to the caller's handler as GetFoFRecommendFundBean.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetFoFRecommendFundBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

public class RecommendService {


	// 推荐_基金

	public static void fundRecommend(DefaultHttpResponseHandler<GetFoFRecommendFundBean> responseHandler) {

		String url = "/recommend/funds";

		HttpsUtils.get_trade(url, null, new FundJsonHttpResponseHandler(responseHandler, GetFoFRecommendFundBean.class));
	}

}
