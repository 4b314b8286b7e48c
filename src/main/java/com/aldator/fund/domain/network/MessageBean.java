/*
 * Carries one message between the network layer and the screens; being Serializable, it can be put
 * in an Intent or Bundle.
 */
package com.aldator.fund.domain.network;

import java.io.Serializable;

/**
 * One message of notify/message; notify/message/{id} wraps the message in data. is_read is 1 once read.
 */
public class MessageBean implements Serializable {
    public int message_id;
    public int is_read;
    /**
     * Boxed, so a missing priority stays null instead of becoming 0.
     */
    public Integer priority;
    public String title;
    public String body;
    public String url;
    public String create_time;
    public MessageBean data;

    public MessageBean() {
    }

    public MessageBean(String body, String create_time, String title, String url, Integer priority,
                       int is_read, int message_id) {
        this.body = body;
        this.create_time = create_time;
        this.title = title;
        this.url = url;
        this.priority = priority;
        this.is_read = is_read;
        this.message_id = message_id;
    }
}
