/*
 * Sends the requests for recording fund buys and redemptions, and for reading the fund data those
 * forms need. The reads return matching funds by partial text, the NAV for a day, and the value of
 * a number of shares. The writes post a buy, a redeem, or a simple buy. Every argument goes into
 * the map as given, with no null or empty checks, and FundJsonHttpResponseHandler parses each
 * reply into the bean class named in the call.
 */
package com.aldator.oldpage.network.service;

import com.aldator.oldpage.domain.GetConfirmValueBean;
import com.aldator.oldpage.domain.GetNetValueBean;
import com.aldator.oldpage.domain.HomeBean;
import com.aldator.oldpage.domain.RecommendFundBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class FundPurchaseService {

    /**
     * part is sent as given to "/fund/read/part", and the reply is parsed into RecommendFundBean.
     */
    public static void getRecommendFundByCode(String part, DefaultHttpResponseHandler<RecommendFundBean> responseHandler) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("part", part);
        HttpsUtils.get("/fund/read/part", extra, new FundJsonHttpResponseHandler(responseHandler, RecommendFundBean.class));
    }

    /**
     * code and day are both required by this call; neither is dropped when empty.
     */
    public static void getFundInfoByCode(String code, String day, DefaultHttpResponseHandler<GetNetValueBean> responseHandler) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("code", code);
        extra.put("day", day);
        HttpsUtils.get("/fund/read/nav", extra, new FundJsonHttpResponseHandler(responseHandler, GetNetValueBean.class));
    }

    /**
     * A full buy record, with date, NAV, cost and money.
     */
    public static void sendFundInfo(String code, String confirm_time, String NAV, String cost, String money, DefaultHttpResponseHandler<HomeBean> responseHandler) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("code", code);
        extra.put("confirm_time", confirm_time);
        extra.put("NAV", NAV);
        extra.put("cost", cost);
        extra.put("money", money);
        HttpsUtils.post("/fund/buy", extra, new FundJsonHttpResponseHandler(responseHandler, HomeBean.class));
    }

    /**
     * A redeem record, sending shares and cost_money instead of cost and money.
     */
    public static void RedeemFundInfo(String code, String confirm_time, String NAV, String shares, String cost_money, DefaultHttpResponseHandler<HomeBean> responseHandler) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("code", code);
        extra.put("confirm_time", confirm_time);
        extra.put("NAV", NAV);
        extra.put("shares", shares);
        extra.put("cost_money", cost_money);
        HttpsUtils.post("/fund/redeem", extra, new FundJsonHttpResponseHandler(responseHandler, HomeBean.class));
    }

    /**
     * A simple buy sent by increment and shares, with its dividend type.
     */
    public static void SimpleFundInfo(String code, String confirm_time, String increment, String shares, String dividend_type, DefaultHttpResponseHandler<HomeBean> responseHandler) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("code", code);
        extra.put("confirm_time", confirm_time);
        extra.put("increment", increment);
        extra.put("shares", shares);
        extra.put("dividend_type", dividend_type);
        HttpsUtils.post("/fund/buy/easy", extra, new FundJsonHttpResponseHandler(responseHandler, HomeBean.class));
    }

    /**
     * Sends code and shares to "/fund/read/value", and the reply is parsed into
     * GetConfirmValueBean.
     */
    public static void getConfirmValue(String code, String shares, DefaultHttpResponseHandler<GetConfirmValueBean> responseHandler) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("code", code);
        extra.put("shares", shares);
        HttpsUtils.get("/fund/read/value", extra, new FundJsonHttpResponseHandler(responseHandler, GetConfirmValueBean.class));
    }
}
