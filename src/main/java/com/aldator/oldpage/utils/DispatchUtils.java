/*
 * Turns in-app link strings into screen changes. open looks at a link's scheme and acts on it.
 * jijindou: links show a toast, a two-button dialog or a login step, or else are rewritten to the
 * activity: scheme and resolved through the Router table set up by init. http links open a bundled
 * PDF viewer or the push web page, customer-service short links go to FeedbackHelper, and anything
 * else lands on the update-prompt page. toUpdate is the shared exit that starts PushWebActivity,
 * and processCustomMessage turns a JSON push payload into an intent for the main screen, while the
 * string constants are the route hosts and query keys such links are built from.
 */
package com.aldator.oldpage.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;
import cn.campusapp.router.router.IActivityRouteTableInitializer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.licaigc.feedback.CustService;
import com.licaigc.view.webpage.SimpleWebPage2Activity;
import com.aldator.oldpage.activity.PushWebActivity;
import com.aldator.oldpage.base.Constants;
import com.aldator.oldpage.base.FundApplication;

import java.net.URLEncoder;
import java.util.Map;

public class DispatchUtils {

    /**
     * Hosts ending in "?" are meant to have a query appended directly, so host + PARAM_ID + "=" +
     * value forms a complete path such as main?id=1; the PARAM_ constants are the query keys used
     * in those paths.
     */
    public static String ACCOUNT_RESET_PASSWORD = "account_reset_password";
    public static String FUND_TRADE_TARGET_MORE = "targets_more";
    public static String FUND_TRADE_TARGET_POSITION = "target_position?";
    public static String FUND_TRADE_TARGET_RECRUIT = "target_recruit?";
    public static String FUND_TRADE_TRANS_DETAIL = "trade_trans_detail?";
    public static String FUND_TRANSFER_POSITION_DETAIL = "fund_transfer_position_detail?";
    public static String HOST_ABOUT_APP = "about_app";
    public static String HOST_ACCOUNT_ADD_CARD = "account_add_card";
    public static String HOST_ACCOUNT_CENTER = "account_center";
    public static String HOST_ACCOUNT_PROFILE = "account_profile";
    public static String HOST_ACCOUNT_SETTING = "account_setting";
    public static String HOST_AIP_MANAGEMENT = "trade_aip_management?";
    public static String HOST_AIP_PROGRAM = "rank_aip_program?";
    public static String HOST_AIP_RECRUIT = "rank_aip_recruit";
    public static String HOST_ASSESSMENT = "fund_assessment";
    public static String HOST_ASSESSMENT_DETAIL = "fund_assessment_detail?";
    public static String HOST_BUY_DETAIL = "buy_detail?";
    public static String HOST_CHECK_VERSION = "check_version";
    public static String HOST_CLEARANCE_FUND = "clearance_fund";
    public static String HOST_CONTACT_US = "contact_us";
    public static String HOST_DOUBI_CENTER = "doubi_center";
    public static String HOST_EASY_ADD_FUND = "easy_add_fund";
    public static String HOST_FOF_DETAIL = "fof_detail?";
    public static String HOST_FOF_POSITION_DETAIL = "fof_position_detail?";
    public static String HOST_FORGETPASSWORD = "forgetpassword";
    public static String HOST_FUND_ACCOUNTING = "fund_accounting";
    public static String HOST_FUND_NAV = "fund_nav_list?";
    public static String HOST_FUND_POSITION_DETAIL = "fund_position_detail?";
    public static String HOST_FUND_WALLET_POSITION_DETAIL = "fund_wallet_position_detail?";
    public static String HOST_FUND_WALLET_RECORD = "fund_wallet_record?";
    public static String HOST_INDEX_COMPARISON = "index_comparison";
    public static String HOST_LOGIN = "login";
    public static String HOST_MESSAGE_CENTER = "message_center";
    public static String HOST_MIAN = "main?";
    public static String HOST_MINE_AIP_LIST = "mine_aip_list";
    public static String HOST_MOBILE_UNBIND = "mobile/unbind";
    public static String HOST_MOBILE_UPDATE = "mobile/update";
    public static String HOST_MODIFY_DIVIDEND_TYPE = "trade_modify_dividend_type?";
    public static String HOST_MONEY_FUND_BUY_DETAIL = "money_fund_buy_detail?";
    public static String HOST_MONEY_FUND_POSITION_DETAIL = "money_fund_position_detail?";
    public static String HOST_MONEY_FUND_REDEEM_DETAIL = "money_fund_redeem_detail?";
    public static String HOST_MONEY_TRADE_FUND_DETAIL = "money_trade_fund_detail?";
    public static String HOST_OPEN_TRADE_ACCOUNT = "open_trade_account?";
    public static String HOST_PLAN_DETAIL_NEW = "plan_detail?";
    public static String HOST_POSITION_NEWS = "position_news?";
    public static String HOST_RECOMMEND_DETAIL = "recommend_detail";
    public static String HOST_REDEEM_DETAIL = "redeem_detail?";
    public static String HOST_REGISTER = "register";
    public static String HOST_SMILE_RECRUIT = "smile_recruit";
    public static String HOST_STOP_PROFIT = "trade_stop_profit?";
    public static String HOST_TRADE_AIP_LIST = "trade_aip_list?";
    public static String HOST_TRADE_DETAIL = "trade_details?";
    public static String HOST_TRADE_FUND_DETAIL = "trade_fund_detail?";
    public static String HOST_TRADE_RECORD = "trade_record_list?";
    public static String HOST_TRADE_STOP_AIP = "trade_stop_aip";
    public static String HOST_WALLET_RECRUIT = "wallet_recruit";
    public static String HOST_WELFARE_CENTER = "welfare_center";
    public static String HOST_WELFARE_RECORD = "welfare_record";
    public static String NOTIFICATION_DETAIL = "notification_detail?";
    public static String PARAM_AIP_AMOUNT = "aip_amount";
    public static String PARAM_AIP_ID = "aip_id";
    public static String PARAM_APPLY_SERIAL = "apply_serial";
    public static String PARAM_CODE = "code";
    public static String PARAM_CURRENT_ACHIEVE = "current_achieve";
    public static String PARAM_DIVIDEND_TYPE = "dividend_type";
    public static String PARAM_FOF_CODE = "fof_code";
    public static String PARAM_FROM = "from";
    public static String PARAM_FROM_CODE = "from_code";
    public static String PARAM_FUND_CODE = "fund_code";
    public static String PARAM_ID = "id";
    public static String PARAM_ISWEB = "is_web";
    public static String PARAM_NEWS_ID = "news_id";
    public static String PARAM_PLAN_TYPE = "plan_type";
    public static String PARAM_PRODUCT_CODE = "product_code";
    public static String PARAM_SERVICE_TYPE = "service_type";
    public static String PARAM_TARGET_PROFIT = "target_profit";
    public static String TARGET_ARTICLE_LIST = "target_article_list";

