// The maker's own library com.licaigc (written from its callers): the customer-service client.
// It keeps the user's profile (uid, nickname, mobile, avatar) and opens the feedback page
// (CustServiceActivity) for a topic, which shows the contact hint and a button that dials the
// service phone number. There is no customer-service server here: connectServer() cannot connect,
// so `connected` stays false, no message or event arrives and nothing is unread.
package com.licaigc.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CustService {
    /** Links of this form open the feedback page; their parameters give the message to send and the phone to call. */
    public static final String SHORT_LINK = "wwk://customer_service";
    /** Whether a connection to the customer-service server is up (never, here). */
    public static volatile boolean connected = false;

    public interface CustServiceListener {
        /** A link tapped in the feedback page; return true when the app handled it. */
        boolean handleURL(String url);

        void onEventReceived(CustServiceEventBean eventBean);

        void onMessageReceived(CustMessageBean messageBean);
    }

    private static CustService instance;

    public CustServiceListener listener;

    private Context appContext;
    private String uid;
    private String nickName;
    private String mobile;
    private String avatar;
    private boolean started;
    private String lastHint;
    private String lastPhone;
    private String lastCallText;

    private CustService(Context context) {
        useContext(context);
    }

    /** The application of the latest caller (one per process on a device; a fresh one per test under Robolectric). */
    private void useContext(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized CustService getInstance(Context context) {
        if (instance == null) {
            instance = new CustService(context);
        } else if (context != null) {
            instance.useContext(context);
        }
        return instance;
    }

    public synchronized void start(String uid, String nickName, String mobile, String avatar) {
        setProfile(uid, nickName, mobile, avatar);
        started = true;
        connectServer();
    }

    /** Replaces the profile; a started session reconnects with it. */
    public synchronized void refresh(String uid, String nickName, String mobile, String avatar) {
        setProfile(uid, nickName, mobile, avatar);
        if (started) {
            connectServer();
        }
    }

    public synchronized void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public synchronized void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /** No server exists, so the connection cannot be made. */
    public synchronized void connectServer() {
        connected = false;
    }

    public synchronized void disconnectServer() {
        connected = false;
    }

    /**
     * Opens the feedback page for a topic.
     *
     * @param title    page title, or null for the default
     * @param welcome  first line shown on the page, or null for none
     * @param hint     text shown above the phone number
     * @param phone    service phone number offered for dialling
     * @param callText label of the dial button
     */
    public synchronized void openFeedback(String topic, String title, String welcome, String hint, String phone,
                                          String callText) {
        lastHint = hint;
        lastPhone = phone;
        lastCallText = callText;
        Intent intent = new Intent(appContext, CustServiceActivity.class);
        intent.putExtra(CustServiceActivity.EXTRA_TOPIC, topic);
        intent.putExtra(CustServiceActivity.EXTRA_TITLE, title);
        intent.putExtra(CustServiceActivity.EXTRA_WELCOME, welcome);
        intent.putExtra(CustServiceActivity.EXTRA_HINT, hint);
        intent.putExtra(CustServiceActivity.EXTRA_PHONE, phone);
        intent.putExtra(CustServiceActivity.EXTRA_CALL_TEXT, callText);
        if (!(appContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        appContext.startActivity(intent);
    }

    /**
     * Opens the feedback page for a SHORT_LINK link: pre_send_text is shown first, call_title and call_text above
     * call_number, confirm_text on the dial button; a missing one keeps the last page's.
     */
    public synchronized void openFeedbackShortLink(String link) {
        if (link == null || !link.startsWith(SHORT_LINK)) {
            return;
        }
        Uri uri = Uri.parse(link);
        String callTitle = uri.getQueryParameter("call_title"), callText = uri.getQueryParameter("call_text");
        String hint = callTitle == null ? callText : callText == null ? callTitle : callTitle + "\n" + callText;
        String phone = uri.getQueryParameter("call_number"), confirm = uri.getQueryParameter("confirm_text");
        openFeedback(uri.getHost(), null, uri.getQueryParameter("pre_send_text"), hint == null ? lastHint : hint,
                phone == null ? lastPhone : phone, confirm == null ? lastCallText : confirm);
    }

    /** Replies come only from the server, which does not exist here, so nothing is ever unread. */
    public synchronized int getUnReadByTopic(String topic) {
        return 0;
    }

    private void setProfile(String uid, String nickName, String mobile, String avatar) {
        this.uid = uid;
        this.nickName = nickName;
        this.mobile = mobile;
        this.avatar = avatar;
    }
}
