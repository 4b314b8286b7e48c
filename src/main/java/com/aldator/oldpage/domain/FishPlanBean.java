package com.aldator.oldpage.domain;

/**
 * 小鱼计划
 */
public class FishPlanBean extends ReceiveHeader {
    /*
        "rate_type": "浮动发生费率：",
        "data": {
            "bf": {
                "purchase_status": "NOT_OPEN",
                "serial": 14
            },
            "is_open_notify": true,
            "is_over_date": false,
            "rate_value": "",
            "purchase_toast": "增期计划其实跟指剑计划是同一个意思，我们开发出增期计划主要是要找个“置身事外”的办法，^_^~"
        },
        "notify": {
            "content": "12月10日，配置万家聚盈A基金将提前确认净值）",
            "type": 1,
            "bill_id": [
                "2016-12-08"
            ],
            "notify_id": "0bbd68ecac794127da277492939bcdcb",
            "url": ""
        }
     */
    public String rate_type;
    public String rate_value;
    public String purchase_toast;
    public boolean is_over_date;
    public boolean is_open_notify;

    public FishPlanDetailBean bf;
    public FishNotifyBean notify;
    /**
     * The same class serves as the outer response and as data: bf, is_open_notify and the rate
     * fields sit on data, notify on the outer one.
     */
    public FishPlanBean data;
}
