package com.aldator.fund.domain.network;

/**
 * All values are strings, including money and coupon_id; reason, reason_type, coupon_type and
 * channel are absent from the sample.
 */
public class WelfareBean {

    /**
     * status : available
     * coupon_id : 1
     * start_time : 2015-09-01
     * expire_time : 2015-09-09
     * use_condition : 购清仓基金金额达到1万元时可使用
     * money : 1XX元
     * name : 惊喜1
     */
    public String status;
    public String coupon_id;
    public String start_time;
    public String expire_time;
    public String use_condition;
    public String money;
    public String name;
    public String reason;
    public String reason_type;
    public String coupon_type;
    public String channel;
}
