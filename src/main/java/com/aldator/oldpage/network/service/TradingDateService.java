package com.aldator.oldpage.network.service;

import com.aldator.oldpage.domain.GetTradingDateBean;
import com.aldator.oldpage.network.HttpResponseHandler;
import com.aldator.oldpage.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

/**
 * 基金交易日、交易时间查询接口
 * */
public class TradingDateService {
	/**
	 * 基金交易日查询
	 * 可以通过传递参数达到查询交易时间的目的
	 * getTime 为 true 时查询 /utils/time
	 */
	public static void getTradingDate(Boolean getTime, HttpResponseHandler<GetTradingDateBean> responseHandler) {
		String requestUrl = "/utils/dealdate";//基金交易日查询
		// getTime is a boxed Boolean that is unboxed here, so a null argument throws
		// NullPointerException. Callers must pass true or false.
		if(getTime)
			requestUrl = "/utils/time";
		// Both paths parse the reply into GetTradingDateBean.
		HttpsUtils.get(requestUrl, null, new FundJsonHttpResponseHandler(responseHandler,
				GetTradingDateBean.class));
	}
}
