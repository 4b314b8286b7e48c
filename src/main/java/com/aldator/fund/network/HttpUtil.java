/*
 * Static wrapper around one shared AsyncHttpClient that turns relative API paths into full URLs
 * and sends GET, POST, PUT and DELETE requests. get, post and postByForm turn a map into
 * RequestParams, which can carry streams and file arrays. post_, put and delete send a UTF-8
 * StringEntity with content type application/json. Each public request method builds its body
 * through a helper that also calls setHeadInfo, so the device and app headers are set on the
 * shared client as a side effect before the request goes out. The static block sets the client up
 * once with a 10 s timeout and a cookie store that keeps cookies across launches.
 */
package com.aldator.fund.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.utils.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

public class HttpUtil {

    private final static String HOST = "https://www.fundapp.example";
    private final static String PATH = "/api/{v}";

    public static final String HEADER_CONTENT_TYPE = "application/json";
    /**
     * Read once at class load, so FundApplication.appContext must already be set when HttpUtil is
     * first used; the static block hands it to the cookie store.
     */
    public static Context CONTEXT = FundApplication.appContext;
    /**
     * false turns off the library's NO_HTTP_RESPONSE workaround, and 80 and 443 are the HTTP and
     * HTTPS ports it uses.
     */
    private static AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

    static {
        //设置超时时间为10s
        client.setTimeout(10000);
        PersistentCookieStore myCookieStore = new PersistentCookieStore(CONTEXT);
        //设置保存cookie的功能
        client.setCookieStore(myCookieStore);
    }

    /**
     * Changes the shared client, so the new timeout applies to every later request, not just the
     * caller's.
     */
    public static void setTimeout(int time) {
        client.setTimeout(time);
    }

    public static void get(String urlString, AsyncHttpResponseHandler res) { // 用于没有参数
        get(urlString, null, res);
    }

    /**
     * params may be null, in which case getRequestParams returns empty RequestParams; loopj adds
     * GET params to the URL as a query string.
     */
    public static void get(String urlString, Map<String, Object> params, AsyncHttpResponseHandler res) {
        final RequestParams requestParams = getRequestParams(params);

        client.get(getAbsoluteUrl(urlString), requestParams, res);
    }

    public static void post(String urlString, AsyncHttpResponseHandler res) { // 用于没有参数
        post(urlString, null, res);
    }

    public static void post(String urlString, Map<String, Object> params, AsyncHttpResponseHandler res) {
        RequestParams requestParams = getRequestParams(params);

        client.post(getAbsoluteUrl(urlString), requestParams, res);
    }

    public static void postByForm(String urlString, Map<String, Object> params, AsyncHttpResponseHandler res) {
        RequestParams requestParams = getRequestParams(params);

        client.post(getAbsoluteUrl(urlString), requestParams, res);
    }

    /**
     * Sends a caller-built string as the raw body; no per-call headers are passed, so only the
     * client-wide headers from setHeadInfo go out.
     */
    public static void post_(String urlString, String params, AsyncHttpResponseHandler res) {
        StringEntity requestParams = getStringEntity(params);

        client.post(CONTEXT, getAbsoluteUrl(urlString), null, requestParams, HEADER_CONTENT_TYPE, res);
    }

    public static void put(String urlString, AsyncHttpResponseHandler res) { // 用于没有参数
        put(urlString, null, res);
    }

    public static void put(String urlString, Map<String, Object> params, AsyncHttpResponseHandler res) {
        // The map is serialized to JSON; for a null or empty map the entity is null and no body is
        // passed.
        StringEntity requestEntity = getStringEntity(params);

        client.put(CONTEXT, getAbsoluteUrl(urlString), requestEntity, HEADER_CONTENT_TYPE, res);
    }

    public static void delete(String urlString, AsyncHttpResponseHandler res) { // 用于没有参数
        delete(urlString, null, res);
    }

    public static void delete(String urlString, Map<String, Object> params, AsyncHttpResponseHandler res) {
        StringEntity requestParams = getStringEntity(params);

        client.delete(CONTEXT, getAbsoluteUrl(urlString), requestParams, HEADER_CONTENT_TYPE, res);
    }

