// Stand-in for the SensorsData analytics SDK (not served): WebView hooks called just before the
// app's own loadUrl / loadDataWithBaseURL. They do nothing (the app loads the page itself).
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;

public class JSHookAop {
    private JSHookAop() {
    }

    public static void loadUrl(View webView, String url) {
    }

    public static void loadDataWithBaseURL(View webView, String baseUrl, String data, String mimeType,
                                           String encoding, String historyUrl) {
    }
}
