// The maker's own library com.licaigc (written from its callers): the app's cookie hooks for a
// CustomWebView. syncCookie() runs before each web (http/https) page load.
package com.licaigc.view.webpage;

public abstract class WebCookie {
    public abstract void syncCookie();

    public abstract void cleanCookie();
}
