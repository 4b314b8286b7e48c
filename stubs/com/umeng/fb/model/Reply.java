// Stand-in for the Umeng feedback SDK (not served): one message of a conversation.
package com.umeng.fb.model;

public class Reply {
    public final String content;
    public final long createdAt;

    Reply(String content) {
        this.content = content;
        this.createdAt = System.currentTimeMillis();
    }
}
