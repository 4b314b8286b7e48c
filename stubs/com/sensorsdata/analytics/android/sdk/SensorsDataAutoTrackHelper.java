// Stand-in for the SensorsData analytics SDK (not served): the static hooks its bytecode plugin
// left in the source. Tracking hooks do nothing. loadUrl(View,String) took the place of the
// WebView's own loadUrl call, so it still loads the page.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

public class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
    }

    /** Replaces webView.loadUrl(url): loads the url when the view is a WebView. */
    public static void loadUrl(View webView, String url) {
        if (webView instanceof WebView) {
            ((WebView) webView).loadUrl(url);
        }
    }

    /** Called after the app's own loadUrl; nothing to track here. */
    public static void loadUrl2(View webView, String url) {
    }

    /** Called after the app's own loadDataWithBaseURL; nothing to track here. */
    public static void loadDataWithBaseURL2(View webView, String baseUrl, String data, String mimeType,
                                            String encoding, String historyUrl) {
    }
}
