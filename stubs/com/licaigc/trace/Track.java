// The maker's own library com.licaigc (written from its callers): install reference id and the
// app's business events. There is no tracking server here, so events are written to the log only.
package com.licaigc.trace;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class Track {
    private static final String TAG = "Track";
    private static final String PREFS = "licaigc_track";
    private static final String KEY_REF_ID = "ref_id";
    private static String refId;

    private Track() {
    }

    /**
     * A random id made once per install and kept in preferences (in memory only if no application
     * context can be found), used as an anonymous reference for this device.
     */
    public static synchronized String getRefId() {
        if (refId != null) {
            return refId;
        }
        Context context = applicationContext();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String saved = prefs.getString(KEY_REF_ID, null);
            if (saved == null || saved.isEmpty()) {
                saved = newId();
                prefs.edit().putString(KEY_REF_ID, saved).apply();
            }
            refId = saved;
        } else {
            refId = newId();
        }
        return refId;
    }

    public static void onActivate(String url, String uid) {
        Log.i(TAG, "activate uid=" + uid + " url=" + url + " ref=" + getRefId());
    }

    public static void onLogin(String uid) {
        Log.i(TAG, "login uid=" + uid);
    }

    public static void onRegist(String uid) {
        Log.i(TAG, "register uid=" + uid);
    }

    public static void onLogout(String uid) {
        Log.i(TAG, "logout uid=" + uid);
    }

    public static void onPurchase(String uid, String code, double fee, double amount, boolean success) {
        Log.i(TAG, "purchase uid=" + uid + " code=" + code + " fee=" + fee + " amount=" + amount
                + " success=" + success);
    }

    public static void onRedeem(String uid, String code, double fee, double amount, boolean success) {
        Log.i(TAG, "redeem uid=" + uid + " code=" + code + " fee=" + fee + " amount=" + amount
                + " success=" + success);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static Context applicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Context ? (Context) app : null;
        } catch (Exception e) {
            return null;
        }
    }
}
