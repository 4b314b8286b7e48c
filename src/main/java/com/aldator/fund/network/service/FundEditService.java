/*
 * Sends corrections to funds the user has recorded, using HttpsUtils.post for the buy, simple-buy
 * and redeem edits and HttpsUtils.get for deletion. Every method puts its arguments into the map
 * unfiltered and reads the reply as HomeBean. Key names follow the server's spelling, so the Java
 * arguments confirmTime and costMoney go out as confirm_time and cost_money, and NAV stays
 * upper-case.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class FundEditService {

    /** 编辑基金信息
     * @param uid,confirmTime,nav,cost,money
     */
    public static void EditFundInfo(String uid , String confirmTime , String nav , String cost , String money , DefaultHttpResponseHandler<HomeBean> handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid",uid);
        params.put("confirm_time",confirmTime);
        // The key is upper-case NAV even though the argument is nav; changing the case would send
        // a different key.
        params.put("NAV", nav);
        params.put("cost",cost);
        params.put("money", money);
        HttpsUtils.post("/fund/edit/buy", params, new FundJsonHttpResponseHandler(handler, HomeBean.class));
    }

    /** 简单编辑基金信息
     * @param uid,increment,shares
     */
    public static void EditSimpleFundInfo(String uid , String increment , String shares , DefaultHttpResponseHandler<HomeBean> handler) {
        // The simple form replaces date, NAV, cost and money with an increment and a share count.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid",uid);
        params.put("increment",increment);
        params.put("shares", shares);
        HttpsUtils.post("/fund/edit/buy/easy", params, new FundJsonHttpResponseHandler(handler, HomeBean.class));
    }

    /** 编辑卖出基金基金信息
     * @param uid,confirmTime,NAV,shares,costMoney
     */
    public static void EditRedeemFundInfo(String uid , String confirmTime , String NAV , String shares , String costMoney, DefaultHttpResponseHandler<HomeBean> handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid",uid);
        params.put("confirm_time",confirmTime);
        params.put("NAV", NAV);
        params.put("shares",shares);
        params.put("cost_money", costMoney);
        HttpsUtils.post("/fund/edit/redeem", params, new FundJsonHttpResponseHandler(handler, HomeBean.class));
    }



    /** 删除基金信息
     * @param id
     */
    public static void DeleteFundInfoByUid(String id , DefaultHttpResponseHandler<HomeBean> handler) {
        // Deletion is a GET with the record id as the id query value, not a POST.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id",id);
        HttpsUtils.get("/fund/delete", params, new FundJsonHttpResponseHandler(handler, HomeBean.class));
    }


}
