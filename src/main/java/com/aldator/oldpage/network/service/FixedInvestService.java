/*
 * Sends the requests for recurring fund investment plans. They list plans, read one by uid, delete
 * or pause one, and add or edit one. Each call builds a parameter map, sends it with
 * HttpsUtils.get or post, and leaves parsing of the reply to FundJsonHttpResponseHandler with the
 * bean class named in the call.
 */
package com.aldator.oldpage.network.service;

import com.aldator.oldpage.domain.FixedInvestBean;
import com.aldator.oldpage.domain.FixedInvestByUidBean;
import com.aldator.oldpage.domain.HomeBean;
import com.aldator.oldpage.domain.ReceiveHeader;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class FixedInvestService {
    /**
     * Without a code no filter is sent, so all plans are requested.
     */
    public static void GetRecords(final String code, DefaultHttpResponseHandler<FixedInvestBean> responseHandler) {
        Map<String, Object> extra = new HashMap<>();
        if (code != null && !code.equals("")) {
            extra.put("code", code);
        }
        HttpsUtils.get("/fund/aips", extra, new FundJsonHttpResponseHandler(responseHandler, FixedInvestBean.class));
    }

    /**
     * The uid goes into the path, and no query parameters are sent.
     */
    public static void GetRecordByUid(String uid, DefaultHttpResponseHandler<FixedInvestByUidBean> responseHandler) {
        HttpsUtils.get("/fund/aips/" + uid, null, new FundJsonHttpResponseHandler(responseHandler, FixedInvestByUidBean.class));
    }

    /**
     * The uid is sent under the key "id" in a GET, not a POST.
     */
    public static void deleteFixedByUid(String uid, DefaultHttpResponseHandler<HomeBean> handler) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("id", uid);
        HttpsUtils.get("/fund/aip/delete", extra, new FundJsonHttpResponseHandler(handler, HomeBean.class));
    }

    /**
     * Same request shape as deleteFixedByUid, but for the pause path.
     */
    public static void pauseFixedByUid(String uid, DefaultHttpResponseHandler<HomeBean> handler) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("id", uid);
        HttpsUtils.get("/fund/aip/pause", extra, new FundJsonHttpResponseHandler(handler, HomeBean.class));
    }

    /**
     * end_time is the only optional field, left out when null or empty. Every other value is sent
     * as given, and schedule_day as an int.
     */
    public static void addFixedInvest(String code, String cost, String startTime, String endTime, String frequency, String money, int scheduleDay, DefaultHttpResponseHandler<ReceiveHeader> handler) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("code", code);
        extra.put("cost", cost);
        extra.put("start_time", startTime);
        if (endTime != null && !endTime.equals("")) {
            extra.put("end_time", endTime);
        }
        extra.put("frequency", frequency);
        extra.put("money", money);
        extra.put("schedule_day", scheduleDay);
        HttpsUtils.post("/fund/aip/add", extra, new FundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }

    /**
     * Same fields as addFixedInvest, except the plan is named by "uid" instead of the fund "code",
     * and the path differs.
     */
    public static void editFixedInvest(String uid, String cost, String startTime, String endTime, String frequency, String money, int scheduleDay, DefaultHttpResponseHandler<ReceiveHeader> handler) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("uid", uid);
        extra.put("cost", cost);
        extra.put("start_time", startTime);
        if (endTime != null && !endTime.equals("")) {
            extra.put("end_time", endTime);
        }
        extra.put("frequency", frequency);
        extra.put("money", money);
        extra.put("schedule_day", scheduleDay);
        HttpsUtils.post("/fund/aip/edit", extra, new FundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }
}
