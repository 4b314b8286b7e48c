package com.aldator.fund.domain.network;

/**
 * A name and code pair; both are plain strings with no format check.
 */
public class HotFundBean {
    public String name;
    public String code;
}
