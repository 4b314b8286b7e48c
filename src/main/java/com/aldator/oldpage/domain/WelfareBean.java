/*
 * One coupon entry: id, type, name, money, status, start and expire times, channel, use condition
 * and reason fields, all strings.
 */
package com.aldator.oldpage.domain;

public class WelfareBean {
    public String channel;
    public String reason_type;
    public String use_condition;
    public String name;
    public String expire_time;
    public String coupon_id;
    public String money;
    public String reason;
    public String status;
    public String start_time;
    public String coupon_type;
}
