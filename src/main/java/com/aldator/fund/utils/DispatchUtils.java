package com.aldator.fund.utils;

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
import com.aldator.fund.ui.about.AboutActivity;
import com.aldator.fund.ui.about.ContactUsActivity;
import com.aldator.fund.ui.login.LoginActivity;
import com.aldator.fund.ui.login.ModifyPasswordActivity;
import com.aldator.fund.ui.login.RegisterActivity;
import com.aldator.fund.ui.main.MainActivity;
import com.aldator.fund.ui.mine.AccountInfoActivity;
import com.aldator.fund.doubi.DoubiActivity;
import com.aldator.fund.ui.mine.MessageCenterActivity;
import com.aldator.fund.ui.mine.MessageDetailActivity;
import com.aldator.fund.ui.mine.ModifyPhoneNumActivity;
import com.aldator.fund.ui.mine.UnbindMobileActivity;
import com.aldator.fund.ui.product.ProductActivity;
import com.aldator.fund.ui.search.SearchFundActivity;
import com.aldator.oldpage.activity.AccountingActivity;
import com.aldator.oldpage.activity.FundActivity;
import com.aldator.oldpage.activity.FundWelfareActivity;
import com.aldator.oldpage.activity.FundWelfareCashbackActivity;
import com.aldator.oldpage.activity.InvestNewsDetailActivity;
import com.aldator.oldpage.activity.MoneyFundDetailsActivity;
import com.aldator.oldpage.activity.PushWebActivity;
import com.aldator.oldpage.activity.StatisticActivity;
import com.aldator.oldpage.activity.TradeFundDetailsActivity;
import com.aldator.oldpage.activity.TradeFundNAVActivity;
import com.aldator.oldpage.base.Constants;
import com.aldator.oldpage.domain.LoginRouter;
import com.aldator.oldpage.utils.CustomToast;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.FeedbackHelper;
import com.aldator.oldpage.utils.UrlUtils;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class DispatchUtils {
    /**
     * Host names below are joined after SCHEME_ACT or SCHEME_FUND. Those ending in "?" are
     * followed by a PARAM_ name and "=:{name}" to form a route pattern; e.g. HOST_FUND_NAV +
     * PARAM_FUND_CODE gives "fund_nav_list?fund_code=:{fund_code}".
     */
    public static String HOST_MESSAGE_CENTER = "message_center";
    public static String HOST_ACCOUNT_CENTER = "account_center";
    public static String HOST_MONEY_TRADE_FUND_DETAIL = "money_trade_fund_detail?";  //基金详情 -> 货币基金
    public static String HOST_WELFARE_RECORD = "welfare_record";
    public static String HOST_WELFARE_CENTER = "welfare_center";

    public static String NOTIFICATION_DETAIL = "notification_detail?";  //消息通知详情页面
    public static String HOST_LOGIN = "login";
    public static String HOST_REGISTER = "register";
    public static String HOST_FUND_NAV = "fund_nav_list?";//基金净值走势

    public static String HOST_ACCOUNT_PROFILE = "account_profile";
    public static String HOST_DOUBI_CENTER = "doubi_center";
    public static String HOST_SMILE_RECRUIT = "smile_recruit";
    public static String HOST_ALL_PRODUCYT = "all_product";
    public static String HOST_EASY_ADD_FUND = "easy_add_fund";//便捷记录
    public static String HOST_ASSESSMENT = "fund_assessment";//资产评估
    public static String HOST_CONTACT_US = "contact_us";
    public static String HOST_ACCOUNT_SETTING = "account_setting";
    public static String HOST_FORGETPASSWORD = "forgetpassword";
    public static String HOST_FUND_ACCOUNTING = "fund_accounting";
    public static String HOST_ABOUT_APP = "about_app";
    public static String HOST_TRADE_DETAIL = "trade_details?";//基金交易详情
    public static String HOST_TRADE_FUND_DETAIL = "trade_fund_detail?";//交易基金详情
    public static String HOST_TRADE_RECORD = "trade_record_list?";//交易记录列表
    public static String HOST_TRADE_AIP_LIST = "trade_aip_list?";//基金定投列表，（跟我的定投计划是同一个列表）
    public static String HOST_INDEX_COMPARISON = "index_comparison";//数据统计
    public static String HOST_CHECK_VERSION = "check_version";
    public static String HOST_POSITION_NEWS = "position_news?";
    public static String HOST_FOF_POSITION_DETAIL = "fof_position_detail?";    //cta 持仓detail
    public static String HOST_FUND_POSITION_DETAIL = "fund_position_detail?";   //持仓detail
    public static String HOST_MONEY_FUND_POSITION_DETAIL = "money_fund_position_detail?";//货币基金持仓详情
    public static String HOST_MONEY_FUND_REDEEM_DETAIL = "money_fund_redeem_detail?";//货币基金持仓赎回
    public static String HOST_MONEY_FUND_BUY_DETAIL = "money_fund_buy_detail?";//货币基金购买
    public static String HOST_BUY_DETAIL = "buy_detail?";//购买详情
    public static String HOST_PLAN_DETAIL_NEW = "plan_detail?";
    public static String HOST_ACCOUNT_ADD_CARD = "account_add_card";
    public static String HOST_REDEEM_DETAIL = "redeem_detail?";//赎回详情
    public static String HOST_ASSESSMENT_DETAIL = "fund_assessment_detail?";//基金评估
    public static String HOST_TRADE_STOP_AIP = "trade_stop_aip";//暂停定投
    public static String HOST_WALLET_RECRUIT = "wallet_recruit";

    /**
     * Query parameter names for route patterns and extras; this class itself uses only PARAM_ID,
     * PARAM_NEWS_ID and PARAM_FUND_CODE.
     */
    public static String PARAM_FUND_CODE = "fund_code";
    public static String PARAM_SERVICE_TYPE = "service_type";
    public static String PARAM_FROM_CODE = "from_code";
    public static String PARAM_PRODUCT_CODE = "product_code";
    public static String PARAM_AIP_ID = "aip_id";
    public static String PARAM_APPLY_SERIAL = "apply_serial";
    public static String PARAM_CODE = "code";
    public static String PARAM_TARGET_PROFIT = "target_profit";
    public static String PARAM_PLAN_TYPE = "plan_type";
    public static String PARAM_AIP_AMOUNT = "aip_amount";
    public static String PARAM_DIVIDEND_TYPE = "dividend_type";
    public static String PARAM_FROM = "from";
    public static String PARAM_ID = "id";
    public static String PARAM_NEWS_ID = "news_id";
    public static String PARAM_ISWEB = "is_web";
    public static String PARAM_CURRENT_ACHIEVE = "current_achieve";
    public static String PARAM_FOF_CODE = "fof_code";//基金定投进入基金详情的code

    public static String FUND_TRADE_TARGET_POSITION = "target_position?";
    public static String FUND_TRADE_TRANS_DETAIL = "trade_trans_detail?";
    public static String FUND_TRADE_TARGET_MORE = "targets_more";
    public static String TARGET_ARTICLE_LIST = "target_article_list";
    public static String FUND_TRADE_TARGET_RECRUIT = "target_recruit?";//蛋卷（富途）代销

    public static String HOST_STOP_PROFIT = "trade_stop_profit?";//设置止盈止损
    public static String HOST_AIP_MANAGEMENT = "trade_aip_management?";//定投管理
    public static String HOST_FUND_WALLET_RECORD = "fund_wallet_record?";//笑钱包的交易记录
    public static String HOST_FUND_WALLET_POSITION_DETAIL = "fund_wallet_position_detail?";//笑钱包的持仓详情
    public static String HOST_OPEN_TRADE_ACCOUNT = "open_trade_account?";
    public static String HOST_FOF_DETAIL = "fof_detail?";
    public static String HOST_CLEARANCE_FUND = "clearance_fund";//清仓
    public static String FUND_TRANSFER_POSITION_DETAIL = "fund_transfer_position_detail?";//转投详情
    public static String HOST_MODIFY_DIVIDEND_TYPE = "trade_modify_dividend_type?";//修改分红方式
    public static String HOST_RECOMMEND_DETAIL = "recommend_detail";
    public static String ACCOUNT_RESET_PASSWORD = "account_reset_password";
    public static String HOST_MOBILE_UNBIND = "mobile/unbind";
    public static String HOST_MOBILE_UPDATE = "mobile/update";
    public static String HOST_AIP_PROGRAM = "rank_aip_program?";//风格榜定投计划
    public static String HOST_MIAN = "main?";
    public static String HOST_AIP_RECRUIT = "rank_aip_recruit";//风格榜蛋卷代销
    public static String HOST_MINE_AIP_LIST = "mine_aip_list";//我的定投
    public static final String SCHEME_FUND = "jijindou://";  //scheme 名称
    /**
     * This link and PREFERRED, FOF_LIST and MINE below are the home-tab links that open turns into
     * "main?id=N", with N from 1 to 4.
     */
    public static final String FUND_TRADE_TARGET_RECRUIT_LIST = SCHEME_FUND + "target_recruit_list";//首页-》基金方案列表
    /**
     * Single shared instance created by getInstance; it holds the route map captured in init.
     */
    private static volatile DispatchUtils mInstance;
    /**
     * The router's own table, assigned only inside initRouterTable. It stays null until the router
     * calls that callback, and getKey treats null as an empty table.
     */
    private Map<String, Class<? extends Activity>> mRouterMap;
    public static final String SCHEME_ACT = "activity://";//本地化
    public static final String PREFERRED = SCHEME_FUND + "preferred";//首页-》基金方案列表
    public static final String FOF_LIST = SCHEME_FUND + "fof_list";//首页-》基金方案列表
    public static final String MINE = SCHEME_FUND + "mine";//首页-》我的
    /**
     * Creates the instance on the first call while holding the class lock, and returns that
     * instance on every later call.
     */
    public static DispatchUtils getInstance() {
        if (mInstance == null) {
            synchronized (DispatchUtils.class) {
                mInstance = new DispatchUtils();
            }
        }
        return mInstance;
    }

    private DispatchUtils() {
    }

    public String getKey(Class<? extends Activity> activity) {
        if (mRouterMap == null)
            return "";
        Iterator iterator = mRouterMap.keySet().iterator();
        String url = "";
        String key;
        while (iterator.hasNext()) {
            key = (String) iterator.next();
            if (mRouterMap.get(key).equals(activity)) {
                url = key;
            }
        }
        return url;
    }

    /**
     * Kept so getRouteTable can hand out the same initializer; null before init.
     */
    private IActivityRouteTableInitializer routeTableInitializer;
    /**
     * Registers the Activity route table and the browser router with the router library, and turns
     * its debug mode off. It must run before open, since open depends on Router.getRoute.
     */
    public final void init(final Context context) {
        Router.initActivityRouter(context, routeTableInitializer = new IActivityRouteTableInitializer() {
            @Override
            public void initRouterTable(Map<String, Class<? extends Activity>> map) {
                map.put(SCHEME_ACT+HOST_MIAN+PARAM_ID+"=:{id}", MainActivity.class);
                map.put(SCHEME_ACT + HOST_MESSAGE_CENTER, MessageCenterActivity.class);
                map.put(SCHEME_ACT + HOST_LOGIN, LoginActivity.class);
                map.put(SCHEME_ACT + HOST_REGISTER, RegisterActivity.class);
                map.put(SCHEME_ACT + HOST_ACCOUNT_CENTER, AccountInfoActivity.class);
                map.put(SCHEME_ACT + HOST_WELFARE_CENTER, FundWelfareActivity.class);
                map.put(SCHEME_ACT + HOST_WELFARE_RECORD, FundWelfareCashbackActivity.class);
                map.put(SCHEME_ACT + HOST_DOUBI_CENTER, DoubiActivity.class);
                map.put(SCHEME_ACT + HOST_ABOUT_APP, AboutActivity.class);
                map.put(SCHEME_ACT + HOST_CONTACT_US, ContactUsActivity.class);
                map.put(SCHEME_ACT + HOST_FUND_ACCOUNTING, AccountingActivity.class);
                map.put(SCHEME_ACT + HOST_EASY_ADD_FUND, FundActivity.class);
                map.put(SCHEME_ACT + HOST_INDEX_COMPARISON, StatisticActivity.class);//数据统计
                map.put(SCHEME_ACT + HOST_POSITION_NEWS + PARAM_NEWS_ID + "=:{news_id}", InvestNewsDetailActivity.class);//基金头条消息通知
                map.put(SCHEME_ACT + HOST_TRADE_FUND_DETAIL + PARAM_FUND_CODE + "=:{fund_code}", TradeFundDetailsActivity.class);//基金详情
                map.put(SCHEME_ACT + HOST_MONEY_TRADE_FUND_DETAIL + PARAM_FUND_CODE + "=:{fund_code}", MoneyFundDetailsActivity.class);//货币基金详情
                map.put(SCHEME_ACT + HOST_ASSESSMENT, SearchFundActivity.class);
                map.put(SCHEME_ACT + HOST_MOBILE_UNBIND, UnbindMobileActivity.class);
                map.put(SCHEME_ACT + HOST_MOBILE_UPDATE, ModifyPhoneNumActivity.class);
                map.put(SCHEME_ACT + HOST_FUND_NAV + PARAM_FUND_CODE + "=:{fund_code}", TradeFundNAVActivity.class);//基金净值走势
                map.put(SCHEME_ACT + ACCOUNT_RESET_PASSWORD, ModifyPasswordActivity.class);//重置密码
                map.put(SCHEME_ACT + NOTIFICATION_DETAIL + "msg_id=:{msg_id}", MessageDetailActivity.class);//通知邮件中心 详情，需要msg_id
                map.put(SCHEME_ACT + HOST_ALL_PRODUCYT, ProductActivity.class);//百货商店

                // Keeps the router's map itself, so getKey sees exactly what was registered.
                mRouterMap = map;
            }

        });
        Router.initBrowserRouter(context);
        Router.setDebugMode(false);
    }



    /**
     * @param context
     * @param url
     * @param isPush   是否是推送信息
     * @param isFinish 未使用
     */
    public static void open(Activity context, String url, boolean isPush, boolean isFinish) {
        // Empty or null links are ignored. Every other link ends in some screen opening, with
        // PushWebActivity (via toUpdate) as the fallback for anything not handled.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //强制转化为当前环境提供
        if (url.startsWith("http")) {
            if (SPUtils.INSTANCE.isTest()) {
                url = url.replace("www.", "test.");
            } else {
                url = url.replace("test.", "www.");
            }
        }


        Uri uri = Uri.parse(url);
        // A link with require_login=1 sends a logged-out user to login, with the whole link as
        // login_next, and nothing else opens. Any other value, or no value, skips the check.
        boolean isLoginRequired = "1".equals(uri.getQueryParameter("require_login"));
        if (isLoginRequired && !SPUtils.INSTANCE.isLogin()) {
            gotoLogin(context, url);
            return;
        }
        // Both custom schemes share the host-based handling below; the prefixes are compared
        // without "//".
        boolean isCustomMessage = url.startsWith("jijindou:");
        boolean isActionScheme = url.startsWith("activity:");
        if (isCustomMessage || isActionScheme) {
            String host = uri.getHost();
            if (host.equals("toast")) {
                String msg = uri.getQueryParameter("msg");
                String t = uri.getQueryParameter("t");
                if (msg != null && msg.length() > 0) {
                    if (t != null && t.length() > 0) {
                        CustomToast.showToast(context, msg, (int) (Integer.parseInt(t) * 1000));
                    } else {
                        CustomToast.showToast(context, msg, 2000);
                    }
                }
            } else if (host.equals("dialog")) {
                // Final so the click listener can read it. Pressing confirm opens the HTML-decoded
                // confirm_link through open again with isPush false, while cancel does nothing.
                final String confirm_link = uri.getQueryParameter("confirm_link");
                String title = uri.getQueryParameter("title");
                String content = uri.getQueryParameter("content");
                String cancel = uri.getQueryParameter("cancel");
                String confirm = uri.getQueryParameter("confirm");

                // Title, content and both button texts are HTML-decoded by UrlUtils before
                // display.
                DialogUtils.OnTwoButtonDialog(context, UrlUtils.decodeHtml(title), UrlUtils.decodeHtml(content),
                        UrlUtils.decodeHtml(cancel), UrlUtils.decodeHtml(confirm), new DialogUtils.OnCommonTwoButtonClickListener() {
                    @Override
                    public void onLeftButtonClick() {
                    }

                    @Override
                    public void onRightButtonClick() {
                        if (confirm_link != null && confirm_link.length() > 0) {
                            open(context, UrlUtils.decodeHtml(confirm_link), false, false);
                        }
                    }
                }).show();

            } else if (host.equals("login")) {
                // login_next is the link to continue to. A logged-out user goes to login carrying
                // it, while a logged-in user has it opened at once in the toUpdate web page, not
                // through the router.
                String login_next = uri.getQueryParameter("login_next");
                if (!SPUtils.INSTANCE.isLogin()) {
                    gotoLogin(context, login_next);
                } else {
                    toUpdate(context, login_next, isPush);
                }
            } else {
                int page = 0;
                // 首页各个 tab 的链接转成带页码的首页链接
                if (url.equals(PREFERRED) || url.equals(FUND_TRADE_TARGET_RECRUIT_LIST) || url.equals(FOF_LIST)|| url.equals(MINE)){
                    if (url.equals(PREFERRED)) {
                        page = 1;
                    } else if (url.equals(FUND_TRADE_TARGET_RECRUIT_LIST)) {
                        page = 2;
                    } else if (url.equals(FOF_LIST)) {
                        page = 3;
                    } else if (url.equals(MINE)) {
                        page = 4;
                    }
                    url = SCHEME_FUND+HOST_MIAN+PARAM_ID+"="+page;
                }
                // The lookup uses the activity scheme, since the table holds only SCHEME_ACT keys.
                // The result is cast to ActivityRoute so the is_push parameter can be attached
                // before opening.
                ActivityRoute route = (ActivityRoute) Router.getRoute(url.replace("jijindou:", "activity:"));
                if (route != null) {
                    route.withParams("is_push", isPush);
                    boolean isSuc = route.open();
                    // An unknown route, or one the router fails to open, lands on the
                    // prompt_update page under Constants.HOST.
                    if (!isSuc) {
                        toUpdate(context, Constants.HOST + "/external/prompt_update", isPush);
                    }
                } else {
                    toUpdate(context, Constants.HOST + "/external/prompt_update", isPush);
                }
            }
        } else if (url.startsWith("http")) {

            // PDF links open in the viewer page bundled in the app assets, with the original link
            // URL-encoded into its file parameter. Other web links go to PushWebActivity.
            if (url.endsWith(".pdf") || url.contains("/pdf/")) {
                String pdf_url = url;
                SimpleWebPage2Activity.invoke(context,String.format("file:///android_asset/pdf/web/viewer.html?file=%s", URLEncoder.encode(pdf_url)));
            } else {
                toUpdate(context, url, isPush);
            }
        } else if (url.startsWith(CustService.SHORT_LINK)) {
            // Feedback short links are passed to FeedbackHelper. This is checked after the http
            // branch, so only links not starting with "http" reach it.
            FeedbackHelper.getInstance().openFeedbackShortLink(url);
        } else {
            // Any other scheme gets the prompt_update page.
            toUpdate(context, Constants.HOST + "/external/prompt_update", isPush);
        }
    }

    /**
     * Opens LoginActivity with isToMain set from LoginRouter.ROUTER_PRE and the link to resume
     * after login. nextUrl is null when a login link has no login_next.
     */
    private static void gotoLogin(Activity context, String nextUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("isToMain", LoginRouter.ROUTER_PRE.getValue());
        bundle.putString("login_next", nextUrl);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens PushWebActivity with the link under "weburl" and the push flag under "is_push". open
     * uses it both for ordinary web links and for the update prompt.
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
     * Turns a push payload into a launch of MainActivity. The link comes from "url", else "link",
     * else sf_link_url inside the sf_data JSON string, and is passed as push_content with is_push
     * true.
     */
    public static void processCustomMessage(Context context, String content) {
        Intent intent = new Intent();
        try {
            if (!com.aldator.oldpage.utils.StringUtils.isEmpty(content)) {
                // A parse failure, or a field of an unexpected type, is caught and ignored. The
                // finally block still starts MainActivity, just without the push extras.
                Gson gson = new Gson();
                Map<String, Object> map = gson.fromJson(content, new TypeToken<Map<String, Object>>() {
                }.getType());
                String url = (String) map.get("url");
                if (TextUtils.isEmpty(url)) {
                    url = (String) map.get("link");
                }
                // sf_data holds JSON as a string, so it is parsed a second time. A missing
                // sf_link_url leaves url empty, and that empty value is still put into the intent.
                if (TextUtils.isEmpty(url) && map.get("sf_data") != null) {
                    String sf_data = (String) map.get("sf_data");
                    JSONObject jsonObject = new JSONObject(sf_data);
                    if (jsonObject.has("sf_link_url")) {
                        url = jsonObject.optString("sf_link_url");
                    }
                }
                intent.putExtra("push_content", url);
                intent.putExtra("is_push", true);
            }
        } catch (Exception e) {

        } finally {
            // Runs on every path, including empty content. NEW_TASK lets a non-Activity context
            // start it, and CLEAR_TOP closes activities above an existing MainActivity in its
            // task.
            intent.setClass(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }


    /**
     * Returns the initializer set in init, or null if init has not run.
     */
    public IActivityRouteTableInitializer getRouteTable() {
        return routeTableInitializer;
    }
}
