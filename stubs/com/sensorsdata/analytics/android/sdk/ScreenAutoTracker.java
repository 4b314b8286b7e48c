// Stand-in for the SensorsData analytics SDK (not served): the screen-tracking interface that
// activities and fragments implement.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public interface ScreenAutoTracker {
    String getScreenUrl();

    JSONObject getTrackProperties() throws JSONException;
}
