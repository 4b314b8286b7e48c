/*
 * Hosts a web page in a CustomWebView and connects it to native features: the title bar, a loading
 * dialog, JavaScript dialogs, sharing, login, WeChat pay and auth, Alipay and ads. setUpView picks
 * the start URL from the launching intent, reads share_type and login_status from its query, and
 * loads it. Link clicks pass through the page client's shouldOverrideUrlLoading into parseURL,
 * which dispatches links on the app's own schemes by host. Pay, auth and login results come back
 * as EventBus events, and the activity hands them to the page by loading javascript: URLs that
 * call window.lcgc handlers. The global Constants.isWebResume flag is set by parseURL before
 * leaving for login or a version check, and onResume reads it to decide whether to reload.
 */
package com.aldator.fund.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.aldator.oldpage.base.ThirdPayEvent;
import com.licaigc.share.ShareUtils;
import com.licaigc.view.webpage.CustomWebView;
import com.licaigc.view.webpage.IWebPageClient;
import com.licaigc.view.webpage.ShareInfo;
import com.licaigc.view.webpage.SimpleWebPageClient;
import com.licaigc.view.webpage.WebCookie;
import com.licaigc.view.webpage.WebPageContract;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.ThirdAuthEvent;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetShareBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.domain.network.ShareBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;
import com.aldator.fund.network.service.ServiceService;
import com.aldator.fund.network.service.ShareService;
import com.aldator.fund.service.AdDialogService;
import com.aldator.fund.service.AdFloatService;
import com.aldator.oldpage.service.AliPayService;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.CustomLog;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.JJDUpdateUtils;
import com.aldator.oldpage.utils.SharePopupUtil;
import com.aldator.fund.wrapper.SensorsAPIWrapper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Registers itself as click listener for the title bar buttons and the close area; every click is
 * routed through the single onClick switch.
 */
public class PushWebActivity extends BaseFragmentActivity implements View.OnClickListener {

    private View mNav_background;
    private TextView mIv_back;
    private TextView mTitle_item_message;
    private TextView mTitle_item_back;
    private Button mTitle_item_ibt_right;
    private String mUrl;
    private FrameLayout mFl_webview_container;
    private CustomWebView mCustomWebView;
    private boolean isFirstLoad = true;
    /**
     * Read from the "is_push" intent extra, defaulting to false, and passed to lock() in
     * setUpView.
     */
    private boolean is_push;
    /**
     * Page share data, set either by the page through onReceiveShareInfo or by the server response
     * in share(); while null, the share popup and customShare do nothing.
     */
    private ShareInfo mShareInfo;
    /**
     * share_type query value of the start URL; when present the right button gets the share icon
     * and clicking it fetches share data from the server instead of delegating to the web view.
     */
    private String mShare_type;
    /**
     * True only when the start URL carries login_status=1; share() then requires a logged-in user
     * before fetching share data.
     */
    private boolean mIsLogin;
    /**
     * Last non-empty title, from the intent, the JS setTitle bridge or the page's own title; used
     * by the share popup and getPageTitle.
     */
    private String title_name;

    @Override
    protected void findViewId() {

    }

    /**
     * Reads mTitle_item_message and mCustomWebView, so initView must already have run, which
     * onCreate ensures by calling it before super.onCreate.
     */
    @Override
    protected void setUpView() {
        Intent intent = getIntent();
        is_push = intent.getBooleanExtra("is_push", false); // from push
        String isWeb = intent.getStringExtra(DispatchUtils.PARAM_ISWEB);
        // A PARAM_ISWEB value of "1" ignores any URL extras and opens the fixed target-yield page
        // with share_type=SMALL_TARGET, which also turns on the share button below.
        if (isWeb != null && isWeb.equals("1")) {
            mUrl = Constants.HOST + "/target_yield/index?share_type=SMALL_TARGET";
        } else {
            mUrl = intent.getStringExtra("weburl");
            // Fallback order is "weburl", then "baseUrl", then the default home URL at the next
            // check, so mUrl is never empty when parsed.
            if (mUrl == null || mUrl.length() == 0) {
                mUrl = intent.getStringExtra("baseUrl");
            }
        }
        title_name = intent.getStringExtra("title_name");
        if (!TextUtils.isEmpty(title_name)) mTitle_item_message.setText(title_name);
        else {
            mTitle_item_message.setText("");
        }
        if (mUrl == null || mUrl.length() == 0) {
            mUrl = "https://www.fund-app.example/";
        }

        Uri uri = Uri.parse(mUrl);
        mShare_type = uri.getQueryParameter("share_type");
        if (mShare_type != null) mTitle_item_ibt_right.setBackgroundResource(R.drawable.share_icon);


        String isLogin = uri.getQueryParameter("login_status");
        if (isLogin != null && isLogin.equals("1"))
            mIsLogin = true;

        lock(is_push);
        //显示加载框
        showLoadingView("");
        // Cleared so that the first onResume after creation does not take the delayed reload path.
        Constants.isWebResume = false;
        mCustomWebView.loadUrl(mUrl);
        // Each loadUrl in this class is paired with this analytics call carrying the same URL.
        SensorsDataAutoTrackHelper.loadUrl2(mCustomWebView, mUrl);
        Constants.ROUTEID_Add_BANKCARD = 17;
    }

