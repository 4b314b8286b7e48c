/*
 * Forwards analytics calls to the shared SensorsDataAPI instance: login, user-profile updates,
 * events with alternating key/value properties, page views of fragments and activities, and H5
 * tracking in a WebView. Variadic properties pass through getJSONObject, which drops null and
 * empty values before the SDK sees them. Login also stores the JPush registration id as a profile
 * property, once per id, with that fact remembered in shared preferences. The fund apply, redeem
 * and account-opening helpers build their events from StatKeys names.
 */
package com.aldator.oldpage.wrapper;

import android.text.TextUtils;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsAPIWrapper {

    /**
     * Logs in under the decimal string form of the id, then calls saveJpushId, so its profile
     * update is issued after the login call; any failure there is caught inside saveJpushId.
     */
    public static void login(long userId) {
        SensorsDataAPI.sharedInstance().login(String.valueOf(userId));
        saveJpushId();
    }

    /**
     * 设置用户属性，参数为 key, value 交替排列
     *
     * @param propertyKVArray
     */
    public static void profileSet(Object... propertyKVArray) {
        SensorsDataAPI.sharedInstance().profileSet(getJSONObject(propertyKVArray));
    }

    /**
     * 发送事件，属性参数为 key, value 交替排列
     *
     * @param eventId
     * @param propertyKVArray
     */
    public static void track(String eventId, Object... propertyKVArray) {
        // Because properties go through getJSONObject, an odd-length argument list still sends the
        // event but with no properties, and null or empty values are left out.
        SensorsDataAPI.sharedInstance().track(eventId, getJSONObject(propertyKVArray));
    }

    /**
     * A call with only an event id resolves to this overload rather than the variadic one, so no
     * property object is built.
     */
    public static void track(String eventId) {
        SensorsDataAPI.sharedInstance().track(eventId);
    }

    /**
     * 用户某一数字属性增加一个整数，如果之前没有设置，则初始值为 0
     *
     * @param name  用户数字属性名称
     * @param value 属性增加的整数
     */
    public static void profileIncrement(String name, Number value) {
        SensorsDataAPI.sharedInstance().profileIncrement(name, value);
    }

    /**
     * 用户多个数字型属性同时增加一个数字，其中 Key 为数字属性的名称，Value 为增加的数字。
     * 如果该属性之前不存在，增将创建属性，如果存在，将在原有基础上增加。
     */
    private static void profileIncrement(Map<String, Number> map) {
        SensorsDataAPI.sharedInstance().profileIncrement(map);
    }

    /**
     * 给用户的列表类型的属性，增加一个元素。
     * 如果该属性之前不存在，创建列表属性。如果存在，则对当前的列表追加该字符串。
     */
    public static void profileAppend(String name, String value) {
        SensorsDataAPI.sharedInstance().profileAppend(name, value);
    }

    /**
     * 给用户的列表类型的属性，增加一个或多个元素。
     * 如果该属性之前不存在，创建列表属性。如果存在，则对当前的列表追加多个元素。
     */
    private static void profileAppend(String name, Set<String> value) {
        SensorsDataAPI.sharedInstance().profileAppend(name, value);
    }

    /**
     * 记录 fragment 页面浏览
     * @param fragment
     */
    public static void trackViewScreenFragment(BaseFragment fragment) {
        // A JSONException raised while reading the properties or recording the view is printed and
        // not rethrown, so callers never see it.
        try {
            SensorsDataAPI.sharedInstance().trackViewScreen(fragment.getScreenUrl(), fragment.getTrackProperties());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录 activity 页面浏览
     * @param fragmentActivity
     */
    public static void trackViewScreen(BaseFragmentActivity fragmentActivity) {
        try {
            SensorsDataAPI.sharedInstance().trackViewScreen(fragmentActivity.getScreenUrl(), fragmentActivity.getTrackProperties());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存极光推送id
     */
    public static void saveJpushId(){
        try {
            // The registration id itself is the preferences key, so each distinct id is sent once;
            // an id already flagged true, or an empty one, is skipped.
            String jpushId = JPushInterface.getRegistrationID(FundApplication.appContext);
            if(!FundApplication.getSharedPreferencesBoolean(jpushId) && !TextUtils.isEmpty(jpushId)){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StatKeys.PropertyKeys.jgId, jpushId);
                SensorsDataAPI.sharedInstance().profileSet(jsonObject);
                // The flag is set only after profileSet returns, so if building or sending throws,
                // the next call tries again.
                FundApplication.setSharedPreferences(jpushId,true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public pairing helper that also filters values: ("code","001","name","","n",null,"k",0)
     * gives {code:"001",k:0}, because the empty string and null are dropped while the number 0 is
     * kept. An odd or zero length gives an empty object, a repeated key keeps its last value, and
     * a non-String key throws ClassCastException, which is caught below so that only the pairs put
     * before it remain.
     */
    public static JSONObject getJSONObject(Object... attrKV) {
        JSONObject params = new JSONObject();
        if (attrKV != null && attrKV.length > 0 && attrKV.length % 2 == 0) {
            try {
                for (int i = 0; i < attrKV.length; i++) {
                    String key = (String) attrKV[i];
                    Object value = attrKV[++i];
                    if (value != null && !"".equals(value)) {
                        if(value instanceof CharSequence){
                            // The equals check above matches only an empty String; this length
                            // test also drops other empty CharSequences such as an empty
                            // StringBuilder.
                            if(((CharSequence)value).length() != 0){
                                params.put(key, value);
                            }

                        }else{
                            params.put(key, value);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }


    public static void fundApply(String name, String code, boolean dingTou, String msg){
        // dingTou picks which of the two literal labels is sent as apply_type; a null or empty msg
        // is dropped from the properties instead of being sent.
        String apply_type = dingTou ? "定投" : "申购";
        SensorsAPIWrapper.track(StatKeys.EventNames.FundApply, StatKeys.PropertyKeys.code, code, StatKeys.PropertyKeys.name, name, StatKeys.PropertyKeys.apply_type, apply_type, StatKeys.PropertyKeys.msg, msg);
    }

    public static void fundRedeem(String name, String code, String msg){
        SensorsAPIWrapper.track(StatKeys.EventNames.FundRedeem, StatKeys.PropertyKeys.code, code, StatKeys.PropertyKeys.name, name, StatKeys.PropertyKeys.msg, msg);
    }

    public static void openAccount(boolean success, String msg){
        // success is autoboxed to a Boolean, which is not a CharSequence, so it is always
        // included, even when false.
        SensorsAPIWrapper.track(StatKeys.EventNames.ApplyAccountResult, StatKeys.PropertyKeys.success, success, StatKeys.PropertyKeys.msg, msg);
    }

    //静态H5埋点
    public static void showUpWebView(WebView webView,boolean webViewJavascriptBridgeEnabled,boolean webViewJavascriptBridgeEnabled1){
        SensorsDataAPI.sharedInstance().showUpWebView(webView,webViewJavascriptBridgeEnabled,webViewJavascriptBridgeEnabled1);
    }
}
