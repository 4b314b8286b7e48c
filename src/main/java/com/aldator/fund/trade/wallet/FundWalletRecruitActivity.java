/*
 * Shows the wallet recruit page in a WebView and sends its two buttons, buy and regular
 * investment, to URLs from a wallet-detail request. setUpView sets up the WebView, starts the
 * async wallet-detail fetch, loads the page and shows a loading dialog that is dismissed at full
 * progress or on pause. Links the page opens go through parseURL: a custom scheme can trigger
 * login, a version check or back, and other schemes are handed to DispatchUtils. Back keys and the
 * title back button first step back through web history. The buttons need a login, loaded detail
 * data and an open account, and otherwise show a login route or an open-account dialog.
 */
package com.aldator.fund.trade.wallet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundWalletDetailBean;
import com.aldator.fund.domain.network.GetFundWalletDetailBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.trade.account.RealNameActivity;
import com.aldator.fund.trade.aip.FundTradeAIPManagementActivity;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.JJDUpdateUtils;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

public class FundWalletRecruitActivity extends BaseFragmentActivity implements View.OnClickListener{

    @BindView(R.id.title_item_back)
    TextView title_item_back;
    @BindView(R.id.title_item_message)
    TextView title_item_message;
    @BindView(R.id.activity_webview)
    WebView webview;

    @BindView(R.id.tv_aip)
    TextView mAipTv;
    @BindView(R.id.tv_buy)
    TextView mBuyTv;

    /**
     * Null until walletDetail gets a successful response, and until then getAccountMe ignores both
     * buttons.
     */
    private FundWalletDetailBean mFundWalletDetailBean;

