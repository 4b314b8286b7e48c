/*
 * Both methods post a one-entry map holding share_type through HttpsUtils.post and give the
 * caller's handler, wrapped in a FundJsonHttpResponseHandler with the expected bean class, the
 * reply. getShare expects a GetShareBean and shareCallback a HomeBean; no state is kept, so the
 * calls can be made in any order.
 */
package com.aldator.oldpage.network.service;

import com.aldator.oldpage.domain.GetShareBean;
import com.aldator.oldpage.domain.HomeBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取分享信息
 */
public class ShareService {

    /**
     * 获取分享信息
     * share_type # 分享的种类。
     */
    public static void getShare(String shareType,
                                       DefaultHttpResponseHandler<GetShareBean> responseHandler) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("share_type", shareType);
        HttpsUtils.post("/activity/share", param, new FundJsonHttpResponseHandler(responseHandler,GetShareBean.class));
    }


    /**
     * 给服务端分享回调
     *
     */
    public static void shareCallback(String shareType,
                                    DefaultHttpResponseHandler<HomeBean> responseHandler) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("share_type", shareType);
        // The reply type here is HomeBean, not GetShareBean, so the handler passed in must be
        // typed to match.
        HttpsUtils.post("/share/callback", param, new FundJsonHttpResponseHandler(responseHandler,HomeBean.class));
    }

}
