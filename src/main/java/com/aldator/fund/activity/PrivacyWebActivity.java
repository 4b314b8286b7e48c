/*
 * Shows a web page under a title bar. Callers start it through invoke with a URL, and onCreate
 * lays out the screen, binds the views with ButterKnife, then configures and loads the WebView.
 * The page title is copied into the title bar as it arrives, the hardware back key steps through
 * the WebView history, and the back and close buttons finish the activity. onDestroy releases the
 * bindings, which is why the WebView callbacks null-check the bound fields.
 */
package com.aldator.fund.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.aldator.fund.R;
import com.aldator.fund.utils.StatusBarUtil2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrivacyWebActivity extends FragmentActivity {


    @BindView(R.id.title_item_message)
    TextView titleItemMessage;
    @BindView(R.id.webview)
    WebView webView;

    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web);
        // This must follow setContentView, because it reads the first child that the layout has
        // just added to the content frame.
        initTootViewParams();
        StatusBarUtil2.setLightMode(this);
        // Binding has to come before initWebView, which dereferences webView; that field is null
        // until bind runs.
        mUnBinder = ButterKnife.bind(this);
        initWebView();
    }

    private void initTootViewParams() {
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        // Marks the layout root to fit system windows so its content is padded clear of the status
        // bar; the cast assumes the root is a ViewGroup.
        if (parentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            parentView.setFitsSystemWindows(true);
            ViewGroup vg = (ViewGroup) parentView;
            vg.setClipToPadding(true);
        }
    }

    private void initWebView() {
        Intent intent = getIntent();
        // The URL is null when the activity is started without going through invoke.
        String url = intent.getStringExtra("URL");
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setDisplayZoomControls(false);

        this.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one press goes back one page. When there is no
                // history the method returns false and the key falls through to the activity.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && PrivacyWebActivity.this.webView.canGoBack()) {
                        PrivacyWebActivity.this.webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // unbind nulls both fields, so a callback that arrives after onDestroy does
                // nothing.
                if (PrivacyWebActivity.this.titleItemMessage != null && PrivacyWebActivity.this.webView != null) {
                    PrivacyWebActivity.this.titleItemMessage.setText(PrivacyWebActivity.this.webView.getTitle());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true without loading anything means links tapped inside the page are
                // not followed; only the URL given to loadUrl is shown.
                return true;
            }
        });

        this.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (PrivacyWebActivity.this.titleItemMessage != null && PrivacyWebActivity.this.webView != null) {
                    PrivacyWebActivity.this.titleItemMessage.setText(PrivacyWebActivity.this.webView.getTitle());
                }
            }
        });

        allowOrigin();
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView,url);

    }

    /**
     * 允许 file:// 页面跨域访问
     */
    private void allowOrigin() {
        // The setter is called by reflection, and any failure is printed and ignored so the page
        // still loads.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webView.getSettings(), true);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the URL under the same key that initWebView reads back.
     */
    public static void invoke(Context context, String url) {
        Intent intent = new Intent(context, PrivacyWebActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    @OnClick({R.id.title_item_back, R.id.fl_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_close:
            case R.id.title_item_back:
               this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and the click listeners; a second unbind would throw
        // IllegalStateException.
        mUnBinder.unbind();
    }
}
