/*
 * Collects general requests: an upgrade check, notifications and messages, coin balance and coin
 * use, agreement texts, a settings menu and a login by token. Each method fills a parameter map or
 * passes null, then sends it through HttpsUtils with a JSON handler bound to the result bean. Most
 * methods use FundJsonHttpResponseHandler. notifyWindow and closeWindow use
 * UserFundJsonHttpResponseHandler instead, so a login-rejection status on those calls clears the
 * stored token, uid and name.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.GetFundAgreementBean;
import com.aldator.fund.domain.network.CoinUseBean;
import com.aldator.fund.domain.network.CommonBean;
import com.aldator.fund.domain.network.GetInviteCoinBean;
import com.aldator.fund.domain.network.GetMessageEntityBean;
import com.aldator.fund.domain.network.GetMyCoinBean;
import com.aldator.fund.domain.network.GetNoticeBean;
import com.aldator.fund.domain.network.GetNotificationBean;
import com.aldator.fund.domain.network.GetNotifyMessageBean;
import com.aldator.fund.domain.network.GetUpgradeBean;
import com.aldator.fund.domain.network.GetUserBean;
import com.aldator.fund.domain.network.MessageBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.HttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;
import com.aldator.fund.network.okhttp.UserFundJsonHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

public class CommService {
    public static void upgrade(DefaultHttpResponseHandler<GetUpgradeBean> handler) {
        // Uses the plain get entry point, as do the agreement and setting menu requests; the
        // notify and coin requests use get_common or post_common.
        HttpsUtils.get("/common/upgrade", null, new FundJsonHttpResponseHandler(handler, GetUpgradeBean.class));
    }

    public static void message(String limit, String since_id, DefaultHttpResponseHandler<GetMessageEntityBean> handler){
        Map<String, Object> params = new HashMap<>();
        // limit and since_id are strings and are put even when null or empty, unlike the optional
        // fields elsewhere.
        params.put("limit", limit);
        params.put("since_id", since_id);
        HttpsUtils.get_common("/notify/message", params, new FundJsonHttpResponseHandler(handler, GetMessageEntityBean.class));
    }

    public static void messageDetail(String msg_id, DefaultHttpResponseHandler<MessageBean> handler){
        // msg_id becomes the last path segment, e.g. "42" gives "/notify/message/42".
        HttpsUtils.get_common("/notify/message/"+msg_id, null, new FundJsonHttpResponseHandler(handler, MessageBean.class));
    }

    /**
     * notify and notifyTab both parse into GetNotifyMessageBean but call different paths.
     */
    public static void notify(DefaultHttpResponseHandler<GetNotifyMessageBean> handler){
        HttpsUtils.get_common("/notify/", null, new FundJsonHttpResponseHandler(handler, GetNotifyMessageBean.class));
    }

    public static void notifyTab(DefaultHttpResponseHandler<GetNotifyMessageBean> handler){
        HttpsUtils.get_common("/notify/check_red_dot", null, new FundJsonHttpResponseHandler(handler, GetNotifyMessageBean.class));
    }

    public static void getNotice(DefaultHttpResponseHandler<GetNoticeBean> handler) {
        HttpsUtils.get_common("/notify/system", null, new FundJsonHttpResponseHandler(handler, GetNoticeBean.class));
    }

    public static void getMyCoin(DefaultHttpResponseHandler<GetMyCoinBean> handler) {
        HttpsUtils.get_common("/coin", null, new FundJsonHttpResponseHandler(handler, GetMyCoinBean.class));
    }

    public static void invite_coin(DefaultHttpResponseHandler<GetInviteCoinBean> handler) {
        HttpsUtils.get_common("/coin/invite_coin", null, new FundJsonHttpResponseHandler(handler, GetInviteCoinBean.class));
    }

    public static void exhangeCoin(int coin, String reason_type,DefaultHttpResponseHandler<CoinUseBean> handler) {
        Map<String, Object> params = new HashMap<>();
        // coin is an int and is sent as-is, together with reason_type, through post_common.
        params.put("coin", coin);
        params.put("reason_type", reason_type);
        HttpsUtils.post_common("/coin/use", params, new FundJsonHttpResponseHandler(handler, CoinUseBean.class));
    }

    public static void addCoin(String version, String reason_type,DefaultHttpResponseHandler<ReceiveHeader> handler) {
        Map<String, Object> params = new HashMap<>();
        // version is sent as a string alongside reason_type; both are always put.
        params.put("version", version);
        params.put("reason_type", reason_type);
        HttpsUtils.post_common("/coin/add", params, new FundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }

    /**
     * This overload always sends is_wallet and sends product_code only when non-empty; the
     * two-argument overload below sends agreement_type alone to the same path.
     */
    public static void agreement(String agreement_type, String product_code, int is_wallet, DefaultHttpResponseHandler<GetFundAgreementBean> handler){
        Map<String, Object> params = new HashMap<>();
        params.put("agreement_type", agreement_type);
        if(null != product_code && !product_code.equals("")) {
            params.put("product_code", product_code);
        }
        params.put("is_wallet", is_wallet);
        HttpsUtils.get("/common/agreements", params, new FundJsonHttpResponseHandler(handler, GetFundAgreementBean.class));
    }

    public static void agreement(String agreement_type, DefaultHttpResponseHandler<GetFundAgreementBean> handler){
        Map<String, Object> params = new HashMap<>();
        params.put("agreement_type", agreement_type);
        HttpsUtils.get("/common/agreements", params, new FundJsonHttpResponseHandler(handler, GetFundAgreementBean.class));
    }

    public static void notifyWindow(String app_state, HttpResponseHandler<GetNotificationBean> handler) {
        Map<String, Object> params = new HashMap<>();
        if(null != app_state && !app_state.equals("")) {
            params.put("app_state", app_state);
        }
        // UserFundJsonHttpResponseHandler clears the stored token, uid and name when this call
        // returns UNAUTHORIZED or BAD_REQUEST, or FORBIDDEN with a body.
        HttpsUtils.get_common("/notify/open_check_window", params, new UserFundJsonHttpResponseHandler(handler, GetNotificationBean.class));
    }

    public static void closeWindow(String action_type, String msg_id, HttpResponseHandler<ReceiveHeader> handler) {
        Map<String, Object> params = new HashMap<>();
        // Both fields are optional; with neither set, the POST carries an empty parameter map.
        if(null != msg_id && !msg_id.equals("")) {
            params.put("msg_id", msg_id);
        }
        if(null != action_type && !action_type.equals("")) {
            params.put("action_type", action_type);
        }
        HttpsUtils.post_common("/notify/check_window_log", params, new UserFundJsonHttpResponseHandler(handler, ReceiveHeader.class));
    }

    public static void getSettingMenu(DefaultHttpResponseHandler<CommonBean> handler) {
        HttpsUtils.get("/common/setting_menu", null, new FundJsonHttpResponseHandler(handler, CommonBean.class));
    }

    public static void jQuickLogin( String loginToken, DefaultHttpResponseHandler<GetUserBean> handler) {
        Map<String, Object> params = new HashMap<>();
        // loginToken is sent under login_token through the plain post entry point, and the
        // response is parsed into GetUserBean.
        params.put("login_token", loginToken);
        HttpsUtils.post("/accounts/jg/login", params, new FundJsonHttpResponseHandler(handler, GetUserBean.class));
    }

}
