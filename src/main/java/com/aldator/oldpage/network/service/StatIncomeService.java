/*
 * Builds a query map for the income summary and sends it as a GET to /stat/yield, with the reply
 * handled as a GetStatIncomeBean.
 */
package com.aldator.oldpage.network.service;

import com.aldator.oldpage.domain.GetStatIncomeBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * #收益总结
 * 1.收益统计
 * */
public class StatIncomeService {

	/**
	 * 获取收益总结
	 * interval # 周期；为空时不传
	 */
	public static void getIncome(String interval, String end_time, String limit,
									 DefaultHttpResponseHandler<GetStatIncomeBean> responseHandler) {
		Map<String, Object> param = new HashMap<String, Object>();
		// Each optional filter is added only when it is non-null and non-empty, so passing ""
		// leaves that key out of the query entirely.
		if(interval != null && !interval.equals(""))
			param.put("interval", interval);
		if(end_time != null && !end_time.equals(""))
			param.put("end_time", end_time);
		if(limit != null && !limit.equals(""))
			param.put("limit", limit);
		HttpsUtils.get("/stat/yield", param, new FundJsonHttpResponseHandler(responseHandler, GetStatIncomeBean.class));
	}

}
