// Stand-in for the JPush SDK (not served; no push server here). The device never registers, so the
// registration id is empty; the alias is only remembered in memory.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static volatile String alias;

    private JPushInterface() {
    }

    /**
     * Always empty here, while JPush returns the id once the device has registered.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }
}
