/*
 * Requests for coupon exchange and welfare lists: each method fills a parameter map, dropping
 * optional fields that are null or empty, and sends it through HttpsUtils. The exchange and
 * cashback paths use get_coupon or post_coupon, while the /coupons paths use plain get. The CASH
 * and EXCHANGE lists share the /coupons path and differ only in the coupon_type value and the
 * result bean. Nothing is stored between calls.
 */
package com.aldator.oldpage.network.service;

import android.text.TextUtils;

import com.aldator.oldpage.domain.CheckExchangeAccountBean;
import com.aldator.oldpage.domain.GetCashbackBean;
import com.aldator.oldpage.domain.GetExchangeBackBean;
import com.aldator.oldpage.domain.GetExchangeBean;
import com.aldator.oldpage.domain.GetWelfareBean;
import com.aldator.oldpage.domain.ReceiveHeader;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 福利兑换检测接口
 * 福利兑换接口
 * 福利列表获取，根据计划
 * 返现列表获取
 * 兑换列表获取
 */
public class WelfareService {

	/**
	 * 福利兑换检测接口
	 */
	public static void checkExchangeAccount(DefaultHttpResponseHandler<CheckExchangeAccountBean> responseHandler) {
		// The exchange check sends no parameters, and its reply is handled as a
		// CheckExchangeAccountBean.
		HttpsUtils.get_coupon("/exchange/check", null, new FundJsonHttpResponseHandler(responseHandler, CheckExchangeAccountBean.class));
	}

	/**
	 * 福利兑换接口
	 *  coupon_id	string	string	福利id
	 * trade_account	string	string	交易账号
	 * fund_account	string	string	基金账号（可选）
	 * password	string	string	账户密码（可选）
	 */
	public static void useExchange(String couponId, String tradeAccount, String fundAccount, String
			password, DefaultHttpResponseHandler<ReceiveHeader> responseHandler) {
		// coupon_id and trade_account are always sent; fund_account and password are added only
		// when TextUtils.isEmpty is false, that is, when they are neither null nor zero-length.
		Map<String, Object> param = new HashMap<>();
		param.put("coupon_id", couponId);
		param.put("trade_account", tradeAccount);
		if (!TextUtils.isEmpty(fundAccount)) {
			param.put("fund_account", fundAccount);
		}
		if (!TextUtils.isEmpty(password)) {
			param.put("password", password);
		}
		HttpsUtils.post_coupon("/exchange/use", param, new FundJsonHttpResponseHandler(responseHandler,
				ReceiveHeader.class));
	}

	/**
	 * 现金福利列表获取，根据计划
	 * plan_id	string	string	计划ID
	 */
	public static void getWelfares(String plan_id, int page, int limit, DefaultHttpResponseHandler<GetWelfareBean> responseHandler) {
		Map<String, Object> param = new HashMap<String, Object>();
		if (plan_id != null && !plan_id.equals("")) {
			param.put("plan_id", plan_id);
		}
		// page and limit are ints, so they are always sent, boxed as Integer; for example, page 1
		// and limit 20 with an empty plan_id send only page, limit and coupon_type=CASH.
		param.put("page", page);
		param.put("limit", limit);
		param.put("coupon_type", "CASH");
		HttpsUtils.get("/coupons", param, new FundJsonHttpResponseHandler(responseHandler, GetWelfareBean.class));
	}

	/**
	 * 福利列表获取，根据计划
	 * plan_id	string	string	计划ID
	 */
	public static void getPlanWelfares(String plan_id, DefaultHttpResponseHandler<GetWelfareBean> responseHandler) {
		Map<String, Object> param = new HashMap<String, Object>();
		if (plan_id != null && !plan_id.equals("")) {
			param.put("plan_id", plan_id);
		}
		// Unlike getWelfares, no paging or coupon_type is added, so an empty plan_id yields an
		// empty query.
		HttpsUtils.get("/coupons/plan", param, new FundJsonHttpResponseHandler(responseHandler, GetWelfareBean.class));
	}

	/**
	 * 兑换福利列表获取，根据计划
	 * plan_id	string	string	计划ID
	 */
	public static void getExchange(String plan_id, int page, int limit, DefaultHttpResponseHandler<GetExchangeBean> responseHandler) {
		Map<String, Object> param = new HashMap<String, Object>();
		if (plan_id != null && !plan_id.equals("")) {
			param.put("plan_id", plan_id);
		}
		param.put("page", page);
		param.put("limit", limit);
		// Same query shape as getWelfares; only the coupon_type value EXCHANGE and the
		// GetExchangeBean result differ.
		param.put("coupon_type", "EXCHANGE");
		HttpsUtils.get("/coupons", param, new FundJsonHttpResponseHandler(responseHandler, GetExchangeBean.class));
	}

	/**
	 * 返现列表获取
	 */
	public static void getCashbackList(String page, String limit,
									   DefaultHttpResponseHandler<GetCashbackBean> responseHandler) {
		Map<String, Object> param = new HashMap<String, Object>();
		// Here page and limit arrive as strings and are dropped when null or empty, unlike the int
		// paging of the /coupons calls.
		if (page != null && !page.equals("")) {
			param.put("page", page);
		}
		if (limit != null && !limit.equals("")) {
			param.put("limit", limit);
		}
		HttpsUtils.get_coupon("/cashback/", param, new FundJsonHttpResponseHandler(responseHandler, GetCashbackBean.class));
	}

	/**
	 * 兑换列表获取
	 */
	public static void getExchangeBackList(String page, String limit,
											   DefaultHttpResponseHandler<GetExchangeBackBean> responseHandler) {
		Map<String, Object> param = new HashMap<String, Object>();
		if (page != null && !page.equals("")) {
			param.put("page", page);
		}
		if (limit != null && !limit.equals("")) {
			param.put("limit", limit);
		}
		// Mirrors the optional paging of getCashbackList, sent to the exchange path with a
		// GetExchangeBackBean result.
		HttpsUtils.get_coupon("/exchange", param, new FundJsonHttpResponseHandler(responseHandler, GetExchangeBackBean.class));
	}
}
