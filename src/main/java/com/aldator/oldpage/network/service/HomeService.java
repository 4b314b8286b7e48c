/*
 * Sends the requests behind the home screen: the user's funds, the view when the user holds none,
 * the tool list, and deleting every record of a fund. Most go through HttpsUtils.get or post,
 * except the tool list, which uses get_common_v3 like the ad list.
 */
package com.aldator.oldpage.network.service;

import com.aldator.oldpage.domain.GetEmptyHomeFundBean;
import com.aldator.oldpage.domain.GetUserBean;
import com.aldator.oldpage.domain.HomeBean;
import com.aldator.oldpage.domain.ToolsBean;
import com.aldator.oldpage.network.HttpResponseHandler;
import com.aldator.oldpage.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class HomeService {
    /**
     * Sends no parameters; the reply is parsed into HomeBean.
     */
    public static void getHomeDatas(HttpResponseHandler<HomeBean> responseHandler){
        HttpsUtils.get("/fund/mine", null, new FundJsonHttpResponseHandler(responseHandler, HomeBean.class));
    }

    /**
     * Posts the fund code; the reply is parsed into GetUserBean.
     */
    public static void deleteAll(String code, HttpResponseHandler<GetUserBean> responseHandler){
        Map<String, Object> extra = new HashMap<>();
        extra.put("code", code);
        HttpsUtils.post("/fund/delete/all", extra, new FundJsonHttpResponseHandler(responseHandler, GetUserBean.class));
    }

    /**
     * Sends no parameters; the reply is parsed into GetEmptyHomeFundBean.
     */
    public static void getHomeEmpty(HttpResponseHandler<GetEmptyHomeFundBean> responseHandler){
        HttpsUtils.get("/fund/empty", null, new FundJsonHttpResponseHandler(responseHandler, GetEmptyHomeFundBean.class));
    }

    /**
     * Uses the ad path with get_common_v3 instead of the fund endpoints.
     */
    public static void getHomeTools(HttpResponseHandler<ToolsBean> responseHandler){
        HttpsUtils.get_common_v3("/advertise/tool", null, new FundJsonHttpResponseHandler(responseHandler, ToolsBean.class));
    }
}
