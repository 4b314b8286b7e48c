/*
 * Enumerates login routing targets, each bound to a fixed int code from 0 to 4 that getValue
 * returns.
 */
package com.aldator.fund.domain.network;

public enum LoginRouter {
    ROUTER_DEFAULT(0),  //默认，分享首页
    ROUTER_MAIN(1), //首页
    ROUTER_PRE(2),  //推荐关注页
    ROUTER_SPLASH(3),  //开场讯
    ROUTER_LINKEDME(4);  //LinkedMe

    private final int value;

    LoginRouter(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
