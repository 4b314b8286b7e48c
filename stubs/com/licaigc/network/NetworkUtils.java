// The maker's own library com.licaigc (written from its callers): builds the X-Device-Info request
// header value describing this device.
package com.licaigc.network;

import android.os.Build;

public class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * "os=android;os_version=..;sdk=..;brand=..;model=..;device_id=..". Values are reduced to
     * printable ASCII without ';' or '=', since an HTTP header value must not carry anything else.
     */
    public static String getXDeviceInfo(String deviceId) {
        return "os=android"
                + ";os_version=" + clean(Build.VERSION.RELEASE)
                + ";sdk=" + Build.VERSION.SDK_INT
                + ";brand=" + clean(Build.BRAND)
                + ";model=" + clean(Build.MODEL)
                + ";device_id=" + clean(deviceId);
    }

    private static String clean(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            sb.append(c >= 0x20 && c < 0x7f && c != ';' && c != '=' ? c : '_');
        }
        return sb.toString().trim();
    }
}
