/*
 * Serializable notice with text, a link, a type code and an id; bill_id holds any number of ids as
 * an array.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

public class FishNotifyBean implements Serializable {
    public String content;
    public String url;
    public String[] bill_id;
    public int type;
    public String notify_id;
}
