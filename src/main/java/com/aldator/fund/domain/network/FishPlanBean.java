/*
 * Plan response extending ReceiveHeader whose data field is itself a FishPlanBean, so the useful
 * fields may sit one level down.
 */
package com.aldator.fund.domain.network;

public class FishPlanBean extends ReceiveHeader {

    public FishNotifyBean notify;
    /**
     * Same type as the enclosing class, so objects can nest to any depth.
     */
    public FishPlanBean data;
    public boolean is_over_date;
    public FishPlanDetailBean bf;
    public boolean is_open_notify;
    public String rate_type;
    public String rate_value;
    public String purchase_toast;
}
