/*
 * Reads the url and title from the launching intent's extras in setUpView, enables JavaScript and
 * DOM storage, and loads the page inside its own WebView.
 */
package com.aldator.fund.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;

/**
 * Plain in-app page: shows extra "weburl" under the title extra "title_name".
 */
public class WebActivity extends BaseFragmentActivity {

    private WebView webView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_java);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        webView = (WebView) findViewById(R.id.web_webview);
        titleView = (TextView) findViewById(R.id.title_item_message);
    }

    @Override
    protected void setUpView() {
        Bundle extras = getIntent().getExtras();
        // Missing extras leave both values null. A null or empty url loads nothing, and a null or
        // empty title keeps the layout's text.
        String url = extras == null ? null : extras.getString("weburl");
        String title = extras == null ? null : extras.getString("title_name");
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing urls
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history; only at its first page does it close the
        // activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
