/*
 * Shows one news item inside a WebView. setUpView configures the WebView, fetches the item named
 * by the "news_id" intent extra, and merges its title, date and content into an HTML template.
 * findViewId must run before setUpView, because initWebview and getNews use the webview field it
 * fills. Links inside the page stay in the same WebView, except those whose URL contains one of
 * two host names, which are handed to another app. JavaScript alert and confirm calls are answered
 * with native dialogs.
 */
package com.aldator.fund.activity;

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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetReportNewsListBean;
import com.aldator.fund.domain.network.ReportNewsListBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ServiceService;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.StringUtils;

public class InvestNewsDetailActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    private TextView title_item_back, title_item_message;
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
        webview= (WebView) findViewById(R.id.activity_webview);
        // initWebview later installs another WebChromeClient, which replaces this one.
        webview.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void setUpView() {
        title_item_message.setText("动态详情");
        initWebview();
        getNews(getIntent().getStringExtra("news_id"));
    }

    private void getNews(String newsId) {
        ServiceService.get_news(newsId, new DefaultHttpResponseHandler<GetReportNewsListBean>() {
            @Override
            public void onSuccess(int statusCode, GetReportNewsListBean data) {
                // Nothing is shown when the request fails, when success is false, when data is
                // null, or when any of content, title and create_time is null.
                if (data.success) {
                    ReportNewsListBean newsListBean = data.data;
                    if (newsListBean != null) {
                        String mTemplate = StringUtils.getHTMLTemplate(InvestNewsDetailActivity.this);
                        String content = newsListBean.content;
                        if (content != null && newsListBean.title!=null && newsListBean.create_time!=null) {
                            // Content is substituted first, so a literal {{create_time}} or
                            // {{title}} inside the article body is also replaced by the later
                            // calls. create_time is reformatted from ISO 8601 with the pattern
                            // yyyy-MM-dd HH:mm:ss.
                            String htmlStr = mTemplate.replace("{{content}}", content).
                                    replace("{{create_time}}", DateUtil.getYMDForISO8601(newsListBean.create_time, "yyyy-MM-dd HH:mm:ss")).
                                    replace("{{title}}", newsListBean.title);
                            // Loaded with an empty base URL and an empty history URL; the Sensors
                            // call after it reports the same load to the analytics SDK.
                            webview.loadDataWithBaseURL("", htmlStr, "text/html", "utf8", "");
                            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webview, "", htmlStr, "text/html", "utf8", "");
                        }
                    }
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

    /**
     * Applies all settings and clients before any content loads; setUpView calls getNews only
     * after this returns.
     */
    private void initWebview() {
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
        // The user agent becomes the WebView default followed by a space, "fund/" and the app
        // version name from AndroidUtils.getVerName.
        String userAgent = settings.getUserAgentString() + " fund/" + AndroidUtils.getVerName(this);
        settings.setUserAgentString(userAgent);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This is a plain substring test, so a URL that mentions either host anywhere, for
                // example in a query parameter, also leaves through ACTION_VIEW.
                if(url.contains("lkme.cc") || url.contains("growingio.com")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }else{
                    // Returning true after loading the URL here keeps navigation inside this
                    // WebView instead of the default handling.
                    view.loadUrl(url);//在当前的webview中跳转到新的url
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                }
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
                error.getCertificate();
                // default handling cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // Sends the resend message, so form data is posted again without asking the user.
                resend.sendToTarget();
                super.onFormResubmission(view, dontResend, resend);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to the requesting origin with retain set to false, so the
                // grant is not remembered and any later request comes back here.
                callback.invoke(origin, true, false);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title becomes the activity title.
                InvestNewsDetailActivity.this.setTitle(title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                // The dialog cannot be cancelled and has a single OK button, so the JsResult is
                // always confirmed and the script waiting on alert() resumes. Returning true tells
                // the WebView that the app handled the alert.
                AlertDialog.Builder b = new AlertDialog.Builder(InvestNewsDetailActivity.this);
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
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
            // 设置响应js 的Confirm()函数
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // OK confirms and the neutral button cancels, so confirm() in the page returns
                // true or false. setCancelable(false) stops the dialog from closing without
                // resolving the JsResult.
                AlertDialog.Builder b = new AlertDialog.Builder(InvestNewsDetailActivity.this);
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                b.setNeutralButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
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
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Only the back title view has this listener; a tap on it leaves through Back().
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
