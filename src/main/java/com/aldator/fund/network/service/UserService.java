/*
 * Wraps account endpoints for device registration, sign-up, login, password and mobile changes.
 * Each is a static call that builds a form map and sends it through HttpsUtils.postByForm, or get
 * for logout and GetMe. Each reply goes to a UserFundJsonHttpResponseHandler built from the
 * caller's handler and the expected bean class. The only stored state is the registration channel
 * in shared preferences, read by getChannel and written by setChannel.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.GetUserBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.network.HttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;
import com.aldator.fund.network.okhttp.UserFundJsonHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

public class UserService {

    /**
     * Sends no parameters; the null map is passed straight to postByForm.
     */
    public static void device(HttpResponseHandler<GetUserBean> handler) {
        HttpsUtils.postByForm("/accounts/register/device", null, new UserFundJsonHttpResponseHandler(handler, GetUserBean.class));
    }

    /**
     * bound_device is put as a boxed Boolean, so the map carries a non-string value. This overload
     * posts to /accounts/register, while the three-string verify posts to
     * /accounts/password/verify.
     */
    public static void verify(String mobile_phone, boolean bound_device, HttpResponseHandler<GetUserBean> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile_phone", mobile_phone);
        params.put("bound_device", bound_device);
        HttpsUtils.postByForm("/accounts/register", params, new UserFundJsonHttpResponseHandler(handler, GetUserBean.class));
    }

    /**
     * Sends only the phone number; the follow-up with password and sms_code is the three-string
     * verify on a separate path.
     */
    public static void forgot(String mobile_phone, HttpResponseHandler<GetUserBean> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile_phone", mobile_phone);
        HttpsUtils.postByForm("/accounts/password/forgot", params, new UserFundJsonHttpResponseHandler(handler, GetUserBean.class));
    }

    public static void verify(String mobile_phone, String password, String sms_code, HttpResponseHandler<GetUserBean> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile_phone", mobile_phone);
        params.put("password", password);
        params.put("sms_code", sms_code);
        HttpsUtils.postByForm("/accounts/password/verify", params, new UserFundJsonHttpResponseHandler(handler, GetUserBean.class));
    }

    public static void register(String mobile_phone, String password, String sms_code, String channel, HttpResponseHandler<GetUserBean> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile_phone", mobile_phone);
        params.put("password", password);
        params.put("sms_code", sms_code);
        // channel is sent only when non-null and non-empty, the same test getChannel applies, so
        // its result can be passed straight in and an unset channel adds no key.
        if (channel != null && channel.length() > 0) {
            params.put("channel", channel);
        }
        HttpsUtils.postByForm("/accounts/register/verify", params, new UserFundJsonHttpResponseHandler(handler, GetUserBean.class));
    }

    public static void login(String mobile_phone, String password, HttpResponseHandler<GetUserBean> handler) {
        Map<String, Object> params = new HashMap<>();
        // The phone number goes out under the key username, unlike the other calls here that use
        // mobile_phone.
        params.put("username", mobile_phone);
        params.put("password", password);
        HttpsUtils.postByForm("/accounts/login", params, new UserFundJsonHttpResponseHandler(handler, GetUserBean.class));
    }

    public static void logout(HttpResponseHandler<GetUserBean> handler) {
        HttpsUtils.get("/accounts/logout", null, new UserFundJsonHttpResponseHandler(handler, GetUserBean.class));
    }

    public static void GetMe(HttpResponseHandler<GetUserBean> handler) {
        HttpsUtils.get("/accounts/me", null, new UserFundJsonHttpResponseHandler(handler, GetUserBean.class));
    }

    /**
     * change and changeNickname reply with HomeBean rather than GetUserBean.
     */
    public static void change(String old_password, String new_password, HttpResponseHandler<HomeBean> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("old_password", old_password);
        params.put("new_password", new_password);
        HttpsUtils.postByForm("/accounts/password/change", params, new UserFundJsonHttpResponseHandler(handler, HomeBean.class));
    }

    public static void changeNickname(String nickname, HttpResponseHandler<HomeBean> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        HttpsUtils.postByForm("/accounts/nickname/change", params, new UserFundJsonHttpResponseHandler(handler, HomeBean.class));
    }

    /**
     * changeMobile below takes only the number, while this call adds password and sms_code and
     * posts to the /verify path.
     */
    public static void changeMobileVerify(String mobile_phone, String password, String sms_code, HttpResponseHandler<GetUserBean> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile_phone", mobile_phone);
        params.put("password", password);
        params.put("sms_code", sms_code);
        HttpsUtils.postByForm("/accounts/mobile/change/verify", params, new UserFundJsonHttpResponseHandler(handler, GetUserBean.class));
    }

    public static void changeMobile(String mobile_phone, HttpResponseHandler<GetUserBean> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile_phone", mobile_phone);
        HttpsUtils.postByForm("/accounts/mobile/change", params, new UserFundJsonHttpResponseHandler(handler, GetUserBean.class));
    }

    /**
     * Two overloads: this one posts no map to /accounts/mobile/unbind, and the password one posts
     * to /accounts/mobile/unbind/verify; both reply with ReceiveHeader.
     */
    public static void unBindMobile(HttpResponseHandler<ReceiveHeader> handler) {
        HttpsUtils.postByForm("/accounts/mobile/unbind", null, new UserFundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }

    public static void unBindMobile(String password, HttpResponseHandler<ReceiveHeader> handler) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        HttpsUtils.postByForm("/accounts/mobile/unbind/verify", params, new UserFundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }

    /**
     * Turns a missing or empty stored value into "", so callers never get null; for example, a
     * preference that was never set returns "".
     */
    public static String getChannel(){
        String channel = FundApplication.getSharedPreferences(Constants.REGISTER_CHANNEL);
        if(null != channel && channel.length() > 0){
            return channel;
        }
        return "";
    }

    /**
     * Stores the value as given, with no check; a null or "" stored here reads back as "" through
     * getChannel.
     */
    public static void setChannel(String channel) {
        FundApplication.setSharedPreferences(Constants.REGISTER_CHANNEL, channel);
    }

}
