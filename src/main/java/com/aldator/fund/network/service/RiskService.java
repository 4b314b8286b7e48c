/*
 * Static calls for risk assessment: a level check and a question fetch through
 * HttpsUtils.get_trade, and an answer submission through post_trade. Each wraps the caller's
 * handler in a FundJsonHttpResponseHandler with the expected bean class.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetQuestionBean;
import com.aldator.fund.domain.network.GetRiskAbilityBean;
import com.aldator.fund.domain.network.GetRiskCheckBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class RiskService {

	// 风险等级校验
	public static void check(String risk_level, DefaultHttpResponseHandler<GetRiskCheckBean> responseHandler) {
		Map<String, Object> map = new HashMap<String, Object>();
		
		// risk_level is put unconditionally, even when null.
		map.put("risk_level", risk_level);
		
		String url = "/risk/check";
		HttpsUtils.get_trade(url, map, new FundJsonHttpResponseHandler(responseHandler, GetRiskCheckBean.class));
	}
	
	// 风险测评题目
	public static void question(DefaultHttpResponseHandler<GetQuestionBean> responseHandler) {
		
		String url = "/risk/questions";
		
		// No parameters; the reply is read as GetQuestionBean.
		HttpsUtils.get_trade(url, null, new FundJsonHttpResponseHandler(responseHandler, GetQuestionBean.class));
	}
	
	// 提交答案
	public static void submitAnswer(String answers, DefaultHttpResponseHandler<GetRiskAbilityBean> responseHandler) {
		Map<String, Object> map = new HashMap<String, Object>();
		
		// answers is passed through as one string under a single key and is not parsed here.
		map.put("answers", answers);
		
		String url = "/risk/answers";
		HttpsUtils.post_trade(url, map, new FundJsonHttpResponseHandler(responseHandler, GetRiskAbilityBean.class));
	}
}
