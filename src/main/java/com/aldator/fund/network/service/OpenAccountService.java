/*
 * Builds the account requests: password change and reset, the SMS steps, the open-account check
 * and submission, user profile info, and a read of the current account. Each method copies its
 * arguments into a parameter map under fixed keys and posts it through HttpsUtils.post_trade. The
 * exception is acconutMe, which is a get_trade with no parameters. Required fields are put
 * unconditionally, even when null, while optional ones are dropped when null or empty. The reply
 * handler is wrapped in a FundJsonHttpResponseHandler with the bean class for that request.
 */
package com.aldator.fund.network.service;

import android.text.TextUtils;

import com.aldator.fund.domain.network.GetAccountTradeBean;
import com.aldator.fund.domain.network.GetOpenAccountTradeBean;
import com.aldator.fund.domain.network.GetReqSerialBean;
import com.aldator.fund.domain.network.GetResetTradePwBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class OpenAccountService {
    /**
     * Both passwords are put with no empty check, so a null is stored as a null map value.
     */
    public static void changePassword(String old_password, String new_password, DefaultHttpResponseHandler<ReceiveHeader> hrsp) {
        Map<String, Object> parames = new HashMap<String, Object>();
        parames.put("old_password", old_password);
        parames.put("new_password", new_password);
        HttpsUtils.post_trade("/accounts/change_password", parames, new FundJsonHttpResponseHandler(hrsp, ReceiveHeader.class));
    }

    /**
     * sms_code and new_password are sent as given; resetPasswordSms below is the call that posts
     * id_card to /accounts/reset_password/sms.
     */
    public static void resetPassword(String sms_code, String new_password, DefaultHttpResponseHandler<ReceiveHeader> hrsp) {
        Map<String, Object> parames = new HashMap<String, Object>();
        parames.put("sms_code", sms_code);
        parames.put("new_password", new_password);
        HttpsUtils.post_trade("/accounts/reset_password", parames, new FundJsonHttpResponseHandler(hrsp, ReceiveHeader.class));
    }

    public static void resetPasswordSms(String id_card, DefaultHttpResponseHandler<GetResetTradePwBean> hrsp) {
        Map<String, Object> parames = new HashMap<String, Object>();
        parames.put("id_card", id_card);
        HttpsUtils.post_trade("/accounts/reset_password/sms", parames, new FundJsonHttpResponseHandler(hrsp, GetResetTradePwBean.class));
    }

    /**
     * All five fields are put unconditionally. The reply bean is GetReqSerialBean, and openAcconut
     * sends a req_serial value together with auth_code.
     */
    public static void openAcconutSms(String user_name, String mobile, String id_card, String bank_serial, String bank_card, DefaultHttpResponseHandler<GetReqSerialBean> hrsp) {
        Map<String, Object> parames = new HashMap<String, Object>();
        parames.put("user_name", user_name);
        parames.put("mobile", mobile);
        parames.put("id_card", id_card);
        parames.put("bank_serial", bank_serial);
        parames.put("bank_card", bank_card);
        HttpsUtils.post_trade("/accounts/open/sms", parames, new FundJsonHttpResponseHandler(hrsp, GetReqSerialBean.class));
    }

    public static void openAcconut(String user_name, String id_card, String password, String mobile,
                                   String bank_serial, String bank_card, String auth_code, String req_serial,
                                   String id_card_date, String user_email, String province, String city, String from,
                                   DefaultHttpResponseHandler<GetOpenAccountTradeBean> hrsp) {
        // The first eight fields are put unconditionally; the five after them are optional and
        // left out when null or empty.
        Map<String, Object> parames = new HashMap<String, Object>();
        parames.put("user_name", user_name);//姓名
        parames.put("id_card", id_card);//身份证号
        parames.put("password", password);
        parames.put("mobile", mobile);
        parames.put("bank_serial", bank_serial);
        parames.put("bank_card", bank_card);
        parames.put("auth_code", auth_code);
        parames.put("req_serial", req_serial);
        if (null != id_card_date && !id_card_date.equals("")) {
            parames.put("id_card_date", id_card_date);
        }
        if (null != user_email && !user_email.equals("")) {
            // The user_email argument is sent under the key email.
            parames.put("email", user_email);
        }
        if (null != province && !province.equals("")) {
            parames.put("province", province);
        }
        if (null != city && !city.equals("")) {
            parames.put("city", city);
        }
        // After the null check, from.length() > 0 is the same test as the equals("") form used
        // above.
        if(null != from && from.length()>0){
            parames.put("from", from);
        }
        HttpsUtils.post_trade("/accounts/open", parames, new FundJsonHttpResponseHandler(hrsp, GetOpenAccountTradeBean.class));
    }

    /**
     * address and occupation are always put; the other three are optional. Some keys differ from
     * the argument names: cust_addr is sent as address and yield_flag as pre_yield_flag.
     */
    public static void userInfo(String cust_addr, String cust_fund_time_limit, String investment_varieties, String yield_flag, String occupation, DefaultHttpResponseHandler<GetOpenAccountTradeBean> hrsp) {
        Map<String, Object> parames = new HashMap<String, Object>();
        parames.put("address", cust_addr);
        parames.put("occupation", occupation);
        if (null != yield_flag && !yield_flag.equals("")) {
            parames.put("pre_yield_flag", yield_flag);
        }
        if (null != cust_fund_time_limit && !cust_fund_time_limit.equals("")) {
            parames.put("cust_fund_time_limit", cust_fund_time_limit);
        }
        if (null != investment_varieties && !investment_varieties.equals("")) {
            parames.put("investment_varieties", investment_varieties);
        }
        HttpsUtils.post_trade("/accounts/user_info", parames, new FundJsonHttpResponseHandler(hrsp, GetOpenAccountTradeBean.class));
    }

    /**
     * Sent as a get_trade with no parameters; the reply is read as GetAccountTradeBean.
     */
    public static void acconutMe(DefaultHttpResponseHandler<GetAccountTradeBean> hrsp) {
        HttpsUtils.get_trade("/accounts/me", null, new FundJsonHttpResponseHandler(hrsp, GetAccountTradeBean.class));
    }

    /**
     * Every field is optional, and TextUtils.isEmpty drops null or empty ones, so a call with all
     * nulls posts an empty map to /accounts/open/check.
     */
    public static void openAcconutCheck(String password, String mobile, String id_card, String bank_serial, String bank_card, DefaultHttpResponseHandler<GetReqSerialBean> hrsp) {
        Map<String, Object> parames = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(password)) {
            parames.put("password", password);
        }
        if (!TextUtils.isEmpty(mobile)) {
            parames.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(id_card)) {
            parames.put("id_card", id_card);
        }
        if (!TextUtils.isEmpty(bank_serial)) {
            parames.put("bank_serial", bank_serial);
        }
        if (!TextUtils.isEmpty(bank_card)) {
            parames.put("bank_card", bank_card);
        }
        HttpsUtils.post_trade("/accounts/open/check", parames, new FundJsonHttpResponseHandler(hrsp, GetReqSerialBean.class));
    }

    /**
     * This overload adds a leading userName, sent as user_name, and otherwise uses the same path,
     * keys and bean. Java tells the two apart by argument count: six strings here against five in
     * the other form.
     */
    public static void openAcconutCheck(String userName,String password, String mobile, String id_card, String bank_serial, String bank_card, DefaultHttpResponseHandler<GetReqSerialBean> hrsp) {
        Map<String, Object> parames = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(userName)) {
            parames.put("user_name", userName);
        }
        if (!TextUtils.isEmpty(password)) {
            parames.put("password", password);
        }
        if (!TextUtils.isEmpty(mobile)) {
            parames.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(id_card)) {
            parames.put("id_card", id_card);
        }
        if (!TextUtils.isEmpty(bank_serial)) {
            parames.put("bank_serial", bank_serial);
        }
        if (!TextUtils.isEmpty(bank_card)) {
            parames.put("bank_card", bank_card);
        }
        HttpsUtils.post_trade("/accounts/open/check", parames, new FundJsonHttpResponseHandler(hrsp, GetReqSerialBean.class));
    }

}
