/*
 * Wraps the bank card requests: adding and unbinding cards, changing a card with its SMS and
 * status steps, listing the user's cards, and looking up supported banks, cities and branches.
 * Each method copies its arguments into a parameter map and sends it through one HttpsUtils entry
 * point, with a FundJsonHttpResponseHandler for the result bean. Most methods drop optional
 * strings that are null or empty. Card operations use post_trade or get_trade; the city lookup
 * uses get_platform and the branch lookup uses plain get.
 */
package com.aldator.fund.network.service;

import android.text.TextUtils;

import com.aldator.fund.domain.network.BankBranchBean;
import com.aldator.fund.domain.network.GetAddBankCardBean;
import com.aldator.fund.domain.network.GetBankCardBean;
import com.aldator.fund.domain.network.GetBankCityBean;
import com.aldator.fund.domain.network.GetReqSerialBean;
import com.aldator.fund.domain.network.GetSubBankCardStatusBean;
import com.aldator.fund.domain.network.GetSupportBankBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class BankCardService {
    /**
     * Argument names differ from the wire keys: bank_type is sent as bank_serial and bank_account
     * as bank_card. All three values are put even when null.
     */
    public static void addSms(String bank_type, String bank_account, String mobile, DefaultHttpResponseHandler<GetReqSerialBean> handler){
        Map<String, Object> params = new HashMap<>();
        params.put("bank_serial", bank_type);
        params.put("bank_card", bank_account);
        params.put("mobile", mobile);
        HttpsUtils.post_trade("/banks/add/sms", params, new FundJsonHttpResponseHandler(handler, GetReqSerialBean.class));
    }

    /**
     * Both values are put unconditionally and sent in a POST through post_trade.
     */
    public static void unbind(String trade_account, String password, DefaultHttpResponseHandler<ReceiveHeader> handler){
        Map<String, Object> params = new HashMap<>();
        params.put("trade_account", trade_account);
        params.put("password", password);
        HttpsUtils.post_trade("/banks/unbind", params, new FundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }


    /**
     * The single parameter goes out as a GET query through get_trade.
     */
    public static void subBankCardStatus(String trade_account, DefaultHttpResponseHandler<GetSubBankCardStatusBean> handler){
        Map<String, Object> params = new HashMap<>();
        params.put("trade_account", trade_account);
        HttpsUtils.get_trade("/banks/change/status", params, new FundJsonHttpResponseHandler(handler, GetSubBankCardStatusBean.class));
    }

    /**
     * Unlike subBankCard, this method always sends mobile, even when it is empty.
     */
    public static void subBankCardSms(String trade_account,String bank_card,String mobile,DefaultHttpResponseHandler<GetReqSerialBean> handler){
        Map<String, Object> params = new HashMap<>();
        params.put("trade_account", trade_account);
        params.put("bank_card", bank_card);
        params.put("mobile",mobile);
        HttpsUtils.post_trade("/banks/change/sms", params, new FundJsonHttpResponseHandler(handler, GetReqSerialBean.class));
    }

    /**
     * trade_account and bank_card are always sent. Each of the five remaining strings is added
     * only when non-null and non-empty, so callers can pass null for fields they lack.
     */
    public static void subBankCard(String trade_account,String bank_card,String mobile,String auth_code,String req_serial,String province,String city,DefaultHttpResponseHandler<ReceiveHeader> handler){
        Map<String, Object> params = new HashMap<>();
        params.put("trade_account", trade_account);
        params.put("bank_card", bank_card);
        if(null != mobile && !mobile.equals("")){
            params.put("mobile",mobile);
        }
        if(null != req_serial && !req_serial.equals("")){
            params.put("req_serial",req_serial);
        }
        if(null != auth_code && !auth_code.equals("")){
            params.put("auth_code",auth_code);
        }
        if(null != province && !province.equals("")){
            params.put("province",province);
        }
        if(null != city && !city.equals("")){
            params.put("city",city);
        }
        HttpsUtils.post_trade("/banks/change", params, new FundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }


    /**
     * Uses the same renaming as addSms, bank_type to bank_serial and bank_account to bank_card.
     * The six optional strings follow the same skip-if-empty rule as subBankCard.
     */
    public static void add(String bank_type,String bank_account,String mobile,String auth_code,String req_serial,String province,String city,String branch_serial,DefaultHttpResponseHandler<GetAddBankCardBean> handler){
        Map<String, Object> params = new HashMap<>();
        params.put("bank_serial", bank_type);
        params.put("bank_card", bank_account);
        if(null != mobile && !mobile.equals("")){
            params.put("mobile",mobile);
        }
        if(null != branch_serial && !branch_serial.equals("")){
            params.put("branch_serial",branch_serial);
        }
        if(null != req_serial && !req_serial.equals("")){
            params.put("req_serial",req_serial);
        }
        if(null != auth_code && !auth_code.equals("")){
            params.put("auth_code",auth_code);
        }
        if(null != province && !province.equals("")){
            params.put("province",province);
        }
        if(null != city && !city.equals("")){
            params.put("city",city);
        }
        HttpsUtils.post_trade("/banks/add", params, new FundJsonHttpResponseHandler(handler, GetAddBankCardBean.class));
    }


    /**
     * The four list methods share the "/banks/mine" path; this one passes null parameters, while
     * the others send a map with at most one filter.
     */
    public static void bankList(DefaultHttpResponseHandler<GetBankCardBean> handler) {
        HttpsUtils.get_trade("/banks/mine", null, new FundJsonHttpResponseHandler(handler, GetBankCardBean.class));
    }

    public static void fof_bankList(String fof_code,DefaultHttpResponseHandler<GetBankCardBean> handler) {
        Map<String, Object> params = new HashMap<>();
        // An empty fof_code leaves the map empty, so the request matches bankList except that it
        // sends an empty map instead of null.
        if(null != fof_code && !fof_code.equals("")){
            params.put("fof_code",fof_code);
        }
        HttpsUtils.get_trade("/banks/mine", params, new FundJsonHttpResponseHandler(handler,GetBankCardBean.class));
    }

    public static void product_bankList(String product_code,DefaultHttpResponseHandler<GetBankCardBean> handler) {
        Map<String, Object> params = new HashMap<>();
        // Same filter rule as fof_bankList, keyed by product_code.
        if(null != product_code && !product_code.equals("")){
            params.put("product_code", product_code);
        }
        HttpsUtils.get_trade("/banks/mine", params, new FundJsonHttpResponseHandler(handler,GetBankCardBean.class));
    }

    public static void plan_bankList(String plan_type,DefaultHttpResponseHandler<GetBankCardBean> handler) {
        Map<String, Object> params = new HashMap<>();
        if(null != plan_type && !plan_type.equals("")){
            params.put("plan_type", plan_type);
        }
        HttpsUtils.get_trade("/banks/mine", params, new FundJsonHttpResponseHandler(handler,GetBankCardBean.class));
    }

    public static void supportBankList(String display_all, DefaultHttpResponseHandler<GetSupportBankBean> handler) {
        String url = "/banks/";
        // display_all is appended to the URL as-is rather than put in the parameter map, e.g. "1"
        // gives "/banks/?display_all=1"; a null or empty value leaves "/banks/".
        if(!TextUtils.isEmpty(display_all))
            url = url + "?display_all=" + display_all;
        HttpsUtils.get_trade(url, null, new FundJsonHttpResponseHandler(handler, GetSupportBankBean.class));
    }

    public static void supportCities(String bank_type, DefaultHttpResponseHandler<GetBankCityBean> handler) {
        Map<String, Object> params = new HashMap<>();
        if(null != bank_type && !bank_type.equals("")) {
            // bank_type is sent under the key bank_serial, and only when non-empty.
            params.put("bank_serial", bank_type);
        }
        HttpsUtils.get_platform("/banks/cities", params, new FundJsonHttpResponseHandler(handler, GetBankCityBean.class));
    }

    public static void getBranchBankInfo(String province, String city, String bankSerial, DefaultHttpResponseHandler<BankBranchBean> handler){
        Map<String, Object> params = new HashMap<>();
        if(!TextUtils.isEmpty(province)) {
            params.put("province", province);
        }
        if(!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        if(!TextUtils.isEmpty(bankSerial)) {
            params.put("bank_serial", bankSerial);
        }
        // This path begins with "#" and names the full route, unlike the relative paths of the
        // other methods, and it is passed to HttpsUtils.get unchanged. TextUtils.isEmpty gives the
        // same null-or-empty skipping as the checks elsewhere.
        HttpsUtils.get("#/api/platform/trade/banks/branches", params, new FundJsonHttpResponseHandler(handler, BankBranchBean.class));
    }
}
