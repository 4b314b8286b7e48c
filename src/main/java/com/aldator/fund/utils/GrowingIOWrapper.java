/*
 * Provides event-tracking entry points for a user id and for events with an optional numeric value
 * and attributes; each public method returns without acting. A private helper turns alternating
 * key and value arguments into a JSONObject.
 */
package com.aldator.fund.utils;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class GrowingIOWrapper {

    /**
     * Reads the values as key, value pairs, advancing i twice per pass, so {"a", 1, "b", 2} gives
     * {"a":1,"b":2}. Null, empty or odd-length input yields an empty object, and a non-String key
     * stops filling at that pair.
     */
    @NonNull
    private static JSONObject getJSONObject(Object[] values) {
        JSONObject jObj = new JSONObject();
        if (values != null && values.length > 0 && values.length % 2 == 0) {
            try {
                for (int i = 0; i < values.length; i++) {
                    jObj.put((String) values[i], values[++i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jObj;
    }

    public static void setUserId(String uid) {
    }

    public static void clearUserId() {
    }

    public static void track(String eventKey) {
    }

    public static void track(String eventKey, Number eventValue) {
    }

    public static void track(String eventKey, Object... attributes) {
    }

    public static void track(String eventKey, Number eventValue, Object... attributes) {
    }
}
