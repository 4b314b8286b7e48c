/*
 * Enumerates login routes, each holding a fixed int from 0 to 4 that getValue returns.
 */
package com.aldator.oldpage.domain;

public enum  LoginRouter {
    ROUTER_DEFAULT(0),
    ROUTER_MAIN(1),
    ROUTER_PRE(2),
    ROUTER_SPLASH(3),
    ROUTER_LINKEDME(4);

    private final int value;

    private LoginRouter(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
