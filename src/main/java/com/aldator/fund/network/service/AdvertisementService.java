/*
 * Fetches advertising and recommendation data through the get_common, get_common_v2 and
 * get_common_v3 entry points of HttpsUtils. Each method builds its query map, or passes null, and
 * hands over a FundJsonHttpResponseHandler that parses the body into the requested bean. The
 * methods accept the broader HttpResponseHandler type rather than DefaultHttpResponseHandler.
 */
package com.aldator.fund.network.service;

import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.CommenAdInfo;
import com.aldator.fund.domain.network.GetAdTradeBean;
import com.aldator.fund.domain.network.GetAdvertisementInfo;
import com.aldator.fund.domain.network.GetPreferredBean;
import com.aldator.fund.domain.network.GetRecommendFofBean;
import com.aldator.fund.domain.network.GetRecommendedFundsBean;
import com.aldator.fund.network.HttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class AdvertisementService {
    public static void load_advertisement(String h,HttpResponseHandler<GetAdvertisementInfo> handler){
        Map<String, Object> params = new HashMap<>();
        // h is sent only when non-null and non-empty; otherwise the request goes out with an empty
        // parameter map.
        if(null != h && !h.equals("")){
            params.put("h",h);
        }
        HttpsUtils.get_common("/advertise/startup", params, new FundJsonHttpResponseHandler(handler, GetAdvertisementInfo.class));
    }

    public static void advertise(String h,HttpResponseHandler<GetAdTradeBean> handler){
        Map<String, Object> params = new HashMap<>();
        if(null != h && !h.equals("")){
            params.put("h",h);
        }
        HttpsUtils.get_common("/advertise/home", params, new FundJsonHttpResponseHandler(handler, GetAdTradeBean.class));
    }

    public static void getRecommendedFunds(String type, HttpResponseHandler<GetPreferredBean> handler) {
        // type is concatenated into the path unchecked, so null yields "/advertise/null".
        // getAIPFunds hits the same path and differs only in the result class.
        HttpsUtils.get_common_v2("/advertise/"+type, null, new FundJsonHttpResponseHandler(handler, GetPreferredBean.class));
    }

    public static void getAIPFunds(String type, HttpResponseHandler<GetRecommendedFundsBean> handler) {
        HttpsUtils.get_common_v2("/advertise/"+type, null, new FundJsonHttpResponseHandler(handler, GetRecommendedFundsBean.class));
    }

    public static void getRecommendedFofs(HttpResponseHandler<GetRecommendFofBean> handler) {
        Map<String, Object> params = new HashMap<>();
        // r is 1 while FundApplication.isReviewing() is true, and 0 otherwise.
        params.put("r", FundApplication.isReviewing() ? 1: 0);
        HttpsUtils.get_common_v3("/advertise/ad_card", params, new FundJsonHttpResponseHandler(handler, GetRecommendFofBean.class));
    }

    public static void getCommonAdvertise(int w,int h, HttpResponseHandler<CommenAdInfo> handler) {
        Map<String, Object> params = new HashMap<>();
        // Both dimensions are always sent, and zero is passed through as-is.
        params.put("w",w);
        params.put("h",h);
        HttpsUtils.get_common_v3("/advertise/", params, new FundJsonHttpResponseHandler(handler,CommenAdInfo.class));
    }
}
