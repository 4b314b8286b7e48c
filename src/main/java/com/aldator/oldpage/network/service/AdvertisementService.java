/*
 * Builds the ad requests through HttpsUtils's common helpers and parses each reply into its bean
 * with FundJsonHttpResponseHandler. The startup and home requests use get_common, while the shared
 * ad list that ADService caches uses get_common_v3.
 */
package com.aldator.oldpage.network.service;

import com.aldator.oldpage.domain.CommenAdInfo;
import com.aldator.oldpage.domain.GetAdTradeBean;
import com.aldator.oldpage.domain.GetAdvertisementInfo;
import com.aldator.oldpage.network.HttpResponseHandler;
import com.aldator.oldpage.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class AdvertisementService {
    /**
     * The imei is sent under the key "h" and is left out when null or empty.
     */
    public static void load_advertisement(String imei, HttpResponseHandler<GetAdvertisementInfo> responseHandler) {
        Map<String, Object> extra = new HashMap<>();
        if (imei != null && !imei.equals("")) {
            extra.put("h", imei);
        }
        HttpsUtils.get_common("/advertise/startup", extra, new FundJsonHttpResponseHandler(responseHandler, GetAdvertisementInfo.class));
    }

    /**
     * Same parameter rule as load_advertisement, but for the home path and GetAdTradeBean.
     */
    public static void advertise(String imei, HttpResponseHandler<GetAdTradeBean> responseHandler) {
        Map<String, Object> extra = new HashMap<>();
        if (imei != null && !imei.equals("")) {
            extra.put("h", imei);
        }
        HttpsUtils.get_common("/advertise/home", extra, new FundJsonHttpResponseHandler(responseHandler, GetAdTradeBean.class));
    }

    /**
     * w and h are always sent; ADService passes its static width and height here.
     */
    public static void getCommonAdvertise(int w, int h, HttpResponseHandler<CommenAdInfo> handler) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("w", w);
        extra.put("h", h);
        HttpsUtils.get_common_v3("/advertise/", extra, new FundJsonHttpResponseHandler(handler, CommenAdInfo.class));
    }
}
