/*
 * A plan notice: its text, type, link, notify id and the bill dates it refers to.
 */
package com.aldator.oldpage.domain;

public class FishNotifyBean {
    /*
        "content": "12月10日，配置万家聚盈A基金将提前确认净值）",
        "type": 1,
        "bill_id": [
            "2016-12-30"
        ],
        "notify_id": "0bbd68ecac794127da277492939bcdcb",
        "url": ""
     */
    public String content;
    public int type;
    /**
     * This is an array because one notice can point at several bill dates.
     */
    public String[] bill_id;
    public String notify_id;
    public String url;
}
