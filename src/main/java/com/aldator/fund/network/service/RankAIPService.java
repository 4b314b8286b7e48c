/*
 * Static request builders for the plan_aip paths. Each puts its arguments into a HashMap and
 * passes it to HttpsUtils.get_trade_v2 for reads or to post_trade_v2 for changes, with a
 * FundJsonHttpResponseHandler binding the caller's handler to the reply bean class. No call
 * carries an aip_id: resume and pause name the plan by product_code alone, and edit and join send
 * no product code. Only program treats an argument as optional; the others put every value, null
 * included.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetAIPManagementBean;
import com.aldator.fund.domain.network.GetAIPProgramBean;
import com.aldator.fund.domain.network.GetAIPRecruitBean;
import com.aldator.fund.domain.network.GetAIPSerialBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * No fields; every method is static and independent of the others.
 */
public class RankAIPService {
    /**
     * Takes only product_code, not an aip_id, yet reads the reply as the same GetAIPManagementBean
     * that ProductCommonService.aipManagement uses.
     */
    public static void aipManagement(String product_code, DefaultHttpResponseHandler<GetAIPManagementBean> responseHandler) {

        String url = "/plan_aip/detail";
        Map<String, Object> params = new HashMap<>();

        params.put("product_code", product_code);
        HttpsUtils.get_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, GetAIPManagementBean.class));

    }

    //定投方案
    public static void program(String amount, DefaultHttpResponseHandler<GetAIPProgramBean> responseHandler) {

        String url = "/plan_aip/form";
        Map<String, Object> params = new HashMap<>();
        // amount is left out when null or empty, the only optional parameter in this class.
        if (amount != null && !amount.equals("")) {
            params.put("amount", amount);
        }
        HttpsUtils.get_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, GetAIPProgramBean.class));

    }

    public static void recruit(String product_code, String w, DefaultHttpResponseHandler<GetAIPRecruitBean> responseHandler) {

        String url = "/plan_aip/home";
        Map<String, Object> params = new HashMap<>();

        // product_code and w are both put even when null.
        params.put("product_code", product_code);

        params.put("w", w);
        HttpsUtils.get_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, GetAIPRecruitBean.class));
    }

    /**
     * resume and pause share a body of password and product_code and differ only in path.
     */
    public static void resume(String product_code, String password, DefaultHttpResponseHandler<GetAIPSerialBean> responseHandler) {

        String url = "/plan_aip/resume";
        Map<String, Object> params = new HashMap<>();

        params.put("password", password);
        params.put("product_code", product_code);

        HttpsUtils.post_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, GetAIPSerialBean.class));

    }

    public static void pause(String product_code, String password, DefaultHttpResponseHandler<GetAIPSerialBean> responseHandler) {

        String url = "/plan_aip/pause";
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        params.put("product_code", product_code);

        HttpsUtils.post_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, GetAIPSerialBean.class));
    }


    /**
     * Sends amount, frequency and schedule_day with neither a product code nor a plan id in the
     * request.
     */
    public static void edit(String password, String amount, String frequency, String schedule_day, DefaultHttpResponseHandler<GetAIPSerialBean> responseHandler) {

        String url = "/plan_aip/edit";
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        params.put("amount", amount);
        params.put("frequency", frequency);
        params.put("schedule_day", schedule_day);

        HttpsUtils.post_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, GetAIPSerialBean.class));

    }

    //加入
    public static void join(String password, String trade_account, String amount, String frequency, String scheduleDay,
                            DefaultHttpResponseHandler<GetAIPSerialBean> responseHandler) {

        // trade_account is sent only here and in no other call of this class, and scheduleDay goes
        // under the key schedule_day.
        String url = "/plan_aip/join";
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        params.put("trade_account", trade_account);
        params.put("amount", amount);
        params.put("frequency", frequency);
        params.put("schedule_day", scheduleDay);

        HttpsUtils.post_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, GetAIPSerialBean.class));

    }

    //调仓
    public static void revise(String password, String fundCode, DefaultHttpResponseHandler<GetAIPSerialBean> responseHandler) {

        String url = "/plan_aip/revise";
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        // fundCode is sent under the key fund_code, and the reply is read as GetAIPSerialBean like
        // the other posts here.
        params.put("fund_code", fundCode);

        HttpsUtils.post_trade_v2(url, params, new FundJsonHttpResponseHandler(responseHandler, GetAIPSerialBean.class));

    }
}
