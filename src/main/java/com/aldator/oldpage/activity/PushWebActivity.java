/*
 * Hosts a web page in a CustomWebView and connects it to native features. setUpView picks the
 * start URL from intent extras and loads it. initView builds the web view with a
 * SimpleWebPageClient whose callbacks drive the title bar, the loading dialog, share info and
 * parseURL; parseURL turns app-scheme links into login, update check, WeChat pay and auth, Alipay,
 * ads, push settings or other native routes. Results go back to the page by loading "javascript:"
 * URLs that call window.lcgc handlers, and through EventBus events. Constants.isWebResume, set by
 * parseURL before leaving the page, tells onResume to load the pending post-login URL or reload.
 */
package com.aldator.oldpage.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.licaigc.share.ShareUtils;
import com.licaigc.view.webpage.CustomWebView;
import com.licaigc.view.webpage.IWebPageClient;
import com.licaigc.view.webpage.ShareInfo;
import com.licaigc.view.webpage.SimpleWebPageClient;
import com.licaigc.view.webpage.WebCookie;
import com.licaigc.view.webpage.WebPageContract;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.aldator.oldpage.R;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.base.ThirdAuthEvent;
import com.aldator.oldpage.base.ThirdPayEvent;
import com.aldator.oldpage.domain.CommenAdConfig;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.GetShareBean;
import com.aldator.oldpage.domain.LoginRouter;
import com.aldator.oldpage.domain.ReceiveHeader;
import com.aldator.oldpage.domain.ShareBean;
import com.aldator.oldpage.fragment.LoadingDialogFragment;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;
import com.aldator.oldpage.network.service.ShareService;
import com.aldator.oldpage.service.AdDialogService;
import com.aldator.oldpage.service.AdFloatService;
import com.aldator.oldpage.service.AliPayService;
import com.aldator.oldpage.service.ServiceService;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.oldpage.utils.CustomLog;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.DispatchUtils;
import com.aldator.oldpage.utils.JJDUpdateUtils;
import com.aldator.oldpage.utils.NotificationUtils;
import com.aldator.oldpage.utils.SharePopupUtil;
import com.aldator.oldpage.wrapper.SensorsAPIWrapper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.util.HashMap;

