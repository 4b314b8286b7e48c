/*
 * Builds coupon and cashback requests. checkExchangeAccount, useExchange, getCashbackList and
 * getExchangeBackList go through HttpsUtils get_coupon or post_coupon, while getWelfares,
 * getPlanWelfares and getExchange use plain get. getWelfares and getExchange share the /coupons
 * path and differ only in the fixed coupon_type and the reply bean. Each reply is handed to a
 * FundJsonHttpResponseHandler around the caller's handler.
 */
package com.aldator.fund.network.service;

import android.text.TextUtils;

import com.aldator.fund.domain.network.CheckExchangeAccountBean;
import com.aldator.fund.domain.network.GetCashbackBean;
import com.aldator.fund.domain.network.GetExchangeBackBean;
import com.aldator.fund.domain.network.GetExchangeBean;
import com.aldator.fund.domain.network.GetWelfareBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class WelfareService {

    public static void checkExchangeAccount(DefaultHttpResponseHandler<CheckExchangeAccountBean> handler) {
        HttpsUtils.get_coupon("/exchange/check", null, new FundJsonHttpResponseHandler(handler, CheckExchangeAccountBean.class));
    }

    /**
     * coupon_id and trade_account are always put, even when null; fund_account and password are
     * left out when TextUtils.isEmpty reports null or empty.
     */
    public static void useExchange(String couponId, String tradeAccount, String fundAccount, String password, DefaultHttpResponseHandler<ReceiveHeader> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("coupon_id", couponId);
        params.put("trade_account", tradeAccount);
        if (!TextUtils.isEmpty(fundAccount)) {
            params.put("fund_account", fundAccount);
        }
        if (!TextUtils.isEmpty(password)) {
            params.put("password", password);
        }
        HttpsUtils.post_coupon("/exchange/use", params, new FundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }

    /**
     * page and limit are ints and always sent, so 0 goes out as 0 rather than being omitted;
     * coupon_type is fixed to CASH, where getExchange fixes EXCHANGE.
     */
    public static void getWelfares(String plan_id, int page, int limit,
                                   DefaultHttpResponseHandler<GetWelfareBean> handler){
        Map<String, Object> params = new HashMap<>();
        if(plan_id != null && !plan_id.equals("")) {
            params.put("plan_id", plan_id);
        }
        params.put("page", page);
        params.put("limit", limit);
        params.put("coupon_type", "CASH");
        HttpsUtils.get("/coupons", params, new FundJsonHttpResponseHandler(handler, GetWelfareBean.class));
    }

    /**
     * Sends at most one key, plan_id, and only when non-empty; there is no paging and no
     * coupon_type.
     */
    public static void getPlanWelfares(String plan_id,
                                       DefaultHttpResponseHandler<GetWelfareBean> handler){
        Map<String, Object> params = new HashMap<>();
        if(plan_id != null && !plan_id.equals("")) {
            params.put("plan_id", plan_id);
        }
        HttpsUtils.get("/coupons/plan", params, new FundJsonHttpResponseHandler(handler, GetWelfareBean.class));
    }


    public static void getExchange(String plan_id, int page, int limit,
                                   DefaultHttpResponseHandler<GetExchangeBean> handler){
        Map<String, Object> params = new HashMap<>();
        if(plan_id != null && !plan_id.equals("")) {
            params.put("plan_id", plan_id);
        }
        params.put("page", page);
        params.put("limit", limit);
        params.put("coupon_type", "EXCHANGE");
        HttpsUtils.get("/coupons", params, new FundJsonHttpResponseHandler(handler, GetExchangeBean.class));
    }



    /**
     * Unlike getWelfares, page and limit are strings and are omitted when null or empty; for
     * example page "1" with limit "" sends only page.
     */
    public static void getCashbackList(String page, String limit,
                                       DefaultHttpResponseHandler<GetCashbackBean> handler){
        Map<String, Object> params = new HashMap<>();
        if (page != null && !page.equals("")){
            params.put("page", page);
        }
        if (limit != null && !limit.equals("")){
            params.put("limit", limit);
        }
        HttpsUtils.get_coupon("/cashback/", params, new FundJsonHttpResponseHandler(handler, GetCashbackBean.class));
    }

    /**
     * Follows the same paging rules as getCashbackList but requests /exchange, with no trailing
     * slash, where getCashbackList uses /cashback/.
     */
    public static void getExchangeBackList(String page, String limit,
                                           DefaultHttpResponseHandler<GetExchangeBackBean> handler){
        Map<String, Object> params = new HashMap<>();
        if (page != null && !page.equals("")){
            params.put("page", page);
        }
        if (limit != null && !limit.equals("")){
            params.put("limit", limit);
        }
        HttpsUtils.get_coupon("/exchange", params, new FundJsonHttpResponseHandler(handler, GetExchangeBackBean.class));
    }
}
