// Stand-in for PersistentCookieJar (not served): an OkHttp cookie jar that can be emptied.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    /** Drops session cookies and reloads the kept (persistent) ones. */
    void clearSession();

    /** Drops every cookie, kept ones included. */
    void clear();
}
