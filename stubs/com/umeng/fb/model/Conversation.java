// Stand-in for the Umeng feedback SDK (not served; no feedback server). User replies are kept here
// unsent: sync() cannot deliver them, so it never reports them as sent and no developer reply
// ever arrives.
package com.umeng.fb.model;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final List<Reply> pending = new ArrayList<>();

    public synchronized void addUserReply(String content) {
        pending.add(new Reply(content));
    }

    public synchronized void sync(SyncListener listener) {
        // Nothing can be sent or received without a server; the replies stay pending.
    }
}
