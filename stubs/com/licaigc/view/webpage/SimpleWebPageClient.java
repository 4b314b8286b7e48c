// The maker's own library com.licaigc (written from its callers): an IWebPageClient with working
// defaults. JS alerts and confirms show a plain dialog, a toast request shows a toast, non-web
// links are offered to other apps, and the result of a page's file picker is handed back to the
// page. The rest do nothing until overridden.
package com.licaigc.view.webpage;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;
import android.widget.Toast;

public class SimpleWebPageClient implements IWebPageClient {
    private CustomWebView attachedView;

    void attach(CustomWebView view) {
        this.attachedView = view;
    }

    @Override
    public void shouldOverrideUrlLoading(WebPageContract.IView view, String url) {
        if (url == null || url.startsWith("http:") || url.startsWith("https:")) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No app takes this link.
        }
    }

    @Override
    public void onJsAlert(WebPageContract.IView view, String url, String message, final JsResult result) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .show();
    }

    @Override
    public void onJsConfirm(WebPageContract.IView view, String url, String message, final JsResult result) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                })
                .show();
    }

    @Override
    public void onReceivedTitle(WebPageContract.IView view, String title) {
    }

    @Override
    public void onProgressChanged(WebPageContract.IView view, int newProgress) {
    }

    @Override
    public void onPageFinished(WebPageContract.IView view, String url) {
    }

    @Override
    public void onReceiveSharePic(String url) {
    }

    @Override
    public void onReceiveShareInfo(ShareInfo info) {
    }

    @Override
    public void onShowSharePopupWindow() {
    }

    @Override
    public void onShowLoading(String msg) {
    }

    @Override
    public void onCloseLoading(Uri uri) {
    }

    @Override
    public void onAlertToast(String msg, int duration) {
        if (attachedView == null || msg == null || msg.isEmpty()) {
            return;
        }
        Context context = attachedView.getContext();
        Toast.makeText(context, msg, duration > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAlertDialog(String tag, String title, String msg, String left, String right) {
    }

    @Override
    public void loadNativeLink(String url) {
    }

    @Override
    public void shareDot(ShareInfo info) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (attachedView != null) {
            attachedView.onFileChooserResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
