/*
 * Reads a user's holding for one fund code and pages through that fund's net value history, both
 * through HttpsUtils.get.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetFundBean;
import com.aldator.fund.domain.network.GetNAVBean;
import com.aldator.fund.network.HttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class FundService {
    public static void getFundDatas(String code, HttpResponseHandler<GetFundBean> handler) {
        // The code goes into the path, and no parameter map is sent.
        HttpsUtils.get("/fund/mine/" + code, null, new FundJsonHttpResponseHandler(handler, GetFundBean.class));
    }

    public static void getNAVDatas(String code,String page,String limit,HttpResponseHandler<GetNAVBean> handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", code);
        // page and limit are optional: length() > 0 skips null and "" alike, while code is always
        // sent.
        if(page != null && page.length() > 0){
            params.put("page", page);
        }
        if(limit != null && limit.length() > 0){
            params.put("limit", limit);
        }
        HttpsUtils.get("/fund/read/navlist",params ,new FundJsonHttpResponseHandler(handler, GetNAVBean.class));
    }


}