    @Override
    protected void setListener() {
    }

    /**
     * The web view calls syncCookie when it needs cookies copied for the current URL; cleanCookie
     * does nothing.
     */
    protected WebCookie cookieCallBack = new WebCookie() {

        @Override
        public void syncCookie() {
            synCookies();
        }

        @Override
        public void cleanCookie() {

        }
    };

    final class JObject {
        @JavascriptInterface
        public void closeActivity() {
            finish();
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            // Bridge methods run on the WebView's JavaScript thread, not the UI thread, so the
            // title view is changed inside runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mTitle_item_message != null && !TextUtils.isEmpty(title)) {
                        mTitle_item_message.setText(title);
                        title_name = title;
                    }
                }
            });
        }

        @JavascriptInterface
        public void previewPdf(String path) {
            // Encoded so that slashes and spaces in the path survive as one query value: "/a
            // b.pdf" becomes "%2Fa+b.pdf" and the viewer gets "viewer.html?file=%2Fa+b.pdf".
            String newFilePath = URLEncoder.encode(path);
            String pageUrl = String.format("file:///android_asset/viewer/web/viewer.html?file=%s", newFilePath);

            PrivacyWebActivity.invoke(PushWebActivity.this, pageUrl);
        }
    }

    /**
     * "next" parameter of the last login link; parseURL resets it to null for every link that has
     * a host, so only the most recent login link counts.
     */
    private String loginSuccessNext;
    /**
     * Target to open after returning from login; onResume loads it once and then clears it.
     */
    private String loginNextUrl;//登录返回

    /**
     * EventBus delivers this on the main thread. Only the value 2 promotes a non-empty
     * loginSuccessNext into loginNextUrl; every other integer is ignored, including the 41 this
     * class posts itself.
     */
    public void onEventMainThread(Integer event) {
        switch (event) {
            case 2:
                if (loginSuccessNext != null && loginSuccessNext.length() > 0) {
                    loginNextUrl = loginSuccessNext;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and the web view are created before super.onCreate, so they already exist when
        // setUpView runs.
        setContentView(R.layout.activity_push_web_page);
        initView();
        super.onCreate(savedInstanceState);
        // Needed for onEventMainThread and both onEvent methods to receive anything.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        // Cookies are synced here only for plain "http:" URLs and only when isFirstLoad is false.
        if (!isFirstLoad && mUrl.startsWith("http:")) {
            isFirstLoad = false;
            synCookies();
        }
        String refresh = null;
        if (mCustomWebView != null && mUrl != null) {
            // Set by parseURL before opening login or the version check. Example: a login link
            // while logged out sets the flag, event 2 copies "next" into loginNextUrl, and on
            // return this branch loads that URL after 100 ms, or reloads the page when there is
            // none.
            if (Constants.isWebResume) {
                // Cleared at once so the reload happens only for the first resume after that
                // action.
                Constants.isWebResume = false;
                CustomLog.e("url==resume==" + mUrl);
                mCustomWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(loginNextUrl)) {
                            mCustomWebView.loadUrl(loginNextUrl);
                            SensorsDataAutoTrackHelper.loadUrl2(mCustomWebView, loginNextUrl);
                            loginNextUrl = null;
                        } else {
                            mCustomWebView.reload();
                        }
                    }
                }, 100);
            } else {
                if (!TextUtils.isEmpty(mCustomWebView.getUrl())) {
                    Uri pageUri = Uri.parse(mCustomWebView.getUrl());
                    // Checks the page currently shown, but on "refresh=1" reloads mUrl, which is
                    // the last http link clicked or the start URL.
                    refresh = pageUri.getQueryParameter("refresh");
                    if ("1".equals(refresh)) {
                        CustomLog.e("url==refresh==" + mUrl);
                        mCustomWebView.loadUrl(mUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(mCustomWebView, mUrl);
                    }
                }
            }
        }

        //页面正在刷新时不调用 onShow
        if (!"1".equals(refresh)) {
            jsOnShow();
        }

        super.onResume();
    }

    private void jsOnShow() {
        // The && chain makes the script a no-op on pages that do not define window.lcgc.onShow.
        mCustomWebView.loadUrl("javascript:window && window.lcgc && window.lcgc.onShow && window.lcgc.onShow()");
        SensorsDataAutoTrackHelper.loadUrl2(mCustomWebView, "javascript:window && window.lcgc && window.lcgc.onShow && window.lcgc.onShow()");
    }

    private void initView() {
        initTitleBar();
        mFl_webview_container = (FrameLayout) findViewById(R.id.fl_webview_container);
        findViewById(R.id.fl_close).setOnClickListener(this);
        // Page client that maps the web view's callbacks onto this activity's dialogs, title bar
        // and navigation.
        SimpleWebPageClient client = new SimpleWebPageClient() {
            @Override
            public void shouldOverrideUrlLoading(WebPageContract.IView view, String url) {
                // Also matches "https", so mUrl follows the last web link for refresh and cookie
                // sync; every URL, web or not, then goes to parseURL.
                if (url.startsWith("http")) {
                    mUrl = url;
                }
                parseURL((CustomWebView) view, url);
            }

            @Override
            public void onJsAlert(WebPageContract.IView view, String s, String s1, JsResult jsResult) {
                // The second string is the message text handed to the native dialog.
                onWebJsAlert(s1, jsResult);
            }

            @Override
            public void onJsConfirm(WebPageContract.IView view, String s, String s1, JsResult jsResult) {
                onWebJsConfirm(s1, jsResult);
            }

            @Override
            public void onReceivedTitle(WebPageContract.IView view, String s) {
                if (!TextUtils.isEmpty(s)) {
                    mTitle_item_message.setText(s);
                    title_name = s;
                }
            }

            @Override
            public void onProgressChanged(WebPageContract.IView view, int newProgress) {
                // Progress 100 marks the end of a load; smaller values leave the loading dialog
                // up.
                if (newProgress == 100) {
                    dismissLoading();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceiveSharePic(String image) {
            }

            @Override
            public void onReceiveShareInfo(ShareInfo info) {
                super.onReceiveShareInfo(info);
                mShareInfo = info;
            }

            @Override
            public void onShowSharePopupWindow() {
                // Only opens once the page has supplied share info; the popup is anchored to the
                // right title button.
                if (mShareInfo != null) sharePopup(mTitle_item_ibt_right);
            }

            @Override
            public void onShowLoading(final String msg) {
                // Posted with a 10 ms delay rather than shown inline; a null message becomes an
                // empty one.
                mFl_webview_container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingView(msg == null ? "" : msg);
                    }
                }, 10);
            }

            @Override
            public void onCloseLoading(Uri uri) {
                // The dialog is hidden only when the given URI's path contains "hide".
                if (uri.getPath().contains("hide")) {
                    dismissLoading();
                }
            }

            @Override
            public void onAlertToast(String msg, int duration) {
                // Duration is in seconds, so 3 becomes 3000 ms; with zero or a negative value only
                // a non-empty message is shown, at the default length.
                if (duration > 0) {
                    showMessage(msg, duration * 1000);
                } else if (msg != null && msg.length() > 0) {
                    showMessage(msg);
                }
            }

            @Override
            public void onAlertDialog(final String tag, String title, String msg, String left, String right) {
                DialogUtils.OnTwoButtonDialog(PushWebActivity.this, title, msg, left, right, new DialogUtils.OnCommonTwoButtonClickListener() {

                    @Override
                    public void onLeftButtonClick() {
                        // The tag picks the page callback: tag "Pay" runs
                        // "javascript:onCancelPay();" and a null tag runs "onCancel()"; the right
                        // button builds onConfirm the same way.
                        String url = "javascript:onCancel" + (tag == null ? "" : tag) + "();";
                        mCustomWebView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(mCustomWebView, url);
                    }

                    @Override
                    public void onRightButtonClick() {
                        String url = "javascript:onConfirm" + (tag == null ? "" : tag) + "();";
                        mCustomWebView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(mCustomWebView, url);
                    }
                }).show();
            }

            //加载接口
            @Override
            public void loadNativeLink(String url) {
                if (!TextUtils.isEmpty(url)) {
                    // Native links are opened through the app's dispatcher with both flags false,
                    // the same call parseURL uses for unknown hosts.
                    DispatchUtils.open(PushWebActivity.this, url, false, false);
                }
            }

            @Override
            public void shareDot(ShareInfo mShareInfo) {
                if (mShareInfo != null) {
                    sensorsDots(mShareInfo);
                }
            }
        };
        // The right title button is handed to the web view, which lets onClick delegate to
        // onTopRightButtonClick when no share_type is set.
        mCustomWebView = new CustomWebView.Builder(this)
                .webPageClient(client)
                .appName(getAppName())
                .appVersion(getAppVersion())
                .appMainHost(getAppMainHost())
                .token(getToken())
                .deviceId(getDeviceId_2())
                .apiversion(getApiversion())
                .wheatKey("YOUR_WECHAT_APP_ID")
                .topRightButton(mTitle_item_ibt_right)
                .addCookieCallBack(cookieCallBack)
                .build();
        mCustomWebView.addJavascriptInterface(new JObject(), "_app_");
        WebSettings settings = mCustomWebView.getSettings();
        //添加版本控制
        settings.setLoadWithOverviewMode(false);
        // Appends " fund/" plus the app version name to the default user agent so pages can tell
        // this app apart.
        settings.setUserAgentString(settings.getUserAgentString() + " fund/" + AndroidUtils.getVerName(this));
        settings.setDisplayZoomControls(false);
        mFl_webview_container.addView(mCustomWebView);
        // Registers the web view with the analytics wrapper using the two flags shown.
        SensorsAPIWrapper.showUpWebView(mCustomWebView, false, true);
    }

    /**
     * Sends one "Share" analytics event with type, title, display platform label and target id
     * taken from the share info.
     */
    private void sensorsDots(ShareInfo mShareInfo) {
        SensorsAPIWrapper.track("Share",
                "type_share", mShareInfo.getType(),
                "title_share", mShareInfo.getTitle(),
                "platform_share", getPlatformStr(mShareInfo.getPlatform()),
                "target_id", mShareInfo.getTarget_id());
    }

    /**
     * Maps the three share platform names to their Chinese display labels; any other value,
     * including null, gives null.
     */
    private String getPlatformStr(String platform){
        if(QQ.NAME.equals(platform)){
            return "QQ好友";
        }
        if(Wechat.NAME.equals(platform)){
            return "微信好友";
        }
        if(WechatMoments.NAME.equals(platform)){
            return "朋友圈";
        }
        return null;
    }

    /**
     * The page's confirm() stays blocked until the JsResult is confirmed or cancelled, so both
     * buttons resolve it and the dialog cannot be dismissed any other way.
     */
    private void onWebJsConfirm(String message, final JsResult result) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int whichButton) {
                result.confirm();
                SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
            }
        });
        dialog.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int whichButton) {
                result.cancel();
                SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
            }
        });

        dialog.setCancelable(false);
        dialog.create();
        dialog.show();
    }

    /**
     * Same as the confirm dialog but with only an OK button, which confirms the result and lets
     * the page's alert() return.
     */
    private void onWebJsAlert(String message, final JsResult result) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int whichButton) {
                result.confirm();
                SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
            }
        });
        dialog.setCancelable(false);
        dialog.create();
        dialog.show();
    }

    /**
     * For pages outside the default site the main host's cookies are synced too; cookies for mUrl
     * itself are synced in every case.
     */
    private void synCookies() {
        if (!mUrl.contains("fund-app.example"))
            HttpsUtils.synCookies(getAppMainHost());
        HttpsUtils.synCookies(mUrl);
    }

    /**
     * Back text and nav background share this activity as click listener; mIv_back and
     * mTitle_item_back are bound to the same view.
     */
    private void initTitleBar() {
        mNav_background = findViewById(R.id.nav_background);
        mIv_back = (TextView) findViewById(R.id.title_item_back);
        mTitle_item_back = (TextView) findViewById(R.id.title_item_back);
        mTitle_item_message = (TextView) findViewById(R.id.title_item_message);
        mTitle_item_ibt_right = (Button) findViewById(R.id.title_item_ibt_right);
        mNav_background.setOnClickListener(this);
        mIv_back.setOnClickListener(this);
        mTitle_item_ibt_right.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The back text asks the web view to handle a page back step, the right button shares or
        // delegates, and the close area ends the activity.
        switch (v.getId()) {
            case R.id.title_item_back:
                mCustomWebView.onPageBack();
                break;
            case R.id.title_item_ibt_right:
                // With no share_type the web view's own top-right handling runs; otherwise share
                // data is fetched from the server for that type.
                if (TextUtils.isEmpty(mShare_type)) {
                    mCustomWebView.onTopRightButtonClick(v);
                } else {
                    share(v, mShare_type);
                }
                break;
            case R.id.fl_close:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * These getters supply the app name, version, main host and device id that the web view
     * builder passes to pages.
     */
    public String getAppName() {
        return "jijindou";
    }

    public String getAppVersion() {
        return AndroidUtils.getAppVersion(FundApplication.appContext);
    }

    public String getToken() {
        return "";
    }

    public String getAppMainHost() {
        return Constants.HOST;
    }

    public String getDeviceId_2() {
        return AndroidUtils.getDeviceId(FundApplication.appContext);
    }

    public String getApiversion() {
        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of Back is consumed; held repeats and all other keys return false
        // without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return false;
    }

    private void back() {
        // Walks back through the web history first and leaves the page only when there is nothing
        // to go back to.
        if (mCustomWebView.canGoBack()) {
            mCustomWebView.goBack();
        } else {
            Back();
        }
    }


    /**
     * Reuses one LoadingDialogFragment. If it is already added or the activity is finishing,
     * nothing new is shown; otherwise the message goes in as the "msg" argument and the add is
     * committed with state loss allowed, so it also works after state is saved.
     */
    public void showLoadingView(String msg) {
        if (fragment == null) fragment = LoadingDialogFragment.newInstance();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (fragment.isAdded()) ft.remove(fragment);
        if (fragment.isAdded() || isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        fragment.setArguments(bundle);
        ft.add(fragment, this.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

    public void dismissLoading() {
        // Safe before any dialog was created, since a null fragment is skipped.
        if (fragment != null) fragment.dismissAllowingStateLoss();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the loading dialog whenever the activity leaves the foreground.
        dismissLoading();
    }

    private LoadingDialogFragment fragment;

    /**
     * Handles every link the page navigates to; web links reach this method too but only non-web
     * schemes with a host are acted on.
     */
    private void parseURL(CustomWebView view, String url) {
        // Cleared for each link; only the logged-out login case and the version check set it back
        // to true.
        Constants.isWebResume = false;
        if (url == null || url.equals(""))
            return;

        // Links to the two listed hosts and "tel:" links go to the system through ACTION_VIEW and
        // are not processed further.
        if (url.contains("lkme.cc") || url.contains("growingio.com") || url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            return;
        }

        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String scheme = uri.getScheme();

        // Links without a host, such as "tel" forms already handled or "javascript:" URLs, stop
        // here.
        if (host == null || host.equals("")) {
            return;
        }
        loginSuccessNext = null;
        // Only the "jijindou" and "wwk" schemes are dispatched by host; links with any other
        // scheme do nothing more here.
        if ("jijindou".equals(scheme) || "wwk".equals(scheme)) {
            //登录操作
            if (host.equals("login")) {

                loginSuccessNext = uri.getQueryParameter("next");
                if (!FundApplication.isLogin()) {
                    Constants.isWebResume = true;
                    toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                } else {
                    if (!TextUtils.isEmpty(loginSuccessNext)) {
                        mCustomWebView.loadUrl(loginSuccessNext);
                        SensorsDataAutoTrackHelper.loadUrl2(mCustomWebView, loginSuccessNext);
                    }
                }
            } else if (host.equals(DispatchUtils.HOST_CHECK_VERSION)) {
                // Marks a pending reload for onResume, because the update check may leave this
                // screen.
                Constants.isWebResume = true;
                showLoadingView("");
                JJDUpdateUtils.manualCheckUpdate(PushWebActivity.this, new JJDUpdateUtils.FinishListener() {
                    @Override
                    public void onFinish(boolean resultFlag) {
                        dismissLoading();
                        if (resultFlag) {
                            showMessage("已经是最新版本");
                        }
                    }
                });
            } else if (host.equals("risk-assess") || host.equals("back")) {
                Back();
            } else if (host.equals("open_trade_account_callback")) {
                // Posts the integer 41; this activity's own Integer handler ignores that value.
                EventBus.getDefault().post(41);
            } else if (host.equals("wxpay")) {
                getPayInfo(url);
            } else if (host.equals("wxauth")) {
                authWechat();
            } else if (host.equals("alipay")) {
                AliPayService.getInstance().AliPay(this, url);
            } else if (host.equals("ad")) {
                String page = uri.getQueryParameter("page");
                String product_code = uri.getQueryParameter("product_code");
                // The path chooses the ad style: a path containing "popup" shows a dialog, one
                // containing "float" adds a floating view inside the web container, anything else
                // does nothing.
                if(uri.getPath().contains("popup")) {
                    new AdDialogService().showAdDialg(this, new CommenAdConfig(page, product_code));
                } else if (uri.getPath().contains("float")) {
                    new AdFloatService().showFloatView(this, mFl_webview_container, new CommenAdConfig(page, product_code));
                }
            } else {
                // Any other host on these schemes is handed to the app's general link dispatcher.
                DispatchUtils.open(this, url, false, false);
            }
        }
    }

    /**
     * Passes a result code to the page's onWXPay handler in the same guarded form used for pay
     * events.
     */
    private void payActionDone(int result) {
        mCustomWebView.loadUrl("javascript:window && window.lcgc && window.lcgc.onWXPay && window.lcgc.onWXPay(" + result + ")");
        SensorsDataAutoTrackHelper.loadUrl2(mCustomWebView, "javascript:window && window.lcgc && window.lcgc.onWXPay && window.lcgc.onWXPay(" + result + ")");
    }

    /**
     * Stops with a toast when WeChat is not installed, since the pay request could not be handled.
     */
    private void getPayInfo(String url) {
        if (!FundApplication.mWxApi.isWXAppInstalled()) {
            Toast.makeText(PushWebActivity.this, "请安装微信后再支付", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The whole link is decoded first so that the pay parameters inside it read as plain
            // query values.
            String decodeUrl = URLDecoder.decode(url, "UTF-8");
            Uri uri = Uri.parse(decodeUrl);
            PayReq req = new PayReq();
            // Each PayReq field is copied from the lower-case query key of the same name, for
            // example "prepayid" into prepayId; missing keys leave the field null.
            req.appId = uri.getQueryParameter("appid");
            req.partnerId = uri.getQueryParameter("partnerid");
            req.prepayId = uri.getQueryParameter("prepayid");
            req.packageValue = uri.getQueryParameter("package");
            req.nonceStr = uri.getQueryParameter("noncestr");
            req.timeStamp = uri.getQueryParameter("timestamp");
            req.sign = uri.getQueryParameter("sign");
            FundApplication.mWxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the pay outcome to the page; the value of isPay is concatenated into the script, so
     * the page receives whatever it prints as.
     */
    public void onEvent(ThirdPayEvent event) {
        if (event != null) {
            String url = "javascript:window && window.lcgc && window.lcgc.onWXPay && window.lcgc.onWXPay(" + event.isPay + ")";
            mCustomWebView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(mCustomWebView, url);
        }

    }

    public void onEvent(ThirdAuthEvent event) {
        // Only a successful auth is used; its code is sent to the server, and a failure is dropped
        // without telling the page.
        if (event != null && event.success) {
            requestWxUserInfo(event.code);
        }
    }

    private void authWechat() {
        final SendAuth.Req request = new SendAuth.Req();
        // Asks WeChat for user-info scope; the state string comes back with the answer, which
        // arrives later as a ThirdAuthEvent.
        request.scope = "snsapi_userinfo";
        request.state = "wechat_userinfo";
        FundApplication.mWxApi.sendReq(request);
    }

    private void requestWxUserInfo(String code) {
        ServiceService.getWxUserInfo(code, new DefaultHttpResponseHandler<ReceiveHeader>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int status, ReceiveHeader result) {
                // Reloads so the page shows the account state after the server has stored the
                // WeChat user info; failures leave the page as it is.
                mCustomWebView.reload();
            }

            @Override
            public void onFailure(int status, ErrorInfo error) {
            }
        });
    }

    private void sharePopup(View view) {
        // Each of the three buttons calls customShare with its platform name; the popup title is
        // the current page title.
        SharePopupUtil.sharePopup(this, view, width, title_name, new SharePopupUtil.OnCallBackListenr() {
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

    /**
     * Reports share results; toastHere posts each toast to the container view so it appears on the
     * UI thread whichever thread calls back.
     */
    PlatformActionListener paListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            toastHere("分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            //如果没有客户端则会catch，这里不提示
            if (!(throwable instanceof WechatClientNotExistException))
                toastHere("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            toastHere("取消分享");
        }
    };

    /**
     * Records the chosen platform on the shared info and sends the analytics event before sharing.
     */
    private void customShare(String platform) {
        if (mShareInfo != null) {
            mShareInfo.setPlatform(platform);
            sensorsDots(mShareInfo);
            // appId 为 "null" 或分享到朋友圈、QQ 时清空 appId
            if ("null".equals(mShareInfo.getAppId()) || WechatMoments.NAME.equals(platform) || QQ.NAME.equals(platform)) {
                mShareInfo.setAppId("");
            }
            // When the share has neither picture nor link, the current page URL becomes the link
            // so there is something to share.
            if (TextUtils.isEmpty(mShareInfo.getPic()) && TextUtils.isEmpty(mShareInfo.getLink())) {
                mShareInfo.setLink(mCustomWebView.getUrl());
            }
            ShareUtils.share(this, mShareInfo, paListener);
        }
    }

    /**
     * Gated on login only when the start URL asked for it; otherwise it shows the loading dialog
     * and fetches share data for the given type.
     */
    private void share(final View view, String type) {
        if (mIsLogin && !FundApplication.isLogin()) {
            toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
            return;
        }
        showLoadingView("");
        ShareService.getShare(type, new DefaultHttpResponseHandler<GetShareBean>() {
            @Override
            public void onSuccess(int status, GetShareBean result) {
                // On success the server's title, content, url and img become the share info's
                // title, desc, link and icon, replacing any info the page sent, and the popup
                // opens; failures are silent.
                if (result.success) {
                    ShareBean data = result.data;
                    if (data != null) {
                        ShareInfo info = new ShareInfo();
                        info.setTitle(data.title);
                        info.setDesc(data.content);
                        info.setLink(data.url);
                        info.setIcon(data.img);
                        mShareInfo = info;
                        sharePopup(view);
                    }
                }
            }

            @Override
            public void onFailure(int status, ErrorInfo error) {

            }

            @Override
            public void onFinish() {
                // Hides the loading dialog shown before the request.
                dismissLoading();
            }
        });
    }

    private void toastHere(final String tip) {
        // Posted to a view so the toast runs on the UI thread even when called from a background
        // callback.
        mFl_webview_container.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PushWebActivity.this, tip, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, results are forwarded to the web page client so it can deliver
        // them to the page it started them for.
        IWebPageClient client = mCustomWebView.getWebPageClient();
        if(client != null) {
            client.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded the same way as activity results, after super.
        IWebPageClient client = mCustomWebView.getWebPageClient();
        if (client != null) {
            client.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected String getPageTitle() {
        // Falls back to "web页" when no title has been set yet.
        return TextUtils.isEmpty(title_name) ? "web页" : title_name;
    }

    @Override
    public String getScreenUrl() {
        // Reports the URL shown in the web view, or the base value before the web view exists.
        return mCustomWebView != null ? mCustomWebView.getUrl() : super.getScreenUrl();
    }
}