    //协议头
    public static final String SCHEME_ACT = "activity://";
    /**
     * Singleton returned by getInstance; volatile so an assigned instance is visible to other
     * threads.
     */
    private static volatile DispatchUtils mInstance;
    /**
     * Route key to activity class map read by getKey; while it is null getKey returns an empty
     * string.
     */
    private Map<String, Class<? extends Activity>> mRouterMap;

    private DispatchUtils() {
    }

    public static DispatchUtils getInstance() {
        if (mInstance == null) {
            synchronized (DispatchUtils.class) {
                mInstance = new DispatchUtils();
            }
        }
        return mInstance;
    }

    /**
     * Registers the activity route table and the browser router with the Router library and turns
     * off its debug mode; the Router.getRoute lookups in open resolve against the table registered
     * here, so this must run before any jijindou: link is dispatched.
     */
    public final void init(Context appContext, IActivityRouteTableInitializer initializer) {
        Router.initActivityRouter(appContext, initializer);
        Router.initBrowserRouter(appContext);
        Router.setDebugMode(false);
    }

    /**
     * Scheme for in-app links; open tests for the bare "jijindou:" prefix and later swaps it for
     * "activity:" so the same path matches the Router table.
     */
    public static final String SCHEME_FUND = "jijindou://";

    /**
     * Whole-URL shortcuts for the main screen's tabs; open maps them, in this order, to main?id=1
     * through main?id=4.
     */
    public static final String PREFERRED = "jijindou://preferred";
    public static final String FOF_LIST = "jijindou://fof_list";
    public static final String MINE = "jijindou://mine";
    public static final String FUND_TRADE_TARGET_RECRUIT_LIST = "jijindou://target_recruit_list";

