/*
 * Wraps the Sensors Data analytics SDK singleton in static helpers that build event and
 * user-profile properties and forward them. Most helpers turn an alternating key/value varargs
 * list into a JSONObject through getJSONObject before calling track or profileSet. Login links the
 * SDK to the numeric user id, then records the JPush registration id at most once per id, using a
 * boolean preference keyed by that id as the marker. The screen-view helpers read the URL and
 * properties from the activity or fragment and skip the call when either is null.
 */
package com.aldator.fund.utils.wrapper;

import android.text.TextUtils;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.aldator.fund.app.Constants;
import com.aldator.fund.app.FundApp;
import com.aldator.fund.ui.base.BaseActivity;
import com.aldator.fund.ui.base.BaseFragment;
import com.aldator.fund.utils.SPUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsAPIWrapper {

    /**
     * 登录匿名 ID 与登录 ID 关联
     *
     * @param loginId 当前用户唯一标识
     */
    public static void login(long loginId) {
        SensorsDataAPI.sharedInstance().login(String.valueOf(loginId));
        // Runs after login, so the jgId profile property is set while the new login id is active.
        saveJpushId();
    }

    /**
     * 修改用户属性
     *
     * @param keyAndValue key为属性名称（字符串类型），value为属性值
     */
    public static void profileSet(Object... keyAndValue) {
        SensorsDataAPI.sharedInstance().profileSet(getJSONObject(keyAndValue));
    }

    /**
     * 跟踪一个事件
     *
     * @param eventName 事件的名称。
     */
    public static void track(String eventName) {
        SensorsDataAPI.sharedInstance().track(eventName);
    }

    /**
     * The pairs go through getJSONObject, so null or empty-string values are dropped, and an
     * odd-length list sends the event with no properties (or throws in debug builds).
     */
    public static void track(String eventName, Object... keyAndValue) {
        SensorsDataAPI.sharedInstance().track(eventName, getJSONObject(keyAndValue));
    }

    /**
     * 增加用户属性
     *
     * @param property 　用户属性名称
     * @param value    　用户属性值
     */
    public static void profileIncrement(String property, Number value) {
        SensorsDataAPI.sharedInstance().profileIncrement(property, value);
    }

    // 增加多个用户属性
    private static void profileIncrement(Map<String, Number> properties) {
        SensorsDataAPI.sharedInstance().profileIncrement(properties);
    }

    /**
     * 追加用户属性
     *
     * @param property 用户属性名称
     * @param value    用户属性值
     */
    public static void profileAppend(String property, String value) {
        SensorsDataAPI.sharedInstance().profileAppend(property, value);
    }

    // 追加用户属性
    private static void profileAppend(String key, Set<String> value) {
        SensorsDataAPI.sharedInstance().profileAppend(key, value);
    }

    public static void trackViewScreenFragment(BaseFragment fragment) {
        try {
            final String ScreenUrl = fragment.getScreenUrl();
            final JSONObject properties = fragment.getTrackProperties();

            // Both values must be non-null, otherwise the screen view is not tracked; a
            // JSONException from building the properties is only printed.
            if (ScreenUrl != null && properties != null) {
                SensorsDataAPI.sharedInstance().trackViewScreen(ScreenUrl, properties);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackViewScreen(BaseActivity activity) {
        try {
            final String ScreenUrl = activity.getScreenUrl();
            final JSONObject properties = activity.getTrackProperties();

            if (ScreenUrl != null && properties != null) {
                SensorsDataAPI.sharedInstance().trackViewScreen(ScreenUrl, properties);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void saveJpushId() {
        try {
            String jpushId = JPushInterface.getRegistrationID(FundApp.context);
            // The registration id itself is the preference key, so a changed id is sent again,
            // while an id already marked true is skipped.
            boolean isSave = SPUtils.INSTANCE.getBooleanValue(jpushId, false);
            // An empty id skips both the send and the marker write, so a later call can retry once
            // the id is available.
            if (!isSave && !TextUtils.isEmpty(jpushId)) {
                JSONObject properties = new JSONObject();
                properties.put("jgId", jpushId);
                SensorsDataAPI.sharedInstance().profileSet(properties);
                // The marker is written only after profileSet returns, so an exception before this
                // line leaves the id unmarked.
                SPUtils.INSTANCE.setKeyValue(jpushId, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys at even indices are cast to String; a non-String key throws ClassCastException, which
     * is caught, leaving only the pairs added before it. Example: ("code","001","name","","n",3)
     * gives {"code":"001","n":3}.
     */
    public static JSONObject getJSONObject(Object... keyAndValue) {
        final JSONObject jsonObject = new JSONObject();

        if (keyAndValue != null && keyAndValue.length > 0) {
            if (keyAndValue.length % 2 == 0) {
                try {
                    for (int i = 0; i < keyAndValue.length; i++) {
                        final String key = (String) keyAndValue[i];
                        // The pre-increment consumes the value slot, so the loop's own i++ lands
                        // on the next key.
                        final Object value = keyAndValue[++i];
                        if (value != null && !"".equals(value)) {
                            // The "" check above only matches String; this also drops other empty
                            // CharSequence values such as an empty StringBuilder.
                            if (value instanceof CharSequence) {
                                if (((CharSequence) value).length() == 0)
                                    continue;
                            }
                            jsonObject.put(key, value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An odd count throws only in debug builds; otherwise an empty object is returned.
                if (Constants.INSTANCE.getIS_DEBUG()) {
                    throw new RuntimeException("variables 参数匹配错误！key value必须配对！");
                }
            }
        }

        return jsonObject;
    }

    /*埋点统一定义*/

    /**
     * 申购和定投事件
     *
     * @param fundName 基金名称
     * @param fundCode 基金代码
     * @param isFixed  是否是定投
     * @param status   成功 or 失败
     */
    public static void fundApply(String fundName, String fundCode, boolean isFixed, String status) {
        track("FundApply",
                "code", fundCode,
                "name", fundName,
                "apply_type", isFixed ? "定投" : "申购",
                "msg", status);
    }

    /**
     * 赎回
     *
     * @param fundName 基金名称
     * @param fundCode 基金代码
     */
    public static void fundRedeem(String fundName, String fundCode, String status) {
        track("FundRedeem",
                "code", fundCode,
                "name", fundName,
                "msg", status);
    }

    /**
     * 开户
     *
     * @param isSuccess 是否成功
     */
    public static void openAccount(boolean isSuccess, String msg) {
        track("ApplyAccountResult",
                "success", isSuccess,
                "msg", msg);
    }


    public static void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
        SensorsDataAPI.sharedInstance().showUpWebView(webView, isSupportJellyBean, enableVerify);
    }


}
