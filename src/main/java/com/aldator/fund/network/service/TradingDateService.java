/*
 * Picks one of two /utils paths by a flag and requests it with no parameters.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetTradingDateBean;
import com.aldator.fund.network.HttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

public class TradingDateService {

    public static void getTradingDate(Boolean getTime, HttpResponseHandler<GetTradingDateBean> handler){
        // getTime is a Boolean and is unboxed here, so null throws NullPointerException; true
        // gives /utils/time, false /utils/dealdate.
        String url = "/utils/" + (getTime ? "time" : "dealdate");
        HttpsUtils.get(url, null, new FundJsonHttpResponseHandler(handler, GetTradingDateBean.class));
    }
}
