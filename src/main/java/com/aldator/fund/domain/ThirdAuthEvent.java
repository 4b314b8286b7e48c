/*
 * Holds a third-party authorization result; type is fixed at construction, while code and success
 * are set later.
 */
package com.aldator.fund.domain;

public class ThirdAuthEvent {
    public static final int WECHAT = 1;
    public int type;
    public String code;
    public boolean success;
    public ThirdAuthEvent(int type) {
        this.type = type;
    }
}
