/*
 * Reads one user's funds and a fund's NAV history. The replies are parsed into GetFundBean and
 * GetNAVBean by FundJsonHttpResponseHandler.
 */
package com.aldator.oldpage.network.service;

import com.aldator.oldpage.domain.GetFundBean;
import com.aldator.oldpage.domain.GetNAVBean;
import com.aldator.oldpage.network.HttpResponseHandler;
import com.aldator.oldpage.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class FundService {
    /**
     * The uid goes into the path, with no query parameters.
     */
    public static void getFundDatas(String uid, HttpResponseHandler<GetFundBean> responseHandler){
        HttpsUtils.get("/fund/mine/" + uid, null, new FundJsonHttpResponseHandler(responseHandler, GetFundBean.class));
    }

    /**
     * page and limit are left out when null or empty, so the server's defaults apply; code is
     * always sent.
     */
    public static void getNAVDatas(String code, String page, String limit, HttpResponseHandler<GetNAVBean> responseHandler){
        Map<String, Object> extra = new HashMap<>();
        extra.put("code", code);
        if (page != null && page.length() > 0){
            extra.put("page", page);
        }
        if (limit != null && limit.length() > 0){
            extra.put("limit", limit);
        }
        HttpsUtils.get("/fund/read/navlist", extra, new FundJsonHttpResponseHandler(responseHandler, GetNAVBean.class));
    }
}
