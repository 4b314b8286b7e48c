/*
 * Sends the two share requests, one fetching share parameters and one reporting a completed share,
 * each through HttpsUtils.post with a one-key map holding share_type. Both are stateless static
 * calls whose outcome arrives only through the supplied handler.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetShareBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class ShareService {

    /**
     * 获取分享所需参数，分享链接、分享图片URL、分享标题、分享内容描述
     * @param share_type
     * @param responseHandler
     */
    public static void getShare(String share_type, DefaultHttpResponseHandler<GetShareBean> responseHandler) {
        // share_type is put even when it is null or empty; no filtering happens here, unlike the
        // plan and stat service classes.
        Map<String, Object> params = new HashMap<>();
        params.put("share_type", share_type);
        HttpsUtils.post("/activity/share", params, new FundJsonHttpResponseHandler(responseHandler, GetShareBean.class));
    }

    /**
     * 分享回调
     * @param share_type
     * @param responseHandler
     */
    public static void shareCallback(String share_type, DefaultHttpResponseHandler<HomeBean> responseHandler) {
        Map<String, Object> params = new HashMap<>();
        params.put("share_type", share_type);
        // Same single-key map as getShare, posted to /share/callback, with the reply read as a
        // HomeBean.
        HttpsUtils.post("/share/callback", params, new FundJsonHttpResponseHandler(responseHandler, HomeBean.class));
    }
}
