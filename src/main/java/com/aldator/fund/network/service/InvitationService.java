/*
 * Fetches the user's invite code and coin records through HttpsUtils, handing each reply to a
 * FundJsonHttpResponseHandler with its bean class.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetCoinRecordBean;
import com.aldator.fund.domain.network.GetInvitationCodeBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.HttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class InvitationService {

    public static void invite_code(DefaultHttpResponseHandler<GetInvitationCodeBean> hrsp) {
        HttpsUtils.get("/accounts/invite_code", null, new FundJsonHttpResponseHandler(hrsp,GetInvitationCodeBean.class));
    }

    public static void coin_records(String reason_type, HttpResponseHandler<GetCoinRecordBean> hrsp) {
        Map<String, Object> parames = new HashMap<String, Object>();
        // reason_type is always put, even when null, and this request goes through get_common
        // rather than get.
        parames.put("reason_type", reason_type);
        HttpsUtils.get_common("/coin/records", parames, new FundJsonHttpResponseHandler(hrsp,GetCoinRecordBean.class));
    }
}
