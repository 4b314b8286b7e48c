/*
 * Shows a risk-assessment web page in a WebView, then returns the user to the screen chosen by the
 * integer routeId that invoke puts in the Intent. setUpView configures the WebView settings and
 * installs a client that intercepts some links. It also installs a chrome client that turns page
 * JavaScript alerts and confirms into native dialogs. It then builds the page URL from
 * Constants.HOST, syncs cookies, loads the page and shows a loading dialog, which closes at full
 * progress or on pause. The back key and the title back button step back through web history
 * first; when no history is left, a confirm dialog asks before backToActivity leaves.
 */
package com.aldator.fund.trade.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.activity.FundWelfareActivity;
import com.aldator.fund.activity.PersonalCenterActivity;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.fund.doubi.DoubiActivity;
import com.aldator.fund.fof.FoFDetailsActivity;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.oldpage.network.okhttp.HttpsUtils;
import com.aldator.fund.plan.SmilePlanActivity;
import com.aldator.fund.trade.activity.MoneyFundDetailsActivity;
import com.aldator.fund.trade.activity.RecommendFundsActivity;
import com.aldator.fund.trade.activity.TradeFundDetailsActivity;
import com.aldator.fund.trade.aip.RankAIPProgramActivity;
import com.aldator.fund.trade.target.TargetDetailsActivity;
import com.aldator.fund.trade.wallet.FundWalletActivity;
import com.aldator.fund.trade.wallet.FundWalletRecruitActivity;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.oldpage.utils.DialogUtils;

import de.greenrobot.event.EventBus;

public class RiskWebActivity extends BaseFragmentActivity implements View.OnClickListener {

    private WebView webview;
    /**
     * Page address; always replaced in setUpView by the address built from Constants.HOST.
     */
    private String url;
    private TextView title_item_back;
    private TextView title_item_message;
    private WebSettings settings;
    /**
     * Selects the return screen in backToActivity; it is 0 when the Intent has no extra, which
     * routes to MainActivity.
     */
    private int routeId;
    private static final String ROUTEID = "ROUTEID";
    /**
     * Loading dialog, created on first use and reused by later showLoading calls.
     */
    private LoadingDialogFragment fragment;

    /**
     * Starts the screen with routeId as an extra and plays the slide-in animation pair.
     */
    public static void invoke(Activity context, int routeId) {
        Intent intent = new Intent(context, RiskWebActivity.class);
        intent.putExtra(ROUTEID, routeId);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate; the findViewId, setUpView and setListener
        // overrides below read their views from it.
        setContentView(R.layout.activity_actweb);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        webview = (WebView) findViewById(R.id.activity_webview);
    }

    @Override
    protected void setUpView() {
        // All settings are applied before the page is loaded at the end of this method, so the
        // first request already uses them.
        settings = webview.getSettings();
        settings.setSupportZoom(true);//设置可以支持缩放
        settings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);

        settings.setDefaultTextEncodingName("utf-8");
        settings.setPluginState(WebSettings.PluginState.ON);

        // Built-in zoom controls are turned on for every API level except 15.
        if (Build.VERSION.SDK_INT != 15) {
            settings.setBuiltInZoomControls(true);
        } else {
            settings.setBuiltInZoomControls(false);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(false);
        // Appends " fund/" and the app version name to the default user agent, so requests from
        // this page carry the app version.
        String ua = settings.getUserAgentString() + " fund/" + AndroidUtils.getVerName(RiskWebActivity.this);
        settings.setUserAgentString(ua);

        //模仿浏览器点击跳转
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links containing either listed host go to an external ACTION_VIEW intent;
                // returning true stops the WebView from loading them itself.
                if(url.contains("lkme.cc") || url.contains("growingio.com")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // The two custom-scheme links end the assessment and go straight to
                // backToActivity, with no confirm dialog, unlike the back key.
                if(url.contains("jijindou://risk-assess") || url.contains("jijindou://back")){
                    backToActivity();
                    return true;
                }

                // On API 25 and lower the view loads the URL itself and returns true; on newer
                // levels returning false lets the WebView load it. Either way, navigation stays
                // inside this view.
                if (Build.VERSION.SDK_INT <= 25) {
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                    return true;
                } else {
                    return false;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap
                    favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any SSL error cancels the load; the page is never loaded past a certificate
                // error.
                handler.cancel();
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // Sends the resend message, so a form resubmission is posted again without asking
                // the user.
                resend.sendToTarget();
                super.onFormResubmission(view, dontResend, resend);
            }
        });
        //设置Web视图
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a progress of 100 closes the loading dialog. Intermediate values leave it
                // up, and dismissLoading does nothing when the dialog was never created.
                if (newProgress == 100) {
                    dismissLoading();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback
                    callback) {
                // Grants geolocation to the requesting origin for this request only, because the
                // retain flag is false.
                callback.invoke(origin, true, false);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title received from the page replaces the "风险评测" header text that setUpView
                // sets.
                if (title_item_message != null) {
                    title_item_message.setText(title);
                }
                setTitle(title);
                super.onReceivedTitle(view, title);
            }

