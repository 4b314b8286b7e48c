// Stand-in for the Umeng feedback SDK (not served, discontinued; no feedback server here). It keeps
// the user info and one conversation in memory for the process.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {
    private static final Conversation DEFAULT_CONVERSATION = new Conversation();
    private static UserInfo userInfo;

    public FeedbackAgent(Context context) {
    }

    public Conversation getDefaultConversation() {
        return DEFAULT_CONVERSATION;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    /** There is no server to upload the user info to; it stays in memory. */
    public void updateUserInfo() {
    }
}
