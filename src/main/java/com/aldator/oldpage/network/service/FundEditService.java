/*
 * Sends changes to fund records that are already saved: a full buy edit, a simple buy edit, a
 * redeem edit, and a delete by uid. Each request fills a parameter map with every argument
 * unfiltered, sends it through HttpsUtils, and lets FundJsonHttpResponseHandler parse the reply
 * into HomeBean.
 */
package com.aldator.oldpage.network.service;

import com.aldator.oldpage.domain.HomeBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class FundEditService {
    /**
     * The parameter keys match those of FundPurchaseService.sendFundInfo, with the record's uid in
     * place of the fund code.
     */
    public static void EditFundInfo(String uid, String confirm_time, String NAV, String cost, String money, DefaultHttpResponseHandler<HomeBean> responseHandler){
        Map<String, Object> extra = new HashMap<>();
        extra.put("uid", uid);
        extra.put("confirm_time", confirm_time);
        extra.put("NAV", NAV);
        extra.put("cost", cost);
        extra.put("money", money);
        HttpsUtils.post("/fund/edit/buy", extra, new FundJsonHttpResponseHandler(responseHandler, HomeBean.class));
    }

    /**
     * Edits only the increment and shares of a record, so it uses the "easy" path.
     */
    public static void EditSimpleFundInfo(String uid, String increment, String shares, DefaultHttpResponseHandler<HomeBean> responseHandler){
        Map<String, Object> extra = new HashMap<>();
        extra.put("uid", uid);
        extra.put("increment", increment);
        extra.put("shares", shares);
        HttpsUtils.post("/fund/edit/buy/easy", extra, new FundJsonHttpResponseHandler(responseHandler, HomeBean.class));
    }

    /**
     * The redeem counterpart to EditFundInfo, sending shares and cost_money instead of cost and
     * money.
     */
    public static void EditRedeemFundInfo(String uid, String confirm_time, String NAV, String shares, String cost_money, DefaultHttpResponseHandler<HomeBean> responseHandler){
        Map<String, Object> extra = new HashMap<>();
        extra.put("uid", uid);
        extra.put("confirm_time", confirm_time);
        extra.put("NAV", NAV);
        extra.put("shares", shares);
        extra.put("cost_money", cost_money);
        HttpsUtils.post("/fund/edit/redeem", extra, new FundJsonHttpResponseHandler(responseHandler, HomeBean.class));
    }

    /**
     * Like the fixed-plan delete, the uid is sent under "id" in a GET.
     */
    public static void DeleteFundInfoByUid(String uid, DefaultHttpResponseHandler<HomeBean> responseHandler){
        Map<String, Object> extra = new HashMap<>();
        extra.put("id", uid);
        HttpsUtils.get("/fund/delete", extra, new FundJsonHttpResponseHandler(responseHandler, HomeBean.class));
    }
}
