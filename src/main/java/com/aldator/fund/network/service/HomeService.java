/*
 * Groups the home-screen requests: home data, activities, the empty-state fund list and tools are
 * fetched with no parameters, and deleteAll posts a single code. Each passes the caller's handler
 * to a FundJsonHttpResponseHandler with the matching bean class, through HttpsUtils.get, post or
 * get_common_v3 rather than the trade entry points.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetActBean;
import com.aldator.fund.domain.network.GetEmptyHomeFundBean;
import com.aldator.fund.domain.network.GetUserBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.domain.network.ToolsBean;
import com.aldator.fund.network.HttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class HomeService {
    public static void getHomeDatas(HttpResponseHandler<HomeBean> hrsp) {
        HttpsUtils.get("/fund/mine", null, new FundJsonHttpResponseHandler(hrsp,HomeBean.class));
    }
    public static void getHomeActs(HttpResponseHandler<GetActBean> hrsp) {
        HttpsUtils.get("/activity", null, new FundJsonHttpResponseHandler(hrsp,GetActBean.class));
    }
    public static void deleteAll(String code,HttpResponseHandler<GetUserBean> hrsp){
        Map<String, Object> parames = new HashMap<String, Object>();
        // code is put unconditionally, so a null or empty value is still posted under that key;
        // the reply is read as GetUserBean.
        parames.put("code", code);
        HttpsUtils.post("/fund/delete/all", parames, new FundJsonHttpResponseHandler(hrsp,GetUserBean.class));
    }
    public static void getHomeEmpty(HttpResponseHandler<GetEmptyHomeFundBean> hrsp) {
        HttpsUtils.get("/fund/empty", null, new FundJsonHttpResponseHandler(hrsp,GetEmptyHomeFundBean.class));
    }
    public static void getHomeTools(HttpResponseHandler<ToolsBean> hrsp) {
        HttpsUtils.get_common_v3("/advertise/tool", null, new FundJsonHttpResponseHandler(hrsp,ToolsBean.class));
    }
}
