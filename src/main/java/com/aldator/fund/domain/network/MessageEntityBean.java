/*
 * A list of MessageBean entries together with an int since_id.
 */
package com.aldator.fund.domain.network;

import java.util.List;

public class MessageEntityBean {
    public int since_id;
    public List<MessageBean> messages;
}
