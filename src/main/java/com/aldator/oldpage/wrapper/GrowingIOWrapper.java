/*
 * Offers static user-id and event-tracking entry points that take an event id, an optional number
 * and alternating key/value attributes, plus a private helper that pairs such attributes into a
 * JSONObject.
 */
package com.aldator.oldpage.wrapper;

import org.json.JSONObject;

public class GrowingIOWrapper {

    public static void setUserId(String userId) {
    }

    public static void clearUserId(){
    }

    public static void track(String eventId) {
    }

    public static void track(String eventId, Number num) {
    }

    public static void track(String eventId, Number num, Object... attrKV) {
    }

    public static void track(String eventId, Object... attrKV) {
    }

    private static JSONObject getJSONObject(Object[] attrKV) {
        JSONObject params = new JSONObject();
        // Only an even, nonzero length is paired: ("a",1,"b",2) gives {a:1,b:2}, while ("a",1,"b")
        // gives an empty object.
        if (attrKV != null && attrKV.length > 0 && attrKV.length % 2 == 0) {
            try {
                for (int i = 0; i < attrKV.length; i++) {
                    String key = (String) attrKV[i];
                    // The prefix ++i moves to the value, so the loop's own i++ then lands on the
                    // next key.
                    params.put(key, attrKV[++i]);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

}
