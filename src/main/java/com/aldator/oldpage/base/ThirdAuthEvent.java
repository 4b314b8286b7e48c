/*
 * Carries a third-party login result: provider type, success flag and code.
 */
package com.aldator.oldpage.base;

public class ThirdAuthEvent {
    public static final int WECHAT = 1;
    public boolean success;
    public int type;
    public String code;

    public ThirdAuthEvent(int type) {
        this.type = type;
    }
}
