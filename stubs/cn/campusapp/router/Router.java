// Stand-in for AndRouter (not served). Activity routes: the table keys are url patterns such as
// "activity://main?id=:{id}" or "activity://trade_fund_detail?fund_code=:i{fund_code}". A url matches a
// key when scheme, host and path agree (a path segment ":{x}" matches any segment). Pattern values
// ":{x}" (string) and ":i{x}" / ":l{x}" / ":f{x}" / ":d{x}" / ":b{x}" (int, long, float, double,
// boolean) copy the url's value into extra x; the url's other query parameters become string extras.
// Browser routes: http/https urls open with ACTION_VIEW when initBrowserRouter was called.
package cn.campusapp.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.campusapp.router.route.ActivityRoute;
import cn.campusapp.router.route.BrowserRoute;
import cn.campusapp.router.route.IRoute;
import cn.campusapp.router.router.IActivityRouteTableInitializer;

public final class Router {
    private static final String TAG = "Router";
    private static Context activityContext;
    private static final Map<String, Class<? extends Activity>> table = new LinkedHashMap<>();
    private static Context browserContext;
    private static boolean debug;

    private Router() {
    }

    public static synchronized void initActivityRouter(Context context, IActivityRouteTableInitializer initializer) {
        activityContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Map<String, Class<? extends Activity>> map = new HashMap<>();
        initializer.initRouterTable(map);
        table.putAll(map);
    }

    public static synchronized void initBrowserRouter(Context context) {
        browserContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** @return the route for url, or null when no router can open it */
    public static synchronized IRoute getRoute(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (activityContext != null && scheme != null) {
            for (Map.Entry<String, Class<? extends Activity>> e : table.entrySet()) {
                Bundle extras = match(Uri.parse(e.getKey()), uri);
                if (extras != null) {
                    if (debug) {
                        Log.d(TAG, url + " -> " + e.getValue().getName());
                    }
                    return new ActivityRoute(activityContext, url, e.getValue(), extras);
                }
            }
        }
        if (browserContext != null && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return new BrowserRoute(browserContext, url);
        }
        if (debug) {
            Log.d(TAG, "no route for " + url);
        }
        return null;
    }

    public static boolean open(String url) {
        IRoute route = getRoute(url);
        return route != null && route.open();
    }

    /** The extras for url when it matches pattern, else null. */
    private static Bundle match(Uri pattern, Uri uri) {
        if (!eq(pattern.getScheme(), uri.getScheme()) || !eq(pattern.getHost(), uri.getHost())) {
            return null;
        }
        Bundle extras = new Bundle();
        List<String> want = pattern.getPathSegments();
        List<String> got = uri.getPathSegments();
        if (want.size() != got.size()) {
            return null;
        }
        for (int i = 0; i < want.size(); i++) {
            String w = want.get(i);
            if (isParam(w)) {
                if (!put(extras, w, got.get(i))) {
                    return null;
                }
            } else if (!w.equals(got.get(i))) {
                return null;
            }
        }
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            String w = pattern.getQueryParameter(name);
            if (w != null && isParam(w)) {
                if (!put(extras, w, value)) {
                    return null;
                }
            } else {
                extras.putString(name, value);
            }
        }
        return extras;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    private static boolean isParam(String s) {
        return s.startsWith(":") && s.endsWith("}") && s.indexOf('{') > 0 && s.indexOf('{') <= 2;
    }

    /** Puts value under the name of param ":{name}" / ":T{name}" typed by T; false if it does not parse. */
    private static boolean put(Bundle extras, String param, String value) {
        int brace = param.indexOf('{');
        String name = param.substring(brace + 1, param.length() - 1);
        String type = param.substring(1, brace);
        try {
            switch (type) {
                case "i":
                    extras.putInt(name, Integer.parseInt(value));
                    break;
                case "l":
                    extras.putLong(name, Long.parseLong(value));
                    break;
                case "f":
                    extras.putFloat(name, Float.parseFloat(value));
                    break;
                case "d":
                    extras.putDouble(name, Double.parseDouble(value));
                    break;
                case "b":
                    extras.putBoolean(name, Boolean.parseBoolean(value));
                    break;
                default:
                    extras.putString(name, value);
                    break;
            }
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }
}
