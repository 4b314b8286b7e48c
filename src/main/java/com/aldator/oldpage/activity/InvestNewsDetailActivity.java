/*
 * Loads one news item by the "news_id" intent extra and renders it in a WebView. setUpView
 * configures the WebView and then fetches the item. On success, the item's content, formatted
 * creation time and title fill the {{content}}, {{create_time}} and {{title}} placeholders of an
 * HTML template, and the result is loaded as page data. The WebViewClient decides how links open
 * and cancels pages with certificate errors. The WebChromeClient shows JavaScript alert and
 * confirm calls as native dialogs and copies the page title to the activity title.
 */
package com.aldator.oldpage.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.aldator.oldpage.R;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.GetReportNewsListBean;
import com.aldator.fund.domain.network.ReportNewsListBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.service.ServiceService;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.StringUtils;

public class InvestNewsDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView title_item_back;
    private TextView title_item_message;
    private WebSettings settings;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_investnews_details);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        webview = (WebView) findViewById(R.id.activity_webview);
        // initWebview sets a different WebChromeClient on this same view, which replaces this
        // plain one once it runs.
        webview.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void setUpView() {
        title_item_message.setText("动态详情");
        initWebview();
        // The extra may be absent, and the value is passed on as it is.
        String str_id = getIntent().getStringExtra("news_id");
        getNews(str_id);
    }

    private void getNews(String str_id) {
        // onFinish and onFailure are empty, so a failed request leaves the WebView blank, with no
        // message to the user.
        ServiceService.get_news(str_id, new DefaultHttpResponseHandler<GetReportNewsListBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, GetReportNewsListBean bean) {
                if (bean.success) {
                    ReportNewsListBean rn = bean.data;
                    if (rn != null) {
                        String html = StringUtils.getHTMLTemplate(InvestNewsDetailActivity.this);
                        String content = rn.content;
                        // Each null check returns before the template is filled, because
                        // String.replace throws NullPointerException on a null replacement. The
                        // page then stays blank.
                        if (content == null) {
                            return;
                        }
                        if (rn.title == null) {
                            return;
                        }
                        if (rn.create_time == null) {
                            return;
                        }
                        // create_time is parsed as ISO 8601 and reformatted to the "yyyy-MM-dd
                        // HH:mm:ss" pattern before it is substituted.
                        html = html.replace("{{content}}", content).
                                replace("{{create_time}}", DateUtil.getYMDForISO8601(rn.create_time, "yyyy-MM-dd HH:mm:ss")).
                                replace("{{title}}", rn.title);
                        // The analytics hook gets the same arguments first, and then the real load
                        // runs with an empty base URL and the encoding name "utf8".
                        JSHookAop.loadDataWithBaseURL(webview, "", html, "text/html", "utf8", "");
                        webview.loadDataWithBaseURL("", html, "text/html", "utf8", "");

                    }

                }
            }

            @Override
            public void onFailure(int httpErrorNo, ErrorInfo info) {

            }

        });
    }

    private void initWebview() {
        settings = webview.getSettings();
        // Zoom is allowed, but the on-screen zoom buttons are hidden further down.
        settings.setSupportZoom(true);
        // JavaScript is on so that pages can run scripts, and the alert and confirm handlers below
        // depend on it.
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Location is off in the settings, even though the chrome client below grants location
        // prompts.
        settings.setGeolocationEnabled(false);
        // Appends " fund/<versionName>" to the default user agent, so servers can see that
        // requests come from the app.
        String useragent = settings.getUserAgentString();
        String appVersion = AndroidUtils.getVerName(InvestNewsDetailActivity.this);
        useragent += " fund/" + appVersion;
        settings.setUserAgentString(useragent);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that contain either of the two listed hosts open in an external app through
                // ACTION_VIEW. Returning true stops the WebView from loading them.
                if (url.contains("lkme.cc") || url.contains("growingio.com")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // Every other URL is loaded into this same WebView, after it is reported to the
                // analytics hook.
                JSHookAop.loadUrl(view, url);
                view.loadUrl(url);
                return true; // 返回false意味着需要用WebView对象来显示网页；
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // cancel() stops loading any page whose certificate fails validation.
                sslErrorHandler.cancel();
                sslError.getCertificate();
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // Sends the resend message, so the form data is posted again with no prompt to the
                // user.
                resend.sendToTarget();
                super.onFormResubmission(view, dontResend, resend);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location access to the requesting origin for this one request only; the
                // final false means the grant is not remembered.
                callback.invoke(origin, true, false);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                //将网页标题设为页面标题
                InvestNewsDetailActivity.this.setTitle(s);
                super.onReceivedTitle(webView, s);
            }


            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The alert dialog cannot be dismissed by tapping outside it, so the JsResult is
                // always settled through the OK button. Returning true tells the WebView that the
                // app handled the alert.
                AlertDialog.Builder b = new AlertDialog.Builder(InvestNewsDetailActivity.this);
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                b.setCancelable(false);
                b.create();
                b.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(InvestNewsDetailActivity.this);
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                b.setNeutralButton(android.R.string.cancel, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                b.setCancelable(false);
                b.create();
                b.show();
                return true;
            }
        });

    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back title is the only clickable view registered in this activity.
        if (v.getId() == R.id.title_item_back) {
            Back();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
