// The maker's own library com.licaigc (written from its callers): the web page view as seen by an
// IWebPageClient (CustomWebView implements it).
package com.licaigc.view.webpage;

import android.content.Context;

public interface WebPageContract {
    interface IView {
        void loadUrl(String url);

        Context getContext();
    }
}
