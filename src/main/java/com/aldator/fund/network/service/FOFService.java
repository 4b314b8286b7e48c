/*
 * Reads fund-of-funds details, return and loss graphs, and the user's position for one fof_code.
 * Each call places the code in the request path and hands the reply to the caller's handler as the
 * named bean class. Calls are split by method between HttpsUtils.get_fof and get_fof_v2, so moving
 * an endpoint means choosing the matching helper.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetFofDetailsBean;
import com.aldator.fund.domain.network.GetFofPositionV2Bean;
import com.aldator.fund.domain.network.GetFundDetailsGraphBean;
import com.aldator.fund.network.HttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class FOFService {

    public static void fof_details(String fof_code, String w, HttpResponseHandler<GetFofDetailsBean> handler) {
        Map<String, Object> params = new HashMap<>();
        // w is put unconditionally, so a null w still occupies the key.
        params.put("w", w);
        HttpsUtils.get_fof_v2("/funds/" + fof_code, params, new FundJsonHttpResponseHandler(handler, GetFofDetailsBean.class));
    }

    public static void graph(String fof_code, String during, HttpResponseHandler<GetFundDetailsGraphBean> handler) {
        Map<String, Object> params = new HashMap<>();
        // during is sent only when non-empty; otherwise the request carries no parameters.
        if (during != null && !during.equals("")) {
            params.put("during", during);
        }
        HttpsUtils.get_fof("/funds/" + fof_code + "/graph", params, new FundJsonHttpResponseHandler(handler, GetFundDetailsGraphBean.class));
    }

    public static void loss_graph(String fof_code, String during, HttpResponseHandler<GetFundDetailsGraphBean> handler) {
        Map<String, Object> params = new HashMap<>();
        if (during != null && !during.equals("")) {
            params.put("during", during);
        }
        HttpsUtils.get_fof_v2("/funds/" + fof_code + "/loss_graph", params, new FundJsonHttpResponseHandler(handler, GetFundDetailsGraphBean.class));
    }


    public static void fof_position_details(String fof_code, HttpResponseHandler<GetFofPositionV2Bean> handler) {
        // Passes null rather than an empty map for parameters.
        HttpsUtils.get_fof_v2("/funds/mine/" + fof_code, null, new FundJsonHttpResponseHandler(handler, GetFofPositionV2Bean.class));
    }

}