            // Returning true means this dialog handles the alert. It cannot be cancelled, so OK is
            // the only way out, and OK always confirms the JsResult the page is waiting on.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                //对话框
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(RiskWebActivity.this);
                localBuilder.setTitle("提示");
                localBuilder.setMessage(message);
                localBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                localBuilder.setCancelable(false);
                localBuilder.create();
                localBuilder.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final android.webkit.JsResult result) {
                // OK confirms and the neutral button cancels. The dialog cannot be cancelled, so
                // exactly one of the two results is sent back to the page.
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(RiskWebActivity.this);
                localBuilder.setTitle("提示");
                localBuilder.setMessage(message);
                localBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                localBuilder.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                localBuilder.setCancelable(false);
                localBuilder.create();
                localBuilder.show();
                return true;
            }
        });
        url = Constants.HOST + "/gateway/puze?to_page=RISK_H5&channel=jijindou";
        // A missing extra gives 0, which backToActivity maps to MainActivity.
        routeId = getIntent().getIntExtra(ROUTEID, 0);
        title_item_message.setText("风险评测");

        if (url == null || url.length() == 0) {
            url = "https://www.jijindou.com/";
        }
        // Cookie sync runs before the first loadUrl, so whatever it sets is in place for the
        // initial request.
        HttpsUtils.synCookies(url);
        webview.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webview, url);
        // Shown after the load starts; it is closed by onProgressChanged at 100 or by onPause.
        showLoading();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event counts, so holding the key does not step back repeatedly.
        // Other keys return false here without calling super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                backWeb();
            }
            return true;
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the title back button is handled, with the same history-then-confirm rule as the
        // back key; the analytics call runs for every click.
        switch (v.getId()) {
            case R.id.title_item_back:
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    backWeb();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示网络请求提示框
     */
    public void showLoading() {
        // Creates the fragment once. The isAdded and isFinishing checks stop a second add or an
        // add to a closing activity, and commitAllowingStateLoss still commits after state has
        // been saved.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(fragment, getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 关闭网络请求提示框
     */
    public void dismissLoading() {
        if (fragment != null) {
            // Dismissing with state loss allowed lets this run from onPause or from a WebView
            // callback after state is saved.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the dialog whenever the screen pauses; nothing here shows it again on resume.
        dismissLoading();
    }

    /**
     * Maps routeId to a return screen, some routes posting an integer on EventBus first. For
     * example, routeId 5 posts 18 and then calls popAllToActivity with SmilePlanActivity, while 2
     * posts 16 and only closes this screen via Back. A value matching no branch, such as 15, does
     * nothing, so the screen stays open.
     */
    private void backToActivity() {
        if (routeId == 7) {
            EventBus.getDefault().post(10);
            popAllToActivity(PersonalCenterActivity.class);
        } else if (routeId == 1) {
            popAllToActivity(MainActivity.class);
        } else if (routeId == 3) {
            popAllToActivity(MoneyFundDetailsActivity.class);
        } else if (routeId == 4) {
            popAllToActivity(DoubiActivity.class);
        } else if (routeId == 5) {
            EventBus.getDefault().post(18);
            popAllToActivity(SmilePlanActivity.class);
        } else if (routeId == 6) {
            EventBus.getDefault().post(10);
            popAllToActivity(FundWelfareActivity.class);
        } else if (routeId == 8) {
            popAllToActivity(TradeFundDetailsActivity.class);
        } else if (routeId == 9) {
            popAllToActivity(FoFDetailsActivity.class);
        } else if (routeId == 10) {
            popAllToActivity(RecommendFundsActivity.class);
        } else if (routeId == 11) {
            popAllToActivity(RankAIPProgramActivity.class);
        } else if (routeId == 12) {
            popAllToActivity(FundWalletActivity.class);
        } else if (routeId == 13) {
            popAllToActivity(FundWalletRecruitActivity.class);
        } else if (routeId == 14) {
            popAllToActivity(TargetDetailsActivity.class);
        } else if (routeId == 0) {
            popAllToActivity(MainActivity.class);
        } else if (routeId == 2) {
            EventBus.getDefault().post(16);
            Back();
        }
    }

    /**
     * Asks before leaving an unfinished assessment. The left button "退出" runs backToActivity; the
     * right button has no action of its own.
     */
    private void backWeb() {
        DialogUtils.OnTwoButtonDialog(this, "风险评测还在进行中，确定退出吗？",
                "退出", "取消", new DialogUtils.OnCommonTwoButtonClickListener() {
                    @Override
                    public void onLeftButtonClick() {
                        backToActivity();
                    }

                    @Override
                    public void onRightButtonClick() {

                    }
                }).show();

    }


}
