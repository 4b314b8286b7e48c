/*
 * Static helpers that forward analytics calls to the shared Sensors Data SDK instance, turning
 * alternating key/value varargs into a JSON properties object through getJSONObject. Fund apply,
 * fund redeem and account-opening results become named events built on track. Login binds the user
 * ID, then reports the push registration ID once per ID, using a shared-preference flag keyed by
 * that ID.
 */
package com.aldator.fund.wrapper;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsAPIWrapper {
    /**
     * The numeric user ID becomes the login ID as its decimal string, e.g. 42 becomes "42"; the
     * push ID is reported right after.
     */
    public static void login(long uid) {
        SensorsDataAPI.sharedInstance().login(String.valueOf(uid));
        saveJpushId();
    }

    public static void profileSet(Object...value) {
        SensorsDataAPI.sharedInstance().profileSet(getJSONObject(value));
    }

    public static void track(String event) {
        SensorsDataAPI.sharedInstance().track(event);
    }

    public static void track(String eventName, Object...properties) {
        SensorsDataAPI.sharedInstance().track(eventName, getJSONObject(properties) );
    }

    public static void profileIncrement(String key, Number value) {
        SensorsDataAPI.sharedInstance().profileIncrement(key, value);
    }

    private static void profileIncrement(Map<String, Number> properties) {
        SensorsDataAPI.sharedInstance().profileIncrement(properties);
    }

    public static void profileAppend(String key, String value) {
        SensorsDataAPI.sharedInstance().profileAppend(key, value);
    }

    private static void profileAppend(final String key, final Set<String> values) {
        SensorsDataAPI.sharedInstance().profileAppend(key, values);
    }

    /**
     * A JSONException while getting the properties is printed and swallowed, so no screen-view
     * event is sent for that call.
     */
    public static void trackViewScreenFragment(BaseFragment baseFragment) {
        try {
            SensorsDataAPI.sharedInstance().trackViewScreen(baseFragment.getScreenUrl(), baseFragment.getTrackProperties());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackViewScreen(BaseFragmentActivity activity) {
        try {
            SensorsDataAPI.sharedInstance().trackViewScreen(activity.getScreenUrl(), activity.getTrackProperties());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void saveJpushId() {
        try {
            String jpushId = JPushInterface.getRegistrationID(FundApplication.appContext);
            // The registration ID itself is the preference key, so each distinct ID is sent at
            // most once while its flag stays stored; an empty ID is skipped without being flagged.
            if (!FundApplication.getSharedPreferencesBoolean(jpushId) && !TextUtils.isEmpty(jpushId)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("jgId", jpushId);
                SensorsDataAPI.sharedInstance().profileSet(jsonObject);
                // The flag is written last, so an exception earlier in this block leaves it unset
                // and a later call tries again.
                FundApplication.setSharedPreferences(jpushId, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds a JSON object from alternating key/value arguments, skipping null or empty values.
    @NonNull
    public static JSONObject getJSONObject(Object... properties) {
        JSONObject jsonObject = new JSONObject();
        try {
            // An empty or odd-length argument list yields an empty object, e.g. ("a", 1, "b")
            // gives {}.
            if (properties != null && properties.length > 0) {
                if (properties.length % 2 == 0) {
                    for (int i = 0; i < properties.length; i += 2) {
                        // A non-String key throws ClassCastException, which the catch below
                        // swallows, so later pairs are lost while earlier ones stay: ("a", 1, 2,
                        // "x") gives {"a":1}.
                        String key = (String) properties[i];
                        Object value = properties[i + 1];
                        // Null values and empty text are left out, so ("code", "001", "msg", "")
                        // gives {"code":"001"}; numbers and booleans, including 0 and false, are
                        // kept.
                        if (value != null && !"".equals(value)) {
                            if (value instanceof CharSequence) {
                                if (((CharSequence) value).length() != 0) {
                                    jsonObject.put(key, value);
                                }
                            } else {
                                jsonObject.put(key, value);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static void fundApply(String fundName, String fundCode, boolean isDT, String msg) {
        // A null or empty code, name or msg just omits that key; apply_type is one of two fixed
        // labels picked by isDT.
        SensorsAPIWrapper.track("FundApply", "code", fundCode,
                "name", fundName,
                "apply_type", isDT ? "定投" : "申购",
                "msg", msg);
    }

    public static void fundRedeem(String fundName, String fundCode, String msg) {
        SensorsAPIWrapper.track("FundRedeem", "code", fundCode,
                "name", fundName,
                "msg", msg);
    }

    public static void openAccount(boolean success, String msg) {
        SensorsAPIWrapper.track("ApplyAccountResult", "success", success, "msg", msg);
    }

    public static void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
        SensorsDataAPI.sharedInstance().showUpWebView(webView, isSupportJellyBean,enableVerify);
    }
}
