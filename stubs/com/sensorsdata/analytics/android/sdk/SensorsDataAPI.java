// Stand-in for the SensorsData analytics SDK (not served; no analytics backend here): a no-op
// that accepts the calls the app makes and sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.deeplink.SensorsDataDeepLinkCallback;

import org.json.JSONObject;

import java.util.Map;
import java.util.Set;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SensorsDataAPI() {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void login(String loginId) {
    }

    public void track(String eventName) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackViewScreen(String url, JSONObject properties) {
    }

    public void trackInstallation(String eventName, JSONObject properties) {
    }

    public void profileSet(JSONObject properties) {
    }

    public void profileAppend(String property, String value) {
    }

    public void profileAppend(String property, Set<String> values) {
    }

    public void profileIncrement(String property, Number value) {
    }

    public void profileIncrement(Map<String, ? extends Number> properties) {
    }

    public void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
    }

    /** No deep link is ever resolved by this stand-in, so the callback is kept but never called. */
    public void setDeepLinkCallback(SensorsDataDeepLinkCallback callback) {
    }
}
