// The maker's own library com.licaigc (written from its callers): the app's WebView for its own web
// pages. It reports titles, progress, page ends, JS dialogs and every navigation to an
// IWebPageClient; web (http/https) pages load in the view, other schemes are left to the client.
// Pages talk to the app through links of the form lcgc://<command>?<params>:
//   lcgc://loading/show?msg=..          -> onShowLoading(msg)
//   lcgc://loading/hide                 -> onCloseLoading(uri)
//   lcgc://toast?msg=..&duration=<s>    -> onAlertToast(msg, duration)
//   lcgc://dialog?tag=..&title=..&msg=..&left=..&right=..  -> onAlertDialog(...)
//   lcgc://share/info?title=..&link=..&pic=..&icon=..&desc=..&type=..&platform=..&target_id=..&appId=..
//                                       -> onReceiveShareInfo(info) (kept for the top right button)
//   lcgc://share/pic?url=..             -> onReceiveSharePic(url)
//   lcgc://share/popup                  -> onShowSharePopupWindow()
//   lcgc://share/to?platform=..         -> shareDot(info) and a direct share of the kept info; the
//                                          page hears window.lcgc.onShare(0 ok / 1 error / 2 cancel)
//   lcgc://native?link=..               -> loadNativeLink(link)
//   lcgc://topright?text=..&link=..     -> shows the top right button; a tap opens the link
// Requests to the app's main host carry the app name, version, device id, api version and token
// as headers; the app's WebCookie is synced before each web page load.
package com.licaigc.view.webpage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.licaigc.share.ShareUtils;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class CustomWebView extends WebView implements WebPageContract.IView {
    static final String BRIDGE_SCHEME = "lcgc";
    static final int REQUEST_FILE_CHOOSER = 0x5f1c;

    private final Activity activity;
    private final IWebPageClient client;
    private final String mainHost;
    private final Map<String, String> headers;
    private final WebCookie cookie;
    private final View topRightButton;
    private String topRightLink;
    private ShareInfo shareInfo;
    private ValueCallback<Uri[]> fileCallback;

    private CustomWebView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        client = builder.client != null ? builder.client : new SimpleWebPageClient();
        String host = builder.appMainHost == null ? null : Uri.parse(builder.appMainHost).getHost();
        mainHost = host != null ? host : builder.appMainHost;
        headers = new HashMap<>();
        putHeader("X-App-Name", builder.appName);
        putHeader("X-App-Version", builder.appVersion);
        putHeader("X-Device-Identifier", builder.deviceId);
        putHeader("X-Api-Version", builder.apiVersion);
        putHeader("Authorization", builder.token);
        cookie = builder.cookie;
        topRightButton = builder.topRightButton;

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new PageViewClient());
        setWebChromeClient(new PageChromeClient());
        if (client instanceof SimpleWebPageClient) {
            ((SimpleWebPageClient) client).attach(this);
        }
    }

    private void putHeader(String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            headers.put(name, value);
        }
    }

    public IWebPageClient getWebPageClient() {
        return client;
    }

    @Override
    public void loadUrl(String url) {
        // A javascript: link runs in the page shown and leaves its address as it is.
        if (url != null && url.startsWith("javascript:")) {
            evaluateJavascript(url.substring("javascript:".length()), null);
            return;
        }
        if (url != null && (url.startsWith("http:") || url.startsWith("https:"))) {
            if (cookie != null) {
                cookie.syncCookie();
            }
            if (!headers.isEmpty() && mainHost != null && mainHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                super.loadUrl(url, headers);
                return;
            }
        }
        super.loadUrl(url);
    }

    /** Back in the page history, or closes the activity at the first page. */
    public void onPageBack() {
        if (canGoBack()) {
            goBack();
        } else {
            activity.finish();
        }
    }

    /** Opens the link the page set for the button, else offers the kept share info. */
    public void onTopRightButtonClick(View view) {
        if (!TextUtils.isEmpty(topRightLink)) {
            if (isWebScheme(Uri.parse(topRightLink).getScheme())) {
                loadUrl(topRightLink);
            } else {
                client.loadNativeLink(topRightLink);
            }
        } else if (shareInfo != null) {
            client.onShowSharePopupWindow();
        }
    }

    void onFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || fileCallback == null) {
            return;
        }
        fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        fileCallback = null;
    }

    private static boolean isWebScheme(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme)
                || "about".equalsIgnoreCase(scheme) || "data".equalsIgnoreCase(scheme);
    }

    /** true when the view must not load the url itself. */
    private boolean handleNavigation(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (BRIDGE_SCHEME.equalsIgnoreCase(uri.getScheme())) {
            handleBridge(uri);
            return true;
        }
        client.shouldOverrideUrlLoading(this, url);
        return !isWebScheme(uri.getScheme());
    }

    private void handleBridge(Uri uri) {
        String command = uri.getHost() == null ? "" : uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        switch (command) {
            case "loading":
                if (path.contains("show")) {
                    client.onShowLoading(uri.getQueryParameter("msg"));
                } else {
                    client.onCloseLoading(uri);
                }
                break;
            case "toast":
                client.onAlertToast(uri.getQueryParameter("msg"), parseInt(uri.getQueryParameter("duration")));
                break;
            case "dialog":
                client.onAlertDialog(uri.getQueryParameter("tag"), uri.getQueryParameter("title"),
                        uri.getQueryParameter("msg"), uri.getQueryParameter("left"), uri.getQueryParameter("right"));
                break;
            case "share":
                handleShare(uri, path);
                break;
            case "native":
                client.loadNativeLink(uri.getQueryParameter("link"));
                break;
            case "topright":
                topRightLink = uri.getQueryParameter("link");
                if (topRightButton != null) {
                    String text = uri.getQueryParameter("text");
                    if (text != null && topRightButton instanceof TextView) {
                        ((TextView) topRightButton).setText(text);
                    }
                    topRightButton.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    private void handleShare(Uri uri, String path) {
        if (path.startsWith("/info")) {
            ShareInfo info = new ShareInfo();
            info.setType(uri.getQueryParameter("type"));
            info.setPlatform(uri.getQueryParameter("platform"));
            info.setTarget_id(uri.getQueryParameter("target_id"));
            info.setTitle(uri.getQueryParameter("title"));
            info.setLink(uri.getQueryParameter("link"));
            info.setPic(uri.getQueryParameter("pic"));
            info.setAppId(uri.getQueryParameter("appId"));
            info.setDesc(uri.getQueryParameter("desc"));
            info.setIcon(uri.getQueryParameter("icon"));
            shareInfo = info;
            client.onReceiveShareInfo(info);
        } else if (path.startsWith("/pic")) {
            client.onReceiveSharePic(uri.getQueryParameter("url"));
        } else if (path.startsWith("/popup")) {
            client.onShowSharePopupWindow();
        } else if (path.startsWith("/to") && shareInfo != null) {
            shareInfo.setPlatform(uri.getQueryParameter("platform"));
            client.shareDot(shareInfo);
            ShareUtils.share(activity, shareInfo, new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                    reportShare(0);
                }

                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                    reportShare(1);
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    reportShare(2);
                }
            });
        }
    }

    private void reportShare(final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:window.lcgc && window.lcgc.onShare && window.lcgc.onShare(" + code + ")");
            }
        });
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private class PageViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleNavigation(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleNavigation(request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            client.onPageFinished(CustomWebView.this, url);
        }
    }

    private class PageChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            client.onReceivedTitle(CustomWebView.this, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            client.onProgressChanged(CustomWebView.this, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            client.onJsAlert(CustomWebView.this, url, message, result);
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            client.onJsConfirm(CustomWebView.this, url, message, result);
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
            }
            fileCallback = callback;
            try {
                activity.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
                return true;
            } catch (ActivityNotFoundException e) {
                fileCallback = null;
                return false;
            }
        }
    }

    public static class Builder {
        private final Activity activity;
        private IWebPageClient client;
        private String appName;
        private String appVersion;
        private String appMainHost;
        private String token;
        private String deviceId;
        private String apiVersion;
        private View topRightButton;
        private WebCookie cookie;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder webPageClient(IWebPageClient client) {
            this.client = client;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder appMainHost(String appMainHost) {
            this.appMainHost = appMainHost;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder apiversion(String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        /** The WeChat app key. This view makes no WeChat calls itself, so it is not used. */
        public Builder wheatKey(String key) {
            return this;
        }

        public Builder topRightButton(View button) {
            this.topRightButton = button;
            return this;
        }

        public Builder addCookieCallBack(WebCookie cookie) {
            this.cookie = cookie;
            return this;
        }

        public CustomWebView build() {
            return new CustomWebView(this);
        }
    }
}
