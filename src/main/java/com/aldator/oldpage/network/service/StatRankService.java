/*
 * Two GET requests share one pattern: an optional interval becomes the only query key, and the
 * reply goes to the caller's handler typed for either the rank list or the empty-rank bean. No
 * state is held between calls.
 */
package com.aldator.oldpage.network.service;

import com.aldator.oldpage.domain.GetEmptyStatRankBean;
import com.aldator.oldpage.domain.GetStatRankBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * #收益总结
 * 2.用户排行榜统计
 * */
public class StatRankService {

	/**
	 * 获取用户排行榜
	 * interval	string	周期；为空时不传
	 */
	public static void getRanks(String interval,
									 DefaultHttpResponseHandler<GetStatRankBean> responseHandler) {
		Map<String, Object> param = new HashMap<String, Object>();
		// A null or empty interval sends an empty query map with no interval key.
		if(interval != null && !interval.equals(""))
			param.put("interval", interval);
		HttpsUtils.get("/stat/rank", param, new FundJsonHttpResponseHandler(responseHandler, GetStatRankBean.class));
	}

	/**
	 * 获取空排行榜
	 * interval	string	周期；为空时不传
	 */
	public static void getRankEmptys(String interval,
								DefaultHttpResponseHandler<GetEmptyStatRankBean> responseHandler) {
		Map<String, Object> param = new HashMap<String, Object>();
		if(interval != null && !interval.equals(""))
			param.put("interval", interval);
		// Same query as getRanks, but a separate path and a different result bean.
		HttpsUtils.get("/stat/rank/empty", param, new FundJsonHttpResponseHandler(responseHandler, GetEmptyStatRankBean.class));
	}
}
