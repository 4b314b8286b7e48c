/*
 * Wraps fund-of-funds order endpoints. Reads of confirm date, conversion details, fees and buy-in
 * info go through HttpsUtils.get_fof, while cancel, sell and buy_in post through post_fof with the
 * user's password in the same map. Each call is static and asynchronous, and passes the reply to
 * the handler as the bean class given. Sell and buy_in read their reply as GetApplySerialBean, and
 * cancel names an order by trade_account and apply_serial. No value is checked or left out here;
 * null arguments are put into the maps as they are.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetApplySerialBean;
import com.aldator.fund.domain.network.GetConfirmDateBean;
import com.aldator.fund.domain.network.GetFoFBuyInInfoBean;
import com.aldator.fund.domain.network.GetFoFTransDealBean;
import com.aldator.fund.domain.network.GetFofFeeBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.HttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class FOFTradeService {

    public static void confirm_date(String fof_code, HttpResponseHandler<GetConfirmDateBean> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("fof_code", fof_code);
        HttpsUtils.get_fof("/orders/confirm_date", params,new FundJsonHttpResponseHandler(handler,GetConfirmDateBean.class));
    }

    /**
     * An order is identified by the pair trade_account and apply_serial, and the password is sent
     * in the same parameter map.
     */
    public static void cancel(String trade_account, String apply_serial, String password,
                              DefaultHttpResponseHandler<ReceiveHeader> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("trade_account", trade_account);
        params.put("apply_serial", apply_serial);
        params.put("password", password);
        HttpsUtils.post_fof("/orders/cancel", params, new FundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }

    public static void trans(String fof_code , DefaultHttpResponseHandler<GetFoFTransDealBean> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("fof_code", fof_code);
        HttpsUtils.get_fof("/orders/trans", params, new FundJsonHttpResponseHandler(handler, GetFoFTransDealBean.class));
    }

    public static void sell(String password, String fof_code, DefaultHttpResponseHandler<GetApplySerialBean> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        params.put("fof_code", fof_code);
        HttpsUtils.post_fof("/orders/sell", params, new FundJsonHttpResponseHandler(handler, GetApplySerialBean.class));
    }

    /**
     * amount is sent as a String, so its formatting is whatever the caller passes; the reply is
     * read as GetFofFeeBean.
     */
    public static void getFofFee(String fof_code, String trade_account, String amount,
                                 DefaultHttpResponseHandler<GetFofFeeBean> handler){
        Map<String, Object> params = new HashMap<>();
        params.put("fof_code",fof_code);
        params.put("trade_account",trade_account);
        params.put("amount",amount);
        HttpsUtils.get_fof("/orders/fee",params,new FundJsonHttpResponseHandler(handler,GetFofFeeBean.class));
    }

    public static void getBuyInInfo(String fof_code, DefaultHttpResponseHandler<GetFoFBuyInInfoBean> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("fof_code",fof_code);
        HttpsUtils.get_fof("/orders/buy_in_info",params,new FundJsonHttpResponseHandler(handler,GetFoFBuyInInfoBean.class));
    }

    /**
     * Unlike getFofFee, no amount or trade_account is sent here; only the password and fof_code go
     * with the buy-in POST.
     */
    public static void buy_in(String password, String fof_code,
                              DefaultHttpResponseHandler<GetApplySerialBean> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        params.put("fof_code", fof_code);
        HttpsUtils.post_fof("/orders/buy_in",params,new FundJsonHttpResponseHandler(handler,GetApplySerialBean.class));
    }



}