    /**
     * The latest failure reason set here, either not logged in or no account. It is passed to the
     * tracking call on button clicks and is never cleared, so it keeps the last value set.
     */
    String msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the views exist if the base class looks them
        // up during its onCreate.
        setContentView(R.layout.activity_wallet_recruit);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        // initWebView runs before the load so the page's first navigations already go through the
        // custom clients.
        mBuyTv.setVisibility(View.VISIBLE);
        initWebView();
        // The fallback only applies if Constants.HOST and the path concatenate to an empty string,
        // which a non-null literal suffix rules out.
        url = Constants.HOST + "/wallet/home";
        if (url == null || url.length() == 0) {
            url = "https://www.fundapp.example/";
        }
        // Called before loadUrl so whatever it prepares for this URL is in place for the first
        // request.
        HttpsUtils.synCookies(url);
        if (webview != null && url != null) {
            webview.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webview, url);
        }
        SensorsAPIWrapper.track("FundView", "code", "m_wallet","name","超级现金宝");
        // Shown after the load starts, and dismissed by onProgressChanged at 100 or by onPause.
        showLoading();
    }

    @Override
    protected CommenAdConfig getPageAdConfig() {
        return new CommenAdConfig("p_product_detail", "m_wallet");
    }

    private WebSettings settings;

    /**
     * Sets up settings and both clients for the page, then starts the wallet-detail request.
     */
    private void initWebView() {
        settings = webview.getSettings();
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(false);
        // The user agent gets " fund/" plus the app's version name appended, so pages can tell
        // they run inside the app.
        String ua = settings.getUserAgentString();
        String ua1 = ua + " fund/" + AndroidUtils.getVerName(this);
        settings.setUserAgentString(ua1);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that parseURL handles are not loaded here. Any other link, such as an
                // empty URL or one with no host, is loaded in this same WebView, and true is
                // returned either way.
                if (parseURL(view, url)) return true;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load is cancelled on any certificate error, so such a page is not shown.
                handler.cancel();
                error.getCertificate();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onFormResubmission(WebView view, final Message dontResend, final Message resend) {
                resend.sendToTarget();
                super.onFormResubmission(view, dontResend, resend);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 ends the loading dialog. A page that never reaches 100 keeps it up
                // until onPause.
                if (newProgress == 100) {
                    dismissLoading();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is copied to the title bar view and to the activity's own title.
                title_item_message.setText(title);
                FundWalletRecruitActivity.this.setTitle(title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final
            JsResult result) {
                // A native dialog replaces the page's alert. Returning true tells the WebView the
                // alert is handled, and the script stays blocked until confirm is called.
                AlertDialog.Builder builder = new AlertDialog.Builder(FundWalletRecruitActivity.this);
                builder.setTitle("提示");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                // Not cancelable, so the only way out is OK, and result is always completed.
                builder.setCancelable(false);
                builder.create();
                builder.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult
                    result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FundWalletRecruitActivity.this);
                builder.setTitle("提示");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                // The neutral button cancels, so the page's confirm() gets false. Because the
                // dialog is not cancelable, the script always gets an answer.
                builder.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                builder.setCancelable(false);
                builder.create();
                builder.show();
                return true;
            }
        });

        // Runs in parallel with the page load, so a fast tap on a button can come before the data
        // arrives and do nothing.
        walletDetail();

    }

    private void walletDetail() {
        ProductCommonService.walletDetails(new DefaultHttpResponseHandler<GetFundWalletDetailBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundWalletDetailBean data) {
                // Only a response flagged as successful is stored. A failed or unsuccessful
                // request leaves the previous value, which is null at first.
                if (data.success) {
                    mFundWalletDetailBean = data.data;
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        // Only the first press of back is handled. Repeats and other keys return false, so they
        // count as not handled.
        if (keyCoder == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return false;
    }

    private String url;

    private void back() {
        // Web history comes first. The base class's Back is reached only when the WebView has
        // nowhere to go back to.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            Back();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        mBuyTv.setOnClickListener(this);
        mAipTv.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                back();
                break;
            case R.id.tv_aip:
                // The regular investment button passes type 1, so getAccountMe opens aip_url.
                if (FundApplication.isLogin()) {
                    getAccountMe(1);
                } else {
                    msg = "未登录";
                    toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                }
                // msg is set before this call in the not-logged-in branch, and by getAccountMe in
                // the no-account case, which runs synchronously.
                SensorsAPIWrapper.fundApply("超级现金宝","m_wallet",true,msg);
                break;
            case R.id.tv_buy:
                if (FundApplication.isLogin()) {
                    getAccountMe(0);
                } else {
                    toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                    msg = "未登录";
                }
                SensorsAPIWrapper.fundApply("超级现金宝","m_wallet",false,msg);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void getAccountMe(int type) {
        // Nothing happens until the wallet detail has loaded.
        if(mFundWalletDetailBean != null){
            if (AccountService.getOpenAccount()) {
                String buy_h5_url = "";
                // Type 0 is buy and type 1 is regular investment. Any other type leaves the URL
                // empty, so nothing opens.
                if (type == 0) {
                    buy_h5_url = mFundWalletDetailBean.buy_h5_url;
                }
                else if (type == 1) {
                    buy_h5_url = mFundWalletDetailBean.aip_url;
                }

                // An empty or missing URL from the server is skipped rather than dispatched.
                if (buy_h5_url != null && buy_h5_url.length() > 0) {
                    DispatchUtils.open(this, buy_h5_url, false, false);
                }
            } else {
                // A logged-in user without a fund account gets a dialog whose right button leads
                // to the real-name flow.
                msg = "未开户";
                showDialog();
            }
        }
    }

    private void showIsAip(){
        DialogUtils.OnTwoButtonDialog(this, "您已定存了超级现金宝，该计划仅支持1笔定存，请在持仓中查看。", "取消", "查看", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                FundTradeAIPManagementActivity.invoke(FundWalletRecruitActivity.this ,"m_wallet","");
            }
            @Override
            public void onLeftButtonClick() {
            }
        }).show();
    }

    private void showDialog() {
        DialogUtils.OnTradeTwoButtonTwoMsgDialog(this,"尚未开通基金账户","无法使用基金钱包", "取消", "立即开户", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                RealNameActivity.invoke(FundWalletRecruitActivity.this,13);
            }

            @Override
            public void onLeftButtonClick() {

            }

        }).show();
    }

    /**
     * Created on first show and reused after, so show and dismiss always work on the same dialog
     * instance.
     */
    private LoadingDialogFragment fragment;

    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // The isAdded check stops a second add when showLoading runs while the dialog is up. It is
        // also skipped while the activity is finishing.
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(fragment, getClass().getSimpleName());
            // Allowing state loss lets the dialog be added after state is saved, for example from
            // the version-check path.
            ft.commitAllowingStateLoss();
        }
    }

    public void dismissLoading() {
        // Null before the first showLoading, in which case there is nothing to dismiss.
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page drops the loading dialog so it isn't left showing when the user comes
        // back.
        dismissLoading();
    }

    private boolean parseURL(WebView view, String url) {

        // Returning false hands an empty URL back to shouldOverrideUrlLoading, which loads it in
        // the WebView.
        if (url == null || url.equals(""))
            return false;

        // URLs containing either listed host string go to an external viewer through ACTION_VIEW,
        // before any scheme checks.
        if (url.contains("lkme.cc") || url.contains("growingio.com")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String scheme = uri.getScheme();

        // A URL without host or scheme, such as about:blank, is not handled here and loads in the
        // WebView.
        if (host == null || host.equals("") || scheme == null || scheme.equals("")) {
            return false;
        } else if (!scheme.equals("jijindou")) {
            Constants.isWebResume = false;
            DispatchUtils.open(this, url, false, false);
            return true;
        } else if (host.equals("login")) {
            Constants.isWebResume = true;
            toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
            return true;
        } else if (host.equals(DispatchUtils.HOST_CHECK_VERSION)) {
            Constants.isWebResume = true;
            showLoading();
            JJDUpdateUtils.manualCheckUpdate(this, new JJDUpdateUtils.FinishListener() {
                @Override
                public void onFinish(boolean isLatestVersion) {
                    dismissLoading();
                    if (isLatestVersion) {
                        showMessage("已经是最新版本");
                    }
                }
            });
            return true;
        } else if (!host.equals("back")) {
            Constants.isWebResume = false;
            DispatchUtils.open(this, url, false, false);
            return true;
        } else {
            back();
        }
        return true;
    }

    @Override
    protected String getPageTitle() {
        // The page's fixed display title, returned regardless of the title the web page reports.
        return "现金宝招募页";
    }
}
