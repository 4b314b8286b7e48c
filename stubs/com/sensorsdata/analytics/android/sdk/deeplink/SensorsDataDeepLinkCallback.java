// Stand-in for the SensorsData analytics SDK (not served): the deep-link callback interface.
package com.sensorsdata.analytics.android.sdk.deeplink;

public interface SensorsDataDeepLinkCallback {
    void onReceive(String params, boolean success, long appAwakePassedTime);
}