    /**
     * Dispatches url and hands isPush on to the opened screen as "is_push"; a null url does
     * nothing.
     */
    public static void open(Activity context, String url, boolean isPush, boolean confirm_link) {
        if (url == null) {
            return;
        }
        Uri iUri = Uri.parse(url);
        //需要登录
        String require_login = iUri.getQueryParameter("require_login");
        if ("1".equals(require_login)) {
            //判断是否登录
            if (!FundApplication.isLogin()) {
                PersonUtil.loginByUrl(url);
                return;
            }
        }

        // The order of checks matters: in-app links first, then any link starting with http, then
        // customer-service short links, with the update prompt as the catch-all.
        if (url.startsWith("jijindou:")) {
            String host = iUri.getHost();
            //toast弹框
            if ("toast".equals(host)) {
                String msg = iUri.getQueryParameter("msg");
                // t is in seconds: t=3 shows the toast for 3 * 1000 = 3000 ms, and without t it
                // lasts 2000 ms; a missing or empty msg shows nothing.
                String time = iUri.getQueryParameter("t");

                if (msg != null && msg.length() > 0) {
                    if (time != null && time.length() > 0) {
                        CustomToast.showToast(context, msg, Integer.parseInt(time) * 1000);
                    } else {
                        CustomToast.showToast(context, msg, 2000);
                    }
                }

            } else if ("dialog".equals(host)) {
                // The dialog texts and the follow-up link arrive HTML-encoded and are decoded with
                // UrlUtils.decodeHtml before use; the link is copied into a final local so the
                // click listener can read it.
                final String confirm_link_ = iUri.getQueryParameter("confirm_link");
                String title = iUri.getQueryParameter("title");
                String content = iUri.getQueryParameter("content");
                String cancel = iUri.getQueryParameter("cancel");
                String confirm = iUri.getQueryParameter("confirm");
                DialogUtils.OnTwoButtonDialog(context, UrlUtils.decodeHtml(title), UrlUtils.decodeHtml(content),
                        UrlUtils.decodeHtml(cancel), UrlUtils.decodeHtml(confirm), new DialogUtils.OnCommonTwoButtonClickListener() {

                    @Override
                    public void onRightButtonClick() {
                        if (confirm_link_ != null && confirm_link_.length() > 0) {
                            open((Activity) context, UrlUtils.decodeHtml(confirm_link_), false, false);
                        }
                    }

                    @Override
                    public void onLeftButtonClick() {
                    }
                }).show();

            } else if ("login".equals(host)) {
                // While logged out, login_next is handed to the login flow; when already logged in
                // it is opened directly in the web page through toUpdate rather than being
                // dispatched through open again.
                final String login_next = iUri.getQueryParameter("login_next");
                if (!FundApplication.isLogin()) {
                    PersonUtil.loginByUrl(login_next);
                } else {
                    toUpdate((Activity) context, login_next, isPush);
                }
            } else {
                if (PREFERRED.equals(url) || FUND_TRADE_TARGET_RECRUIT_LIST.equals(url) ||
                        FOF_LIST.equals(url) || MINE.equals(url)) {
                    int position = 0;
                    if (PREFERRED.equals(url)) {
                        position = 1;
                    } else if (FUND_TRADE_TARGET_RECRUIT_LIST.equals(url)) {
                        position = 2;
                    } else if (FOF_LIST.equals(url)) {
                        position = 3;
                    } else if (MINE.equals(url)) {
                        position = 4;
                    }
                    url = SCHEME_FUND + HOST_MIAN + PARAM_ID + "=" + position;
                }
                ActivityRoute route = (ActivityRoute) Router.getRoute(url.replace("jijindou:", "activity:"));
                if (route != null) {
                    // Every routed screen receives the is_push flag as a route parameter.
                    route.withParams("is_push", isPush);
                    boolean isOpen = route.open();
                    // A route that is unknown or fails to open sends the user to the prompt_update
                    // page on Constants.HOST, the same page used for unrecognised schemes.
                    if (!isOpen) {
                        toUpdate(context, Constants.HOST + "/external/prompt_update", isPush);
                    }
                } else {
                    toUpdate(context, Constants.HOST + "/external/prompt_update", isPush);
                }
            }
        } else if (url.startsWith("http")) {
            if (url.endsWith(".pdf") || url.contains("/pdf/")) {
                //打开pdf地址
                SimpleWebPage2Activity.invoke(context, String.format("file:///android_asset/pdf/web/viewer.html?file=%s", URLEncoder.encode(url)));
            } else {
                //网页
                toUpdate(context, url, isPush);
            }
        } else if (url.startsWith(CustService.SHORT_LINK)) {
            // Short links are opened by the customer-service SDK through the FeedbackHelper
            // singleton, which uses the context stored by its init.
            FeedbackHelper.getInstance().openFeedbackShortLink(url);
        } else {
            toUpdate(context, Constants.HOST + "/external/prompt_update", isPush);
        }
    }

