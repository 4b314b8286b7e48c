/*
 * Manages scheduled recurring investments: listing them, fetching one by uid, adding, editing,
 * pausing and deleting, all through the plain HttpsUtils.get and post helpers. Reads, pause and
 * delete are GET requests that carry the target in the query or the path. Add and edit are POSTs
 * that carry the full schedule. Add and edit share the same field set and rules, and differ only
 * in that edit sends uid where add sends code.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.FixedInvestBean;
import com.aldator.fund.domain.network.FixedInvestByUidBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class FixedInvestService {
    /**
     * 追定投列表
     */
    public static void GetRecords(String fund_name, DefaultHttpResponseHandler<FixedInvestBean> handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The argument is sent under the key code, not fund_name, and only when it has text; with
        // null or "" the request carries no parameters.
        if (fund_name != null && !fund_name.equals("")) {
            params.put("code", fund_name);
        }
        HttpsUtils.get("/fund/aips", params, new FundJsonHttpResponseHandler(handler, FixedInvestBean.class));
    }

    /**
     * 删除定投
     */
    public static void deleteFixedByUid(String fixed_id, DefaultHttpResponseHandler<HomeBean> handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", fixed_id);
        HttpsUtils.get("/fund/aip/delete", params, new FundJsonHttpResponseHandler(handler, HomeBean.class));
    }

    /**
     * 暂停定投
     */
    public static void pauseFixedByUid(String fixed_id, DefaultHttpResponseHandler<HomeBean> handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", fixed_id);
        HttpsUtils.get("/fund/aip/pause", params, new FundJsonHttpResponseHandler(handler, HomeBean.class));
    }

    /**
     * 添加定投
     */
    public static void addFixedInvest(String code, String cost, String start_time, String end_time, String frequency, String money, int schedule_day, DefaultHttpResponseHandler<ReceiveHeader> handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", code);
        params.put("cost", cost);
        params.put("start_time", start_time);
        // end_time is the only optional field; every other value is put even when null, and
        // schedule_day is boxed to an Integer.
        if (end_time != null && !end_time.equals("")) {
            params.put("end_time", end_time);
        }
        params.put("frequency", frequency);
        params.put("money", money);
        params.put("schedule_day", schedule_day);
        HttpsUtils.post("/fund/aip/add", params, new FundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }

    /**
     * 修改定投
     */
    public static void editFixedInvest(String uid, String cost, String start_time, String end_time, String frequency, String money, int schedule_day, DefaultHttpResponseHandler<ReceiveHeader> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("cost", cost);
        params.put("start_time", start_time);
        // Follows the same rule as addFixedInvest: leaving end_time null or empty omits the key
        // entirely.
        if (end_time != null && !end_time.equals("")) {
            params.put("end_time", end_time);
        }
        params.put("frequency", frequency);
        params.put("money", money);
        params.put("schedule_day", schedule_day);
        HttpsUtils.post("/fund/aip/edit", params, new FundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }



    public static void GetRecordByUid(String uid, DefaultHttpResponseHandler<FixedInvestByUidBean> handler) {
        // uid is concatenated into the path as is, so a null uid becomes the literal text null in
        // the path.
        HttpsUtils.get("/fund/aips/"+uid,null, new FundJsonHttpResponseHandler(handler, FixedInvestByUidBean.class));
    }
}
