/*
 * Records fund trades and runs the lookups that feed them. The lookups, all via HttpsUtils.get,
 * return related funds by part, recent net value data, and an estimated confirmed value for a
 * share count. Buy, simple-buy and redeem records are posted via HttpsUtils.post. Every parameter
 * is put as given, with no emptiness check. The buy and redeem records mirror the edit calls in
 * FundEditService, with code in place of uid and the same key spellings confirm_time, NAV and
 * cost_money.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetConfirmValueBean;
import com.aldator.fund.domain.network.GetNetValueBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.domain.network.RecommendFundBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class FundPurchaseService {
    /**获取常见组合基金
     */
    public static void getRecommendFundByCode( String part , DefaultHttpResponseHandler<RecommendFundBean> handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        // part is the only parameter and is put as given.
        params.put("part",part);
        HttpsUtils.get("/fund/read/part", params, new FundJsonHttpResponseHandler(handler, RecommendFundBean.class));
    }

    /**获取基金收益率、近期净值
     */
    public static void getFundInfoByCode( String code, String day , DefaultHttpResponseHandler<GetNetValueBean> handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        // day is put even when null, so the endpoint receives it alongside code on every call.
        params.put("code", code);
        params.put("day", day);
        HttpsUtils.get("/fund/read/nav", params, new FundJsonHttpResponseHandler(handler, GetNetValueBean.class));
    }

    /**记录买入基金信息
     */
    public static void sendFundInfo( String code, String confirmTime, String NAV , String cost , String money , DefaultHttpResponseHandler<HomeBean> handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", code);
        params.put("confirm_time", confirmTime);
        params.put("NAV", NAV);
        params.put("cost", cost);
        params.put("money", money);
        HttpsUtils.post("/fund/buy", params, new FundJsonHttpResponseHandler(handler, HomeBean.class));
    }

    /**记录卖出基金信息
     */
    public static void RedeemFundInfo( String code, String confirmTime, String NAV , String shares , String costMoney , DefaultHttpResponseHandler<HomeBean> handler) {
        // A redeem record carries shares and cost_money where a buy record carries cost and money.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", code);
        params.put("confirm_time", confirmTime);
        params.put("NAV", NAV);
        params.put("shares", shares);
        params.put("cost_money", costMoney);
        HttpsUtils.post("/fund/redeem", params, new FundJsonHttpResponseHandler(handler, HomeBean.class));
    }

    /**简单记录买入基金信息
     */
    public static void SimpleFundInfo( String code, String confirmTime, String increment , String shares , String dividendType ,DefaultHttpResponseHandler<HomeBean> handler) {
        // Only this record form sends dividend_type; the simple edit in FundEditService does not.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", code);
        params.put("confirm_time", confirmTime);
        params.put("increment", increment);
        params.put("shares", shares);
        params.put("dividend_type", dividendType);
        HttpsUtils.post("/fund/buy/easy", params, new FundJsonHttpResponseHandler(handler, HomeBean.class));
    }

    /**获取大致确认值
     * @param code
     */
    public static void getConfirmValue(String code,String shares ,DefaultHttpResponseHandler<GetConfirmValueBean> handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Both code and shares are put even when null; the reply is read as GetConfirmValueBean.
        params.put("code", code);
        params.put("shares", shares);
        HttpsUtils.get("/fund/read/value", params, new FundJsonHttpResponseHandler(handler, GetConfirmValueBean.class));
    }
}