public class PushWebActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Gates the cookie sync at the top of onResume.
     */
    private boolean isFirstLoad = true;

    private CustomWebView mCustomWebView;
    private FrameLayout mFl_webview_container;
    private LoadingDialogFragment fragment;
    private TextView mIv_back;
    private TextView mTitle_item_back;
    private TextView mTitle_item_message;
    private Button mTitle_item_ibt_right;
    /**
     * Last http(s) URL the page navigated to. shouldOverrideUrlLoading updates it. It is used for
     * cookie sync and for the refresh=1 reload.
     */
    private String mUrl;
    private View mNav_background;
    private String title_name;
    /**
     * share_type query value of the start URL. When set, the right title button shows a share
     * icon, and clicking it fetches share content from ShareService instead of deferring to the
     * web view.
     */
    private String mShare_type;
    /**
     * True when the start URL has login_status=1; share() then requires a logged-in user first.
     */
    private boolean mIsLogin;
    private boolean is_push;
    /**
     * "next" parameter of the last app-scheme login link. parseURL clears it on every parsed URL
     * that has a host.
     */
    private String loginSuccessNext;
    /**
     * Copied from loginSuccessNext when Integer event 2 arrives; onResume loads it once and then
     * clears it.
     */
    private String loginNextUrl;
    /**
     * Share content, either pushed by the page through onReceiveShareInfo or built from the
     * ShareService response in share().
     */
    private ShareInfo mShareInfo;

    @Override
    protected void setUpView() {
        Intent mIntent = getIntent();
        is_push = mIntent.getBooleanExtra("is_push", false);
        String data = mIntent.getStringExtra(DispatchUtils.PARAM_ISWEB);
        // Start URL priority: PARAM_ISWEB "1" selects a fixed page on Constants.HOST. Otherwise
        // "weburl" is used, then "baseUrl", then the default site at 111. For example, an empty
        // weburl with baseUrl set loads baseUrl.
        if (data != null && data.equals("1")) {
            mUrl = Constants.HOST + "/target_yield/index?share_type=SMALL_TARGET";
        } else {
            mUrl = mIntent.getStringExtra("weburl");
            if (mUrl == null || mUrl.length() == 0) {
                mUrl = mIntent.getStringExtra("baseUrl");
            }
        }
        title_name = mIntent.getStringExtra("title_name");
        mTitle_item_message.setText(TextUtils.isEmpty(title_name) ? "" : title_name);
        if (mUrl == null || mUrl.length() == 0) {
            mUrl = "https://www.fundapp.example/";
        }
        // share_type and login_status are read only from the start URL, not from pages reached
        // later.
        Uri uri = Uri.parse(mUrl);
        mShare_type = uri.getQueryParameter("share_type");
        if (mShare_type != null) {
            mTitle_item_ibt_right.setBackgroundResource(R.drawable.share_icon);
        }
        String isLogin = uri.getQueryParameter("login_status");
        if (isLogin != null && isLogin.equals("1")) {
            mIsLogin = true;
        }
        lock(is_push);
        showLoadingView("");
        // Cleared so the first onResume does not treat this as a return from login and reload.
        Constants.isWebResume = false;
        JSHookAop.loadUrl(mCustomWebView, mUrl);
        mCustomWebView.loadUrl(mUrl);
        Constants.ROUTEID_Add_BANKCARD = 17;
    }

    /**
     * EventBus delivers Integer events here on the main thread. Only event 2 is handled: it
     * promotes a non-empty loginSuccessNext to loginNextUrl for onResume to load.
     */
    public void onEventMainThread(Integer event) {

        if (event == 2) {
            if (loginSuccessNext != null && loginSuccessNext.length() > 0) {
                loginNextUrl = loginSuccessNext;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and views are built before super.onCreate and before EventBus registration.
        setContentView(R.layout.activity_push_web_page);
        initView();
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {

        if (!isFirstLoad && mUrl.startsWith("http:")) {
            isFirstLoad = false;
            synCookies();
        }
        // Re-sends the notification permission state on every resume, since the user may have
        // changed it in system settings while away.
        changePushPermissionState();
        String refresh = null;
        if (mCustomWebView != null && mUrl != null) {
            // The flag is set only when parseURL sent the user to login or to the update check.
            // Consuming it here makes the delayed load happen once per return.
            if (Constants.isWebResume) {
                Constants.isWebResume = false;
                // 返回本页时优先加载登录后的 next 地址，否则刷新当前页
                CustomLog.e("url==resume==" + mUrl);
                // After 100 ms, the pending post-login URL is loaded if there is one; otherwise
                // the current page reloads.
                mCustomWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(loginNextUrl)) {
                            JSHookAop.loadUrl(mCustomWebView, loginNextUrl);
                            mCustomWebView.loadUrl(loginNextUrl);
                            // Cleared so a later return reloads instead of reopening the same next
                            // URL.
                            loginNextUrl = null;
                        } else {
                            mCustomWebView.reload();
                        }
                    }
                }, 100);
            } else {
                if (!TextUtils.isEmpty(mCustomWebView.getUrl())) {
                    // When the page currently shown has refresh=1, the page reloads from mUrl. For
                    // example, a URL like ...?refresh=1 causes loadUrl(mUrl), and jsOnShow is
                    // skipped at 190.
                    refresh = Uri.parse(mCustomWebView.getUrl()).getQueryParameter("refresh");
                    if ("1".equals(refresh)) {
                        CustomLog.e("url==refresh==" + mUrl);
                        JSHookAop.loadUrl(mCustomWebView, mUrl);
                        mCustomWebView.loadUrl(mUrl);
                    }
                }
            }
        }
        // refresh stays null in the isWebResume branch, so the page's onShow hook still runs after
        // the delayed load is posted.
        if (!"1".equals(refresh)) {
            jsOnShow();
        }
        super.onResume();
    }

    private void jsOnShow() {
        // Each step is guarded, so pages without window.lcgc.onShow ignore the call.
        String jsonShow = "javascript:window && window.lcgc && window.lcgc.onShow && window.lcgc.onShow()";
        JSHookAop.loadUrl(mCustomWebView, jsonShow);
        mCustomWebView.loadUrl(jsonShow);
    }

    private void initView() {
        initTitleBar();
        mFl_webview_container = (FrameLayout) findViewById(R.id.fl_webview_container);
        findViewById(R.id.fl_close).setOnClickListener(this);
        SimpleWebPageClient client = new SimpleWebPageClient() {
            @Override
            public void shouldOverrideUrlLoading(WebPageContract.IView view, String url) {
                // Non-http links, such as tel: or app-scheme links, leave mUrl on the last web
                // page, so refresh and cookie sync still target it.
                if (url.startsWith("http")) {
                    mUrl = url;
                }
                // Every link reaches parseURL. A plain http(s) link only clears loginSuccessNext
                // there, unless it matches the external-host list that opens outside the app.
                parseURL((CustomWebView) view, url);
            }

            @Override
            public void onJsAlert(WebPageContract.IView view, String url, String message, JsResult result) {
                onWebJsAlert(message, result);
            }

            @Override
            public void onJsConfirm(WebPageContract.IView view, String url, String message, JsResult result) {
                onWebJsConfirm(message, result);
            }

            @Override
            public void onReceivedTitle(WebPageContract.IView view, String title) {
                // Empty titles are ignored, so a title from the intent stays until the page
                // supplies one.
                if (!TextUtils.isEmpty(title)) {
                    mTitle_item_message.setText(title);
                    title_name = title;
                    setTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebPageContract.IView view, int newProgress) {
                // At 100 percent the loading dialog shown in setUpView or by onShowLoading is
                // hidden, and the push state is sent to the page again.
                if (newProgress == 100) {
                    dismissLoading();
                    changePushPermissionState();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceiveShareInfo(ShareInfo info) {
                super.onReceiveShareInfo(info);
                mShareInfo = info;
            }

            @Override
            public void onReceiveSharePic(String url) {

            }

            @Override
            public void onShowSharePopupWindow() {
                // The page can request the share popup only after it has supplied share info.
                if (mShareInfo != null) {
                    sharePopup(mTitle_item_ibt_right);
                }
            }

            @Override
            public void onShowLoading(String msg) {
                mFl_webview_container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A null message from the page becomes an empty string.
                        showLoadingView(msg == null ? "" : msg);
                    }
                }, 10);
            }

            @Override
            public void onCloseLoading(Uri parse) {
                // Only paths containing "hide" close the dialog; other paths are ignored.
                if (parse.getPath().contains("hide")) {
                    dismissLoading();
                }
            }

            @Override
            public void onAlertToast(String msg, int duration) {
                // The page gives the duration in seconds; 3 becomes 3000 ms. A zero or negative
                // duration uses the default length, and then an empty message shows nothing.
                if (duration > 0) {
                    showMessage(msg, duration * 1000);
                } else if (msg != null && msg.length() > 0) {
                    showMessage(msg);
                }
            }

            @Override
            public void onAlertDialog(final String tag, String title, String msg, String btnL, String btnR) {
                // The button callbacks call page functions named from the tag: tag "Pay" calls
                // onCancelPay() or onConfirmPay(), and a null tag calls onCancel() or onConfirm().
                DialogUtils.OnTwoButtonDialog(PushWebActivity.this, title, msg, btnL, btnR, new DialogUtils.OnCommonTwoButtonClickListener() {
                    @Override
                    public void onLeftButtonClick() {
                        String jsonShow = "javascript:onCancel" + (tag == null ? "" : tag) + "();";
                        JSHookAop.loadUrl(mCustomWebView, jsonShow);
                        mCustomWebView.loadUrl(jsonShow);
                    }

                    @Override
                    public void onRightButtonClick() {
                        String jsonShow = "javascript:onConfirm" + (tag == null ? "" : tag) + "();";
                        JSHookAop.loadUrl(mCustomWebView, jsonShow);
                        mCustomWebView.loadUrl(jsonShow);
                    }
                }).show();
            }

            @Override
            public void loadNativeLink(String url) {
                if (!TextUtils.isEmpty(url)) {
                    DispatchUtils.open(PushWebActivity.this, url, false, false);
                }
            }

            @Override
            public void shareDot(ShareInfo info) {
                if (info != null) {
                    // Null share info records no analytics event.
                    sensorsDots(info);
                }
            }

            @Override
            public void onPageFinished(WebPageContract.IView view, String url) {
                // about:blank loads do not trigger a push-state update.
                if (!url.equals("about:blank")) {
                    changePushPermissionState();
                }
                super.onPageFinished(view, url);
            }
        };
        CustomWebView webView = new CustomWebView.Builder(this).webPageClient(client)
                .appName(getAppName())
                .appVersion(getAppVersion())
                .appMainHost(getAppMainHost())
                .token(getToken())
                .deviceId(FundApplication.isAgree?getDeviceId_2():"")
                .apiversion(getApiversion())
                .wheatKey("YOUR_WECHAT_APP_ID")
                .topRightButton(mTitle_item_ibt_right)
                .addCookieCallBack(cookieCallBack)
                .build();
        mCustomWebView = webView;
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(false);
        // Appends " fund/<version name>" to the default user agent, so pages can detect the app
        // and its version.
        settings.setUserAgentString(settings.getUserAgentString() + " fund/" + AndroidUtils.getVerName(this));
        settings.setDisplayZoomControls(false);
        mFl_webview_container.addView(webView);
        // Registers the web view with the Sensors analytics wrapper so page events are tracked.
        SensorsAPIWrapper.showUpWebView(webView, false, true);
    }

    /**
     * Cookie hooks for the web view: cleanCookie does nothing, and syncCookie runs synCookies for
     * the current mUrl.
     */
    protected WebCookie cookieCallBack = new WebCookie() {

        @Override
        public void cleanCookie() {

        }

        @Override
        public void syncCookie() {
            synCookies();
        }
    };

    private void sensorsDots(ShareInfo info) {
        // Records a "Share" analytics event with the share type, title, a platform label from
        // getPlatformStr, and the target id.
        SensorsAPIWrapper.track("Share", "type_share", info.getType(), "title_share", info.getTitle(), "platform_share", getPlatformStr(info.getPlatform()), "target_id", info.getTarget_id());
    }

    private String getPlatformStr(String platform) {
        // Maps ShareSDK platform names to display labels. Any other value, including null, gives
        // null.
        if (QQ.NAME.equals(platform)) {
            platform = "QQ好友";
        } else if (Wechat.NAME.equals(platform)) {
            platform = "微信好友";
        } else if (WechatMoments.NAME.equals(platform)) {
            platform = "朋友圈";
        } else {
            platform = null;
        }
        return platform;
    }

    /**
     * Shows the page's confirm() as a native dialog. OK confirms the JsResult and the neutral
     * button cancels it.
     */
    private void onWebJsConfirm(String message, final JsResult result) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(PushWebActivity.this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.cancel();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // Not cancelable, so the dialog closes only through a button that resolves the JsResult;
        // an unresolved result would leave the page's confirm() waiting.
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    /**
     * Shows the page's alert() with a single OK button that confirms the JsResult. It is not
     * cancelable for the same reason as the confirm dialog.
     */
    private void onWebJsAlert(String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PushWebActivity.this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    private void synCookies() {
        // Pages outside the default site also get the main host's cookies. Then the current page
        // URL is synced in every case.
        if (!mUrl.contains("fundapp.example")) {
            HttpsUtils.synCookies(getAppMainHost());
        }
        HttpsUtils.synCookies(mUrl);
    }

    private void initTitleBar() {
        mNav_background = (View) findViewById(R.id.nav_background);
        mIv_back = (TextView) findViewById(R.id.title_item_back);
        // mIv_back and mTitle_item_back are the same view.
        mTitle_item_back = (TextView) findViewById(R.id.title_item_back);
        mTitle_item_message = (TextView) findViewById(R.id.title_item_message);
        mTitle_item_ibt_right = (Button) findViewById(R.id.title_item_ibt_right);
        mNav_background.setOnClickListener(this);
        mIv_back.setOnClickListener(this);
        mTitle_item_ibt_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_item_back) {
            // The title back button lets the web view handle page back.
            mCustomWebView.onPageBack();
        } else if (id == R.id.title_item_ibt_right) {
            // Without a share_type on the start URL, the click goes to the page's own handler.
            // With one, server share content is fetched.
            if (TextUtils.isEmpty(mShare_type)) {
                mCustomWebView.onTopRightButtonClick(v);
            } else {
                share(v, mShare_type);
            }
        } else if (id == R.id.fl_close) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled; repeats from a held key and all other keys
        // return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return false;
    }

    private void back() {
        // Walks the web history first and leaves through the base class's Back() only when there
        // is no history.
        if (mCustomWebView.canGoBack()) {
            mCustomWebView.goBack();
        } else {
            Back();
        }
    }

    public void showLoadingView(String desc) {
        // A single LoadingDialogFragment is created lazily and reused.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (fragment.isAdded()) {
            ft.remove(fragment);
        }
        // The message travels in the "msg" argument. The fragment is added with the class's simple
        // name as tag, and not while finishing. commitAllowingStateLoss lets this run even after
        // state has been saved.
        if (!fragment.isAdded() && !isFinishing()) {
            Bundle bundle = new Bundle();
            bundle.putString("msg", desc);
            fragment.setArguments(bundle);
            ft.add(fragment, this.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
        }
    }

    public void dismissLoading() {
        // Does nothing before the first showLoadingView call.
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the loading dialog whenever the page leaves the foreground.
        dismissLoading();
    }

    private void parseURL(CustomWebView view, String strURL) {
        // Reset on every link, so only the login and update branches below leave it true for
        // onResume.
        Constants.isWebResume = false;
        if (strURL != null && !strURL.equals("")) {
            // Links to the listed external hosts and tel: links open through the system
            // ACTION_VIEW at 573. Only other links are parsed here.
            if (!strURL.contains("lkme.cc") && !strURL.contains("growingio.com") && !strURL.startsWith("tel:")) {
                Uri uri = Uri.parse(strURL);
                // scheme://host/page_name?param1=value1&param2=value2
                String host = uri.getHost();
                String scheme = uri.getScheme();
                // Links without a host are ignored. Among links with a host, only the two app
                // schemes are acted on.
                if (host != null && !host.equals("")) {
                    loginSuccessNext = null;
                    if ("jijindou".equals(scheme) || "wwk".equals(scheme)) {
                        if (host.equals("login")) {
                            // When logged out, the flag makes onResume load loginNextUrl after
                            // event 2 arrives. When already logged in, the next URL loads at once.
                            loginSuccessNext = uri.getQueryParameter("next");
                            if (!FundApplication.isLogin()) {
                                Constants.isWebResume = true;
                                this.toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                            } else {
                                if (!TextUtils.isEmpty(loginSuccessNext)) {
                                    JSHookAop.loadUrl(mCustomWebView, loginSuccessNext);
                                    mCustomWebView.loadUrl(loginSuccessNext);
                                }
                            }
                        } else if (host.equals(DispatchUtils.HOST_CHECK_VERSION)) {
                            // Set so the page reloads when the user returns. The loading dialog
                            // stays up until the update check finishes, and a manual check that
                            // finds nothing shows "已经是最新版本".
                            Constants.isWebResume = true;
                            showLoadingView("");
                            JJDUpdateUtils.manualCheckUpdate(this, new JJDUpdateUtils.FinishListener() {
                                @Override
                                public void onFinish(boolean isManual) {
                                    dismissLoading();
                                    if (isManual) {
                                        showMessage("已经是最新版本");
                                    }
                                }

                                @Override
                                public void onHasUpdate() {

                                }
                            });
                        } else if (host.equals("risk-assess") || host.equals("back")) {
                            // Both hosts close the page through the base class's Back().
                            Back();
                        } else if (host.equals("open_trade_account_callback")) {
                            // Notifies EventBus subscribers with the Integer 41.
                            EventBus.getDefault().post(41);
                        } else if (host.equals("wxpay")) {
                            getPayInfo(strURL);
                        } else if (host.equals("wxauth")) {
                            authWechat();
                        } else if (host.equals("alipay")) {
                            // The full link is passed so AliPayService can read its parameters.
                            AliPayService.getInstance().AliPay(this, strURL);
                        } else if (strURL.startsWith("wwk://setting/push_permission")) {
                            //推送权限
                            if (!NotificationUtils.notificationsEnabled(this)) {
                                NotificationUtils.showSettingDialog(this);
                            } else {
                                changePushPermissionState();
                            }
                        } else if (host.equals("ad")) {
                            // 广告位：popup 弹窗，float 浮窗
                            String adtUrl = uri.getQueryParameter("page");
                            String proCode = uri.getQueryParameter("product_code");
                            // The page parameter gives the ad URL, and product_code identifies the
                            // product. Paths with "popup" show a dialog and paths with "float"
                            // attach a floating view to the web container; any other path does
                            // nothing.
                            if (uri.getPath().contains("popup")) {
                                new AdDialogService().showAdDialg(PushWebActivity.this, new CommenAdConfig(adtUrl, proCode));
                            } else if (uri.getPath().contains("float")) {
                                new AdFloatService().showFloatView(PushWebActivity.this, mFl_webview_container, new CommenAdConfig(adtUrl, proCode));
                            }
                        } else {
                            // Any other app-scheme host goes to the app's general router.
                            DispatchUtils.open(this, strURL, false, false);
                        }
                    }
                }
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strURL)));
            }
        }
    }

    private void payActionDone(int isPay) {
        // Reports the WeChat pay outcome to the page's lcgc.onWXPay handler, using the same script
        // as onEvent(ThirdPayEvent).
        String jsonShow = "javascript:window && window.lcgc && window.lcgc.onWXPay && window.lcgc.onWXPay(" + isPay + ")";
        JSHookAop.loadUrl(mCustomWebView, jsonShow);
        mCustomWebView.loadUrl(jsonShow);
    }

    /**
     * 发起微信支付
     */
    private void getPayInfo(String strURL) {
        // Without the WeChat app installed, the user is told to install it and no request is sent.
        if (!FundApplication.mWxApi.isWXAppInstalled()) {
            Toast.makeText(this, "请安装微信后再支付", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The whole link is URL-decoded before the pay fields are read from its query
            // parameters.
            strURL = URLDecoder.decode(strURL, "UTF-8");
            Uri uri = Uri.parse(strURL);
            PayReq req = new PayReq();
            req.appId = uri.getQueryParameter("appid");
            req.partnerId = uri.getQueryParameter("partnerid");
            req.prepayId = uri.getQueryParameter("prepayid");
            req.packageValue = uri.getQueryParameter("package");
            req.nonceStr = uri.getQueryParameter("noncestr");
            req.timeStamp = uri.getQueryParameter("timestamp");
            req.sign = uri.getQueryParameter("sign");

            // The result returns later as a ThirdPayEvent. Exceptions are only printed, so the
            // page gets no callback on failure.
            FundApplication.mWxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //微信支付成功与否
    public void onEvent(ThirdPayEvent event) {
        if (event != null) {
            // Forwards the pay result flag from the WeChat callback to the page's onWXPay handler.
            String jsonShow = "javascript:window && window.lcgc && window.lcgc.onWXPay && window.lcgc.onWXPay(" + event.isPay + ")";
            JSHookAop.loadUrl(mCustomWebView, jsonShow);
            mCustomWebView.loadUrl(jsonShow);
        }
    }

    //微信认证后回调
    public void onEvent(ThirdAuthEvent event) {
        // Only successful authorizations are passed on; the returned code is exchanged for user
        // info.
        if (event != null && event.success) {
            requestWxUserInfo(event.code);
        }

    }

    /**
     * 微信认证
     */
    private void authWechat() {
        SendAuth.Req req = new SendAuth.Req();
        // Requests a WeChat login with the snsapi_userinfo scope. The result arrives as a
        // ThirdAuthEvent.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_userinfo";
        FundApplication.mWxApi.sendReq(req);
    }

    private void requestWxUserInfo(String code) {
        ServiceService.getWxUserInfo(code, new DefaultHttpResponseHandler<ReceiveHeader>() {
            @Override
            public void onSuccess(int statusCode, ReceiveHeader data) {
                // On success the page reloads so it reflects the new server-side state. On failure
                // the server's error message is shown.
                mCustomWebView.reload();
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                showMessage(errorInfo.msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void sharePopup(View v) {

        // width comes from the base class. Each platform choice runs customShare with that
        // platform's name.
        SharePopupUtil.sharePopup(this, v, width, title_name, new SharePopupUtil.OnCallBackListenr() {

            @Override
            public void qqClick() {
                customShare(QQ.NAME);
            }

            @Override
            public void weChatClick() {
                customShare(Wechat.NAME);
            }

            @Override
            public void momentsClick() {
                customShare(WechatMoments.NAME);
            }

            @Override
            public void isClickable(boolean isClickable) {

            }
        });
    }

    private void customShare(String platform) {
        if (mShareInfo != null) {
            mShareInfo.setPlatform(platform);
            // The analytics event is recorded when a platform is chosen, before the share result
            // is known.
            sensorsDots(mShareInfo);
            // The app id is cleared when it is the literal string "null", and always for Moments
            // and QQ.
            if ("null".equals(mShareInfo.getAppId()) || WechatMoments.NAME.equals(platform)
                    || QQ.NAME.equals(platform)) {
                mShareInfo.setAppId("");
            }
            // When the share has neither picture nor link, the current page URL becomes the link.
            if (TextUtils.isEmpty(mShareInfo.getPic()) && TextUtils.isEmpty(mShareInfo.getLink())) {
                mShareInfo.setLink(mCustomWebView.getUrl());
            }
            ShareUtils.share(this, mShareInfo, paListener);
        }
    }

    private void share(final View v, String share_type) {
        // Pages opened with login_status=1 send logged-out users to login instead of sharing.
        if (mIsLogin && !FundApplication.isLogin()) {
            this.toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
            return;
        }
        showLoadingView("");
        ShareService.getShare(share_type, new DefaultHttpResponseHandler<GetShareBean>() {

            @Override
            public void onSuccess(int statusCode, GetShareBean data) {
                // Only a successful response with data opens the popup. Failures are silent, and
                // onFinish always hides the loading dialog.
                if (data.success) {
                    ShareBean bean = data.data;
                    if (bean != null) {
                        ShareInfo info = new ShareInfo();
                        info.setTitle(bean.title);
                        info.setDesc(bean.content);
                        info.setLink(bean.url);
                        info.setIcon(bean.img);

                        mShareInfo = info;
                        sharePopup(v);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    public void changePushPermissionState() {
        // Passes true or false from NotificationUtils into the page's setPushPermissionState
        // handler, guarded like jsOnShow.
        String jsonShow = "javascript:window && window.lcgc && window.lcgc.setPushPermissionState && window.lcgc.setPushPermissionState(" + NotificationUtils.notificationsEnabled(this) + ")";
        JSHookAop.loadUrl(mCustomWebView, jsonShow);
        mCustomWebView.loadUrl(jsonShow);
    }

    PlatformActionListener paListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            toastHere("分享成功");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            // Errors caused by the WeChat client being absent show no toast; every other error
            // shows "分享失败".
            if (!(throwable instanceof WechatClientNotExistException)) {
                toastHere("分享失败");
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            toastHere("取消分享");
        }
    };

    private void toastHere(final String string) {
        // Posting to the container runs the toast on the main thread, whatever thread the share
        // callback uses.
        mFl_webview_container.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PushWebActivity.this, string, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void findViewId() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the activity results to the web page client so the web view can handle them.
        IWebPageClient webPageClient = mCustomWebView.getWebPageClient();
        if (webPageClient != null) {
            webPageClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the web page client in the same way.
        IWebPageClient webPageClient = mCustomWebView.getWebPageClient();
        if (webPageClient != null) {
            webPageClient.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected String getPageTitle() {
        // Uses the page or intent title, falling back to "web页" when it is empty.
        return (TextUtils.isEmpty(title_name)) ? "web页" : title_name;
    }

    @Override
    public String getScreenUrl() {
        // Reports the web view's current URL once the web view exists; otherwise the base class
        // value is used.
        if (mCustomWebView != null) {
            return mCustomWebView.getUrl();
        } else {
            return super.getScreenUrl();
        }
    }

    /**
     * This method and the getters below supply the values given to CustomWebView.Builder in
     * initView.
     */
    public String getAppName() {
        return "jijindou";
    }

    public String getAppVersion() {
        return AndroidUtils.getAppVersion(FundApplication.appContext);
    }

    public String getAppMainHost() {
        return Constants.HOST;
    }

    public String getToken() {
        return "";
    }

    public String getDeviceId_2() {
        return AndroidUtils.getDeviceId(FundApplication.appContext);
    }

    public String getApiversion() {
        return "";
    }
}