    /**
     * 获取请求参数，该方法可以处理post文件等类型
     */
    private static RequestParams getRequestParams(Map<String, Object> params) {
        // A ByteArrayInputStream is added with its key also used as the file name, a File[] as
        // several file parts, and any other value through put(String, Object). A
        // FileNotFoundException is printed and the loop moves on.
        RequestParams requestParams = new RequestParams();

        if (params != null && !params.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            sb.append("----------------request params----------------\n");
            // 封装请求参数
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object object = entry.getValue();
                if (object instanceof ByteArrayInputStream) {
                    requestParams.put(entry.getKey(), (ByteArrayInputStream) object, entry.getKey());
                } else if (entry.getValue() instanceof File[]) {
                    try {
                        requestParams.put(entry.getKey(), (File[]) entry.getValue());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    requestParams.put(entry.getKey(), entry.getValue());
                }

                sb.append(entry.getKey()).append(":");
                sb.append(entry.getValue()).append("\n");
            }

            LogUtil.info(HttpUtil.class, sb.toString());
        }
        // Runs even for null or empty params, so parameterless get and post calls still get the
        // device headers.
        setHeadInfo();
        return requestParams;
    }

    private static StringEntity getStringEntity(Map<String, Object> params) {
        RequestParams requestParams = new RequestParams();
        StringEntity entity = null;

        if (params != null && !params.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            sb.append("----------------request params----------------\n");
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                sb.append(entry.getKey()).append(":");
                sb.append(entry.getValue()).append("\n");
            }
            sb.append("\n\n");

            try {
                // The whole map is serialized by fastjson and encoded as UTF-8; on any error the
                // entity stays null and is still returned.
                String paramStr = JSON.toJSONString(params);
                entity = new StringEntity(paramStr, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setHeadInfo();
        return entity;
    }

    private static StringEntity getStringEntity(String params) {
        RequestParams requestParams = new RequestParams();
        StringEntity entity = null;

        if (params != null && !params.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            sb.append("----------------request params----------------\n");
            sb.append(params).append("\n\n");

            try {
                entity = new StringEntity(params, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        setHeadInfo();
        return entity;
    }

    /**
     * Called before each request. loopj keeps client headers in a map keyed by name, so repeated
     * calls overwrite the six values from Constants rather than adding duplicates.
     */
    private static void setHeadInfo(){
        StringBuffer sb = new StringBuffer();

        client.addHeader("X-Device-Identifier", Constants.X_Device_Identifier);
        client.addHeader("X-Device-Model", Constants.X_Device_Model);
        client.addHeader("X-Device-Name", Constants.X_Device_Name);
        client.addHeader("X-Device-Version",  Constants.X_Device_Version);
        client.addHeader("X-App-Version",  Constants.X_APP_Version);
        client.addHeader("X-Pkg-Store", Constants.X_Pkg_Store);

        sb.append("X-Device-Identifier:"+ Constants.X_Device_Identifier+"\n");
        sb.append("X-Device-Model:"+ Constants.X_Device_Model+"\n");
        sb.append("X-Device-Name:"+ Constants.X_Device_Name+"\n");
        sb.append("X-Device-Version:"+ Constants.X_Device_Version+"\n");
        sb.append("X-Pkg-Store:"+ Constants.X_Pkg_Store+"\n");
        LogUtil.info(HttpUtil.class, sb.toString());
    }

    private static HttpEntity getRequestEntity_(Map<String, Object> params) {
        HttpEntity httpEntity = null;

        if (params != null && !params.isEmpty()) {
            List<NameValuePair> fromParams = new ArrayList<NameValuePair>();
            // Adds sourice=2 to the caller's own map, so that key is still present after the call;
            // each value becomes text through String.valueOf.
            params.put("sourice", 2);
            // 封装请求参数
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                fromParams.add(new BasicNameValuePair(entry.getKey(),
                        String.valueOf(entry.getValue())));
            }

            params.containsKey("refresh_token");

            try {
                httpEntity = new UrlEncodedFormEntity(fromParams, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return httpEntity;
    }

    /**
     * Exposes the shared client; headers, cookies or a timeout changed through it apply to every
     * request.
     */
    public static AsyncHttpClient getClient() {
        return client;
    }

    /**
     * 获取服务器全路径
     */
    public static String getAbsoluteUrl(String relativeUrl) {
        String url;
        // A leading # selects a path outside the versioned API: "#/img/a.png" becomes HOST +
        // "/img/a.png", while "/user/me" becomes HOST + "/api/v1/user/me". replace strips every #,
        // not only the first, and relativeUrl must not be null.
        if (relativeUrl.startsWith("#")) {
            url = HOST + relativeUrl.replace("#", "");
        } else {
            String path = PATH.replace("{v}", "v1");
            url = HOST + path + relativeUrl;
        }

        LogUtil.info(HttpUtil.class, "url: " + url);
        return url;
    }

}