    /**
     * Shared exit for web pages and fallbacks: PushWebActivity is started from the calling
     * activity, with the page in "weburl" and the push flag in "is_push".
     */
    private static void toUpdate(Activity context, String url, boolean isPush) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("weburl", url);
        bundle.putBoolean("is_push", isPush);
        intent.setClass(context, PushWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Resolves a class by its name through reflection; a missing class prints a stack trace and
     * yields null.
     */
    private static Class<?> getClazz(String activityUrl) {
        Class<?> clazz = null;
        try {
            clazz = Class.forName(activityUrl);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clazz;
    }

    /**
     * Reads the push body as a string-keyed JSON map and takes the link from "url", or from "link"
     * when url is empty or absent; the link goes into "push_content" together with is_push set to
     * true.
     */
    public static void processCustomMessage(Context context, String pushMsg) {
        Intent intent = new Intent();
        try {
            if (!StringUtils.isEmpty(pushMsg)) {
                Gson gson = new Gson();
                Map<String, Object> maps = gson.fromJson(pushMsg, new TypeToken<Map<String, Object>>() {
                }.getType());
                String url = (String) maps.get("url");
                if (TextUtils.isEmpty(url)) {
                    url = (String) maps.get("link");
                }

                intent.putExtra("push_content", url);
                intent.putExtra("is_push", true);

            }
        } catch (Exception e) {
            //如果json解析不成功，直接打开App首页
        } finally {

            // The finally block always starts the main screen, so malformed JSON, a non-string url
            // or an empty message still open the app, just without the push extras. NEW_TASK lets
            // this start from a context that is not an activity, and CLEAR_TOP clears any
            // activities above an existing main screen.
            intent.setClass(context, getClazz("com.aldator.fund.ui.main.MainActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }

    }

    /**
     * Reverse lookup from activity class to route key by scanning every entry; when several keys
     * map to the same class the last one iterated wins, and a class that is not found gives an
     * empty string.
     */
    public String getKey(Class<? extends Activity> clss) {
        if (mRouterMap == null) {
            return "";
        }
        String key = "";
        for (String item : mRouterMap.keySet()) {
            if (mRouterMap.get(item).equals(clss)) {
                key = item;
            }
        }
        return key;
    }

}
