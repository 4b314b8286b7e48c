// The maker's own library com.licaigc (written from its callers): what a CustomWebView reports to
// the app. SimpleWebPageClient implements every method; apps override what they need.
package com.licaigc.view.webpage;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;

public interface IWebPageClient {
    /** Every navigation; http(s) pages then load in the view, other schemes are left to the app. */
    void shouldOverrideUrlLoading(WebPageContract.IView view, String url);

    /** Must end with result.confirm() or result.cancel(). */
    void onJsAlert(WebPageContract.IView view, String url, String message, JsResult result);

    void onJsConfirm(WebPageContract.IView view, String url, String message, JsResult result);

    void onReceivedTitle(WebPageContract.IView view, String title);

    void onProgressChanged(WebPageContract.IView view, int newProgress);

    void onPageFinished(WebPageContract.IView view, String url);

    void onReceiveSharePic(String url);

    void onReceiveShareInfo(ShareInfo info);

    void onShowSharePopupWindow();

    void onShowLoading(String msg);

    void onCloseLoading(Uri uri);

    /** duration in seconds; 0 for a short toast. */
    void onAlertToast(String msg, int duration);

    void onAlertDialog(String tag, String title, String msg, String left, String right);

    void loadNativeLink(String url);

    /** Reports a share the page started directly (for the app's analytics). */
    void shareDot(ShareInfo info);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
