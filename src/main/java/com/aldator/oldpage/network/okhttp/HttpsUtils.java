/*
 * Sends the app's HTTP calls through one shared OkHttp client and keeps its cookies in step with
 * the WebView cookie store. A static block builds that client once, with a 10 MB disk cache, fixed
 * timeouts and a persistent cookie jar, so every request made here shares the same cache and
 * cookies. Each request method picks a path prefix, fills in a version, adds a query string or a
 * form body, attaches the device headers from getHeadInfo and enqueues the call on the given
 * handler. The GET methods build their query in the shared mQueryParams buffer, which
 * getQueryParam empties before each fill. The cookie methods copy cookies from the jar into the
 * WebView CookieManager, or clear both stores.
 */
package com.aldator.oldpage.network.okhttp;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.aldator.oldpage.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.utils.CustomLog;
import com.aldator.fund.network.okhttp.BaseJsonHttpResponseHandler;
import com.aldator.fund.utils.LogUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpsUtils {

    public static final String HEADER_CONTENT_TYPE = "application/json";
    /**
     * Read once, when the class loads. The static block calls getCacheDir on it, so
     * FundApplication.appContext must be set before any member of this class is first touched;
     * otherwise class initialization fails with a NullPointerException.
     */
    public static Context CONTEXT = FundApplication.appContext;
    /**
     * Each path prefix holds a "{v}" placeholder that getAbsoluteUrlVersion replaces with "v1",
     * "v2", "v3" or "h5". For example, Trade_PATH with "v2" becomes "/api/trade/v2".
     */
    private static final String PATH = "/api/{v}";
    private static final String Coupon_PATH = "/api/coupon/{v}";
    private static final String Trade_PATH = "/api/trade/{v}";
    private static final String Common_PATH = "/api/common/{v}";
    private static final String Fof_PATH = "/api/fof/{v}";
    private static final String GUESSINDEX_PATH = "/api/guessindex/{v}";
    private static final String SERVICE_PATH = "/api/service/{v}";
    private static final String XFUND_PATH = "/api/x_fund/{v}";
    /**
     * Query buffer shared by every GET method. getQueryParam resets and refills it, and each
     * caller copies it with toString straight away, because the next fill overwrites it. It stays
     * null until the first call with non-empty params.
     */
    private static StringBuilder mQueryParams;

    /**
     * The single client built in the static block. Every request, the disk cache and the cookie
     * jar all go through this instance.
     */
    private static OkHttpClient client = null;

    /**
     * Cookies are kept in memory (SetCookieCache) and in SharedPreferences, so they survive app
     * restarts. The same jar is handed out by getCookieJar and emptied by removeCookie.
     */
    static ClearableCookieJar cookieJar;

    static {
        //缓存路径
        File file = new File(CONTEXT.getCacheDir().getAbsolutePath(), "HttpCache");
        // The HttpCache directory under the app cache dir is created up front so the Cache below
        // has a directory to write to. The result of mkdirs is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }
        cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(FundApplication.appContext));
        // 10 * 1024 * 1024 = 10,485,760 bytes is the cache's size limit. Once stored responses
        // exceed it, OkHttp evicts the least recently used entries.
        Cache cache = new Cache(file, 10 * 1024 * 1024);
        OkHttpClient okHttpClient = new OkHttpClient();
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        // CacheInterceptor is registered twice. As a network interceptor it sees only responses
        // fetched from the server; as an application interceptor it sees every call, cache hits
        // included. The client returned by the build() at the end of this chain is not kept.
        builder
                //设置连接超时时间
                .connectTimeout(10, TimeUnit.SECONDS)
                //设置写入超时时间
                .writeTimeout(15, TimeUnit.SECONDS)
                //设置读取超时时间
                .readTimeout(15, TimeUnit.SECONDS)
                .addNetworkInterceptor(new CacheInterceptor())
                .addInterceptor(new CacheInterceptor())
                .cache(cache)
                .cookieJar(cookieJar)
                .build();
        // The stored client comes from a second build of the same builder, so it carries every
        // setting chained above.
        client = builder.build();
    }

    /** * 获取网络cookie **/
    public static ClearableCookieJar getCookieJar() {
        // Returns the very jar the client uses, so cookies added or removed through it affect
        // later requests.
        return cookieJar;
    }

    /**
     * 清除缓存
     */
    public static void clearCache() {
        // evictAll deletes every stored response. It is skipped when the cache is missing or
        // closed, and any error is only printed, so callers are never interrupted.
        try {
            Cache cache = client.cache();
            if (cache !=null && !cache.isClosed()) {
                cache.evictAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeCookie() {
        try {
            // The sync manager is created first because the pre-API-22 branch below needs an
            // instance to call startSync, stopSync and sync on.
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(FundApplication.appContext);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // From API 22, both removals run asynchronously with null callbacks, and flush writes
            // the store to disk. Older versions use the deprecated removal calls, bracketed by
            // startSync/stopSync and a final sync.
            if (Build.VERSION.SDK_INT >= 22) {
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookies(null);
                cookieManager.flush();
            } else {

                cookieSyncMngr.startSync();
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                cookieSyncMngr.stopSync();
                cookieSyncMngr.sync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The OkHttp jar is cleared outside the try block, so its cookies are removed even when
        // the WebView calls throw. clear drops every cookie; clearSession drops the cookies that
        // have no expiry.
        cookieJar.clear();
        cookieJar.clearSession();

    }

    public static List<Cookie> getCookies(String url) {
        // Returns the jar's cookies that OkHttp would attach to a request for this URL, matched by
        // domain, path and secure flag.
        return client.cookieJar().loadForRequest(HttpUrl.parse(url));
    }

    /**
     * Copies the OkHttp cookies for a URL into the WebView cookie store, so pages opened in a
     * WebView send the same session as the native requests.
     */
    public static void synCookies(String url) {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(FundApplication.appContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        List<Cookie> cookies = getCookies(url);
        LogUtil.info("cookies:" + cookies.size());
        if (cookies == null || cookies.size() <= 0) {
        } else {
            for (Cookie cookie : cookies) {
                // Only name, value and domain are copied; path, expiry and the secure and httpOnly
                // flags are not carried over. For example, cookie sid=abc with domain D is stored
                // under key D as "sid=abc; domain=D".
                String cookieInfo = cookie.name() + "=" + cookie.value() + "; domain=" + cookie.domain();
                cookieManager.setCookie(cookie.domain(), cookieInfo);
            }
        }


        // Below API 21 the store is persisted through CookieSyncManager.sync; from 21 on,
        // CookieManager.flush does it.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }

    }

    /**
     * get请求(异步)，路径从外面指定(参数直接传进来)
     */

    public static void get_platform(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {

        // A fixed prefix with no "{v}". It is concatenated directly instead of going through
        // getAbsoluteUrlVersion, so no version is inserted and a leading "#" in path is not
        // handled. The URL is HOST + "/api/platform/trade" + path + query.
        String pathHead = "/api/platform/trade";
        String query = "";

        // The query is built only for non-empty params. Otherwise it stays "" and the URL carries
        // no "?".
        if (params != null && !params.isEmpty()) {
            getQueryParam(params);
            if (mQueryParams != null) {
                query = mQueryParams.toString();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(Constants.HOST + pathHead + path + query);
        Headers headInfo = getHeadInfo();
        requestBuilder.headers(headInfo);

        //发送请求
        Request request = requestBuilder.build();
        Call call = client.newCall(request);

        // enqueue returns at once. The handler, which must be an okhttp3 Callback, later receives
        // the response or the failure on OkHttp's dispatcher thread.
        call.enqueue(handler);
    }

    /**
     * get请求(异步)，路径从外面指定(参数直接传进来)
     */

    public static void get(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {

        // The PATH prefix is filled with "v1". For example, path "/list" with params {page=2}
        // gives HOST + "/api/v1/list?page=2".
        String pathHead = PATH;
        String query = "";

        if (params != null && !params.isEmpty()) {
            getQueryParam(params);
            if (mQueryParams != null) {
                query = mQueryParams.toString();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        // The query is appended after getAbsoluteUrl, so even a "#"-prefixed path that skips the
        // prefix still gets the query string.
        requestBuilder.url(getAbsoluteUrl(pathHead, path) + query);
        Headers headInfo = getHeadInfo();
        requestBuilder.headers(headInfo);

        //发送请求
        Request request = requestBuilder.build();
        Call call = client.newCall(request);

        call.enqueue(handler);
    }


    /**
     * post请求，路径从外面指定，参数为表单
     */

    public static void post(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler)

    {
        // The params are sent as a form-encoded body. Null or empty params still produce an empty
        // FormBody, because OkHttp requires a non-null body for POST.
        String pathHead = PATH;
        RequestBody requestBody = getRequestBody(params);

        Headers headInfo = getHeadInfo();
        Request request = new Request.Builder().url(getAbsoluteUrl(pathHead, path)).headers(headInfo).post(requestBody).build();

        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * url is used exactly as given, without HOST, and getHeadInfo is not applied, so only OkHttp's
     * default headers and the jar's cookies go out with this multipart body.
     */
    public static void postUpload(String url, Map<String, Object> params, Map<String, Object> files, BaseJsonHttpResponseHandler jsonResponseHandle) {
        RequestBody requestBody = getRequestBodyUpload(params, files);
        Request request = new Request.Builder().url(url).post(requestBody).build();
        Call call = client.newCall(request);
        call.enqueue(jsonResponseHandle);
    }

    /**
     * post请求，路径从外面指定，参数为表单
     */
    public static void postByForm(String path, Map<String, Object> params, BaseJsonHttpResponseHandler jsonResponseHandler) {
        // Builds the same request as post: a v1 URL, device headers and a form body.
        String pathHead = PATH;
        RequestBody requestBody = getRequestBody(params);
        Headers headInfo = getHeadInfo();
        Request request = new Request.Builder().url(getAbsoluteUrl(pathHead, path)).headers(headInfo).post(requestBody).build();
        Call call = client.newCall(request);
        call.enqueue(jsonResponseHandler);
    }

    /**
     * get请求(异步)，路径从外面指定(参数直接传进来)
     */

    public static void get_trade(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {

        // Trade prefix with "v1", e.g. path "/order" gives HOST + "/api/trade/v1/order" + query.
        String mPathHead = Trade_PATH;
        String query = "";

        if (params != null && !params.isEmpty()) {
            getQueryParam(params);
            if (mQueryParams != null) {
                query = mQueryParams.toString();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(getAbsoluteUrl(mPathHead, path) + query);
        Headers headInfo = getHeadInfo();
        requestBuilder.headers(headInfo);

        //发送请求
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * get请求(异步)，路径从外面指定-h5(参数直接传进来)
     */

    public static void get_trade_h5(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {

        String mPathHead = Trade_PATH;
        String query = "";

        if (params != null && !params.isEmpty()) {
            getQueryParam(params);
            if (mQueryParams != null) {
                query = mQueryParams.toString();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        // "h5" takes the place of the version number, giving HOST + "/api/trade/h5" + path +
        // query.
        requestBuilder.url(getAbsoluteUrlH5(mPathHead, path) + query);
        Headers headInfo = getHeadInfo();
        requestBuilder.headers(headInfo);

        //发送请求
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * get请求(异步)，路径从外面指定(参数直接传进来)-version  v2
     */

    public static void get_trade_v2(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {

        String mPathHead = Trade_PATH;
        String query = "";

        if (params != null && !params.isEmpty()) {
            getQueryParam(params);
            if (mQueryParams != null) {
                query = mQueryParams.toString();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        // Trade prefix with "v2": HOST + "/api/trade/v2" + path + query.
        requestBuilder.url(getAbsoluteUrlV2(mPathHead, path) + query);
        Headers headInfo = getHeadInfo();
        // FORCE_NETWORK bypasses the disk cache: the request always goes to the server, even when
        // a fresh cached copy exists, and with no network it fails instead of serving the cached
        // copy.
        requestBuilder.headers(headInfo).cacheControl(CacheControl.FORCE_NETWORK);

        //发送请求
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * x_fund模块 get请求(异步)，路径从外面指定(参数直接传进来)-version  v1
     */

    public static void get_xfund_v1(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {

        String mPathHead = XFUND_PATH;
        String query = "";

        if (params != null && !params.isEmpty()) {
            getQueryParam(params);
            if (mQueryParams != null) {
                query = mQueryParams.toString();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(getAbsoluteUrl(mPathHead, path) + query);
        Headers headInfo = getHeadInfo();
        // Like get_trade_v2, this x_fund v1 call uses FORCE_NETWORK, so its responses are never
        // served from the cache.
        requestBuilder.headers(headInfo).cacheControl(CacheControl.FORCE_NETWORK);

        //发送请求
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * get请求(异步)，路径从外面指定(参数直接传进来)-version  v3
     */

    public static void get_trade_v3(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {

        String mPathHead = Trade_PATH;
        String query = "";
        // Passed to getAbsoluteUrlVersion, giving HOST + "/api/trade/v3" + path + query.
        String version_3 = "v3";
        if (params != null && !params.isEmpty()) {
            getQueryParam(params);
            if (mQueryParams != null) {
                query = mQueryParams.toString();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(getAbsoluteUrlVersion(mPathHead, path, version_3) + query);
        Headers headInfo = getHeadInfo();
        requestBuilder.headers(headInfo);

        //发送请求
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * 交易模块 提交请求
     */

    public static void post_trade(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {
        String pathhead = Trade_PATH;
        RequestBody requestBody = getRequestBody(params);

        Headers headInfo = getHeadInfo();
        // A v1 trade URL with a form body built from params.
        Request request = new Request.Builder().url(getAbsoluteUrl(pathhead, path)).headers(headInfo).post(requestBody).build();

        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * 交易模块 路径v2 postV2
     */

    public static void post_trade_v2(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {
        String pathhead = Trade_PATH;
        RequestBody requestBody = getRequestBody(params);

        Headers headInfo = getHeadInfo();
        // The same as post_trade except the prefix becomes "/api/trade/v2".
        Request request = new Request.Builder().url(getAbsoluteUrlV2(pathhead, path)).headers(headInfo).post(requestBody).build();

        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * coupon模块 get请求(异步)，路径从外面指定
     */

    public static void get_coupon(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {

        String pathHead = Coupon_PATH;
        String query = "";

        if (params != null && !params.isEmpty()) {
            getQueryParam(params);
            if (mQueryParams != null) {
                query = mQueryParams.toString();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        // Coupon prefix with "v1": HOST + "/api/coupon/v1" + path + query.
        requestBuilder.url(getAbsoluteUrl(pathHead, path) + query);
        Headers headInfo = getHeadInfo();
        requestBuilder.headers(headInfo);

        //发送请求
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * coupon模块 提交请求
     */

    public static void post_coupon(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {
        String pathhead = Coupon_PATH;
        RequestBody requestBody = getRequestBody(params);

        Headers headInfo = getHeadInfo();
        // POST to the v1 coupon URL with a form body.
        Request request = new Request.Builder().url(getAbsoluteUrl(pathhead, path)).headers(headInfo).post(requestBody).build();

        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * common模块 路径v2---get请求(异步)，路径从外面指定
     */

    public static void get_common_v2(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {

        String pathHead = Common_PATH;
        String query = "";

        if (params != null && !params.isEmpty()) {
            getQueryParam(params);
            if (mQueryParams != null) {
                query = mQueryParams.toString();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        // Common prefix with "v2": HOST + "/api/common/v2" + path + query.
        requestBuilder.url(getAbsoluteUrlV2(pathHead, path) + query);
        Headers headInfo = getHeadInfo();
        requestBuilder.headers(headInfo);

        //发送请求
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * common模块 路径v3---get请求(异步)，路径从外面指定
     */

    public static void get_common_v3(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {

        String pathHead = Common_PATH;
        String query = "";
        String version_3 = "v3";

        if (params != null && !params.isEmpty()) {
            getQueryParam(params);
            if (mQueryParams != null) {
                query = mQueryParams.toString();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        // Common prefix with "v3": HOST + "/api/common/v3" + path + query.
        requestBuilder.url(getAbsoluteUrlVersion(pathHead, path, version_3) + query);
        Headers headInfo = getHeadInfo();
        requestBuilder.headers(headInfo);

        //发送请求
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * common模块 路径v1---get请求(异步)，路径从外面指定
     */

    public static void get_common(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {

        String pathHead = Common_PATH;
        String query = "";

        if (params != null && !params.isEmpty()) {
            getQueryParam(params);
            if (mQueryParams != null) {
                query = mQueryParams.toString();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        // Common prefix with "v1": HOST + "/api/common/v1" + path + query.
        requestBuilder.url(getAbsoluteUrl(pathHead, path) + query);
        Headers headInfo = getHeadInfo();
        requestBuilder.headers(headInfo);

        //发送请求
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * common模块，提交请求
     */

    public static void post_common(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {
        String pathhead = Common_PATH;
        RequestBody requestBody = getRequestBody(params);

        Headers headInfo = getHeadInfo();
        // POST to the v1 common URL with a form body.
        Request request = new Request.Builder().url(getAbsoluteUrl(pathhead, path)).headers(headInfo).post(requestBody).build();

        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * fof模块 get请求
     */

    public static void get_fof(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {

        String pathHead = Fof_PATH;
        String query = "";

        if (params != null && !params.isEmpty()) {
            getQueryParam(params);
            if (mQueryParams != null) {
                query = mQueryParams.toString();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        // Logs the URL computed by a separate call with the same inputs, so the logged string
        // equals the one set on the next line.
        CustomLog.e("url==" + getAbsoluteUrl(pathHead, path) + query);
        requestBuilder.url(getAbsoluteUrl(pathHead, path) + query);
        Headers headInfo = getHeadInfo();
        requestBuilder.headers(headInfo);

        //发送请求
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * guessindex模块 get请求
     */

    public static void get_guess(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {

        String pathHead = GUESSINDEX_PATH;
        String query = "";

        if (params != null && !params.isEmpty()) {
            getQueryParam(params);
            if (mQueryParams != null) {
                query = mQueryParams.toString();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        // Guessindex prefix with "v1": HOST + "/api/guessindex/v1" + path + query.
        requestBuilder.url(getAbsoluteUrl(pathHead, path) + query);
        Headers headInfo = getHeadInfo();
        requestBuilder.headers(headInfo);

        //发送请求
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * fof模块 提交请求
     */

    public static void post_fof(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {
        String pathhead = Fof_PATH;
        RequestBody requestBody = getRequestBody(params);

        Headers headInfo = getHeadInfo();
        // POST to the v1 fof URL with a form body.
        Request request = new Request.Builder().url(getAbsoluteUrl(pathhead, path)).headers(headInfo).post(requestBody).build();

        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * 服务模块 post请求
     */

    public static void post_service(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {
        String pathhead = SERVICE_PATH;
        RequestBody requestBody = getRequestBody(params);

        Headers headInfo = getHeadInfo();
        // The service POST always uses "v2", whereas get_service uses "v1" and get_service_v2 uses
        // "v2".
        String version_2 = "v2";
        Request request = new Request.Builder().url(getAbsoluteUrlVersion(pathhead, path, version_2)).headers(headInfo).post(requestBody).build();

        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * delete请求提交
     */

    public static void delete(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {
        RequestBody requestBody = getRequestBody(params);
        Headers headInfo = getHeadInfo();
        // path is appended to HOST directly, with no prefix or version, and the params travel as a
        // form body on the DELETE rather than as a query string.
        Request request = new Request.Builder().url(Constants.HOST + path).headers(headInfo).delete(requestBody).build();
        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * fof模块 路径v2---get请求
     */

    public static void get_fof_v2(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {

        String pathHead = Fof_PATH;
        String query = "";

        if (params != null && !params.isEmpty()) {
            getQueryParam(params);
            if (mQueryParams != null) {
                query = mQueryParams.toString();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        // Fof prefix with "v2": HOST + "/api/fof/v2" + path + query.
        requestBuilder.url(getAbsoluteUrlV2(pathHead, path) + query);
        Headers headInfo = getHeadInfo();
        requestBuilder.headers(headInfo);

        //发送请求
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * 服务模块 get请求
     */

    public static void get_service(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {

        String pathHead = SERVICE_PATH;
        String query = "";

        if (params != null && !params.isEmpty()) {
            getQueryParam(params);
            if (mQueryParams != null) {
                query = mQueryParams.toString();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        // Service prefix with "v1": HOST + "/api/service/v1" + path + query.
        requestBuilder.url(getAbsoluteUrl(pathHead, path) + query);
        Headers headInfo = getHeadInfo();
        requestBuilder.headers(headInfo);

        //发送请求
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * 服务模块 get请求---version 2
     */

    public static void get_service_v2(String path, Map<String, Object> params, BaseJsonHttpResponseHandler handler) {

        String pathHead = SERVICE_PATH;
        String query = "";
        String version_2 = "v2";
        if (params != null && !params.isEmpty()) {
            getQueryParam(params);
            if (mQueryParams != null) {
                query = mQueryParams.toString();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        // Service prefix with "v2": HOST + "/api/service/v2" + path + query.
        requestBuilder.url(getAbsoluteUrlVersion(pathHead, path, version_2) + query);
        Headers headInfo = getHeadInfo();
        requestBuilder.headers(headInfo);

        //发送请求
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(handler);
    }

    /**
     * 获取请求url中带的参数串
     *
     * @param params 请求参数
     */
    private static void getQueryParam(Map<String, Object> params) {
        // Empties the shared buffer, then appends one pair per entry in the map's iteration order.
        // A HashMap therefore gives no fixed parameter order. Every key:value line is also logged.
        if (params != null && !params.isEmpty()) {
            StringBuffer result = new StringBuffer();

            //拼接参数
            if (null == mQueryParams) {
                mQueryParams = new StringBuilder();
            } else if (mQueryParams.length() != 0) {
                mQueryParams.delete(0, mQueryParams.length());
            }
            for (Entry<String, Object> entry : params.entrySet()) {
                // Names are appended as they are and values are UTF-8 URL-encoded. String.valueOf
                // turns a null value into the text "null", so the value check in addQueryParam
                // never fires from here, but a null key throws IllegalArgumentException.
                addQueryParam(entry.getKey(), String.valueOf(entry.getValue()), false, true);
                result.append(entry.getKey());
                result.append(":");
                result.append(entry.getValue());
                result.append("\n");
            }

            CustomLog.i(result.toString());
        }
    }

    /**
     * 向mQueryParams中添加参数
     *
     * @param name         参数名称
     * @param value        如果参数值为中文, 请设置valueEncode为true
     * @param nameEncode   是否需要对参数名称进行URLEncode
     * @param valueEncode  是否需要对参数值进行URLEncode
     * @throws IllegalArgumentException 当name或value为null时抛出
     */
    private static void addQueryParam(final String name, final String value,
                                      final boolean nameEncode, final boolean valueEncode) {
        if (name == null) {
            throw new IllegalArgumentException("参数的名称不为为空");
        }
        if (value == null) {
            throw new IllegalArgumentException(
                    "参数：\"" + name + "\"的值不能为空");
        }

        try {
            StringBuilder url = mQueryParams;
            if (null == url) {
                mQueryParams = new StringBuilder();
                url = mQueryParams;
            }
            // The first pair gets '?' and later ones '&', which is why getQueryParam must empty
            // the buffer first. For example, {a=1, b="x y"} gives "?a=1&b=x+y", because URLEncoder
            // encodes a space as '+'.
            url.append(url.length() > 0 ? '&' : '?');
            url.append(nameEncode ? URLEncoder.encode(name, "UTF-8") : name)
                    .append("=")
                    .append(valueEncode ? URLEncoder.encode(value, "UTF-8")
                            : value);
        } catch (UnsupportedEncodingException e) {
            // Java platforms must support UTF-8, so URLEncoder does not throw here in practice;
            // the checked exception is only wrapped to satisfy the compiler.
            throw new RuntimeException("无法将查询参数\"" + name + "\"值转换成UTF-8:" + value, e);
        }
    }

    private static RequestBody getRequestBody(Map<String, Object> params) {


        // FormBody encodes names and values as application/x-www-form-urlencoded. With null or
        // empty params it builds a body with no fields.
        FormBody.Builder builder = new FormBody.Builder();

        if (params != null && !params.isEmpty()) {
            StringBuffer result = new StringBuffer();
            for (Entry<String, Object> entry : params.entrySet()) {
                // Values go through String.valueOf, so a null value is sent as the text "null" and
                // numbers use their toString form.
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));

                result.append(entry.getKey());
                result.append(":");
                result.append(entry.getValue());
                result.append("\n");
            }
            CustomLog.i(result.toString());
        }

        return builder.build();
    }

    /**
     * 设置请求头信息
     */

    private static Headers getHeadInfo() {

        // The result reads "Fund/" + app version + "(" + device name + model + "; " + OS version +
        // " " + store + ")". For example, version 1.0, name N, model M, OS 9 and store S give
        // "Fund/1.0(NM; 9 S)"; there is no separator between name and model.
        StringBuffer useragent = new StringBuffer();
        useragent.append("Fund/" + Constants.X_APP_Version + "(")
                .append(Constants.X_Device_Name)
                .append(Constants.X_Device_Model + "; ")
                .append(Constants.X_Device_Version + " ")
                .append(Constants.X_Pkg_Store + ")");


        // OkHttp checks each header value as it is added, so a null Constants field throws here
        // and the request is never built.
        Headers headers = new Headers.Builder()
                .add("X-Device-Identifier", Constants.X_Device_Identifier) //设备唯一版标识符
                .add("X-Device-Model", Constants.X_Device_Model)            // 设备型号
                .add("X-Device-Name", Constants.X_Device_Name)              //设备名字
                .add("X-Device-Version", Constants.X_Device_Version)        //设备版本(操作系统版本)
                .add("X-App-Version", Constants.X_APP_Version)              //app版本
                .add("X-Pkg-Store", Constants.X_Pkg_Store)
                .add("X-Push-Alias", Constants.X_Push_Alias)                //推送别名
                .add("X-Push-Rid", Constants.X_Push_Rid)                    //推送ID
                .add("User-Agent", useragent.toString())                    //agent
                .add("X-Device-Info", Constants.X_Device_From)

                .build();

        // A new Headers object is built on every call. requestBuilder.headers replaces any headers
        // set earlier on that builder, so it must come before anything that adds headers.
        return headers;
    }

    /**
     * 绝对路径 /api
     */

    public static String getAbsoluteUrl(String pathHead, String path) {
        // The same as getAbsoluteUrlVersion with "v1".
        return getAbsoluteUrlVersion(pathHead, path, "v1");

    }

    public static String getAbsoluteUrlH5(String pathHead, String path) {
        // The same as getAbsoluteUrlVersion with "h5".
        return getAbsoluteUrlVersion(pathHead, path, "h5");

    }

    public static String getAbsoluteUrlVersion(String pathHead, String path, String version) {
        String url;

        // A leading "#" skips the prefix: HOST + path with every "#" removed, not only the first.
        // For example, "#/h5/page" gives HOST + "/h5/page". A null path throws
        // NullPointerException.
        if (path.startsWith("#")) {
            url = Constants.HOST + path.replace("#", "");
        } else {
            // Fills the version into the placeholder. For example, "/api/fof/{v}" with "v2" and
            // path "/list" gives HOST + "/api/fof/v2/list".
            String version2 = pathHead.replace("{v}", version);
            url = Constants.HOST + version2 + path;
        }

        return url;
    }

    /**
     * 绝对路径 /api/v2
     */

    public static String getAbsoluteUrlV2(String pathHead, String path) {

        // The same as getAbsoluteUrlVersion with "v2".
        return getAbsoluteUrlVersion(pathHead, path, "v2");

    }

    /**
     * Each param becomes one multipart part that carries only a Content-Disposition header naming
     * the field. Its body has no content type and holds the String.valueOf text of the value.
     */
    private static void addParams(MultipartBody.Builder builder, Map<String, Object> params) {
        if (builder == null) {
            throw new IllegalArgumentException("builder can not be null .");
        }
        if (params != null && !params.isEmpty()) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                builder.addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                        RequestBody.create(null, String.valueOf(params.get(key))));
            }
        }
    }

    /**
     * Adds the plain params first, then the file entries. Values that are byte[], File[] or File
     * become file parts; any other type is skipped. OkHttp's MultipartBody.Builder.build throws
     * IllegalStateException when no part was added, so empty params with no usable files fail
     * here.
     */
    private static RequestBody getRequestBodyUpload(Map<String, Object> params, Map<String, Object> files) {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        addParams(builder, params);
        // Map 里面是请求中所需要的 key 和 value

        if (files != null) {
            RequestBody fileBody;
            for (Map.Entry<String, Object> fileEntry : files.entrySet()) {
                Object object = fileEntry.getValue();
                String key = fileEntry.getKey();
                if (object instanceof byte[]) {
                    // The byte array is sent with MEDIA_TYPE_STREAM and a null filename, so the
                    // part's Content-Disposition carries only the field name.
                    fileBody = RequestBody.create(MEDIA_TYPE_STREAM, (byte[]) object);
                    builder.addFormDataPart(key, null, fileBody);
                    // 这里添加文件，name用于与服务端交互是获取数据，filename相当于上传文件的标识符 本地文件名，和RequestBody
                    builder.setType(MultipartBody.FORM);
                } else if (object instanceof File[]) {
                    File[] fileValue = (File[]) object;
                    // Each file in the array becomes its own part under the same key, named by its
                    // file name and typed by guessMimeType.
                    for (File file : fileValue) {
                        String fileName = file.getName();
                        fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), file);
                        // 这里添加文件，name用于与服务端交互是获取数据，filename相当于上传文件的标识符 本地文件名，和RequestBody
                        builder.addFormDataPart(key, fileName, fileBody);
                    }
                } else if (object instanceof File) {
                    File file = (File) object;
                    String fileName = file.getName();
                    // A single File becomes one part, with its own name as filename and a content
                    // type guessed from its extension.
                    fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), file);
                    builder.addFormDataPart(key, fileName, fileBody);
                }
            }
        }

        return builder.build();
    }

    /**
     * Looks the name up in the platform's file-name map by extension. A name the map does not know
     * gets "application/octet-stream".
     */
    private static String guessMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection
                .getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(fileName);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * Declared after the static block, but it is read only inside getRequestBodyUpload, which runs
     * after class initialization has finished, so it is always set by then. It is the content type
     * given to byte[] upload parts.
     */
    public static final MediaType MEDIA_TYPE_STREAM
            = MediaType.parse("application/json; charset=utf-8");

}
