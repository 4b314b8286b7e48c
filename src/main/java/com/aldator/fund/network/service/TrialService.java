/*
 * Posts trial fund investments to the server. Each method packs the same six form fields into a
 * map and passes it to HttpUtil.post. A TLCJsonHttpResponseHandler then parses the reply into the
 * given bean class for the caller's handler.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetFundBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.HttpUtil;
import com.aldator.fund.network.TLCJsonHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

public class TrialService {

    /**
     * 试投入
     */
    public static void TrialFund(String codeStr, String day, String netValue, String cost, String money, String deal_type ,final DefaultHttpResponseHandler<HomeBean> handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", codeStr);
        params.put("confirm_time", day);
        params.put("NAV", netValue);
        params.put("deal_type", deal_type);
        params.put("cost", cost);
        params.put("money", money);
        // The reply is parsed as HomeBean.
        HttpUtil.post("/fund/trial/mine", params, new TLCJsonHttpResponseHandler(handler, HomeBean.class));
    }

    /**
     * 按基金代码试投入
     */
    public static void TrialFundDeal(String codeStr, String day, String netValue, String cost, String money, String deal_type ,final DefaultHttpResponseHandler<GetFundBean> handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", codeStr);
        params.put("confirm_time", day);
        params.put("NAV", netValue);
        params.put("deal_type", deal_type);
        params.put("cost", cost);
        params.put("money", money);
        // The fund code goes into both the path and the form fields, and the reply is parsed as
        // GetFundBean.
        HttpUtil.post("/fund/trial/mine/" + codeStr, params, new TLCJsonHttpResponseHandler(handler, GetFundBean.class));
    }

}
