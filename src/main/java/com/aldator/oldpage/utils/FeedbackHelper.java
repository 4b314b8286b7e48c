/*
 * Keeps the customer-service SDK session in step with the signed-in user. Each identity push reads
 * uid, name and avatar from shared preferences and the mobile number from AccountService, and the
 * update methods write local storage first and the SDK second. The context given to init is kept
 * and reused by every later call, so init has to come before the methods that take no context.
 * addListener and removeListener route links tapped inside the SDK to DispatchUtils.open, for one
 * activity at a time.
 */
package com.aldator.oldpage.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.licaigc.feedback.CustMessageBean;
import com.licaigc.feedback.CustService;
import com.licaigc.feedback.CustServiceEventBean;
import com.aldator.oldpage.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.service.AccountService;

public class FeedbackHelper {

    private static volatile FeedbackHelper mFeedbackHelper;
    /**
     * Context given to init or start(Context), reused for every CustService.getInstance call.
     */
    private Context context;
    /**
     * Activity whose listener is currently installed; removeListener compares against it so that a
     * call from a replaced activity changes nothing.
     */
    private Activity listenerActivity;
    private CustService.CustServiceListener custListener;

    public static synchronized FeedbackHelper getInstance() {
        if (mFeedbackHelper == null) {
            mFeedbackHelper = new FeedbackHelper();
        }
        return mFeedbackHelper;
    }

    public boolean isConnected() {
        return CustService.connected;
    }


    public synchronized void init(Context appContext) {
        context = appContext;
        start(appContext);
    }

    /**
     * The identity falls back as follows: an empty uid becomes Constants.X_Push_Alias, an empty
     * name becomes "匿名" and a missing phone becomes an empty string, while avatar is passed as
     * read. A name of "我" is swapped for the phone first, so with no phone stored it ends as "匿名".
     */
    public synchronized void start(Context context) {
        this.context = context;
        String id = FundApplication.getSharedPreferences("uid");
        String avatar = FundApplication.getSharedPreferences("avatar");
        String name = FundApplication.getSharedPreferences("name");
        String phone = AccountService.getMobile();
        // "我" is the placeholder nickname; show the mobile number instead
        if ("我".equals(name)) {
            name = phone;
        }
        String uid = TextUtils.isEmpty(id) ? Constants.X_Push_Alias : id;
        String nickname = TextUtils.isEmpty(name) ? "匿名" : name;
        String tel = TextUtils.isEmpty(phone) ? "" : phone;

        CustService.getInstance(context)
                .start(uid, nickname, tel, avatar);
    }

    /**
     * Same identity as start(Context) but uses the stored context, so init or start(Context) must
     * have run first.
     */
    public synchronized void start() {
        String id = FundApplication.getSharedPreferences("uid");
        String avatar = FundApplication.getSharedPreferences("avatar");
        String name = FundApplication.getSharedPreferences("name");
        String phone = AccountService.getMobile();
        if ("我".equals(name)) {
            name = phone;
        }
        String uid = TextUtils.isEmpty(id) ? Constants.X_Push_Alias : id;
        String nickname = TextUtils.isEmpty(name) ? "匿名" : name;
        String tel = TextUtils.isEmpty(phone) ? "" : phone;

        CustService.getInstance(context)
                .start(uid, nickname, tel, avatar);
    }

    public synchronized void openFeedback() {

        // Sends the current identity again before opening the feedback screen, so name or phone
        // changes made since the last start are included.
        start(context);
        CustService.getInstance(context)
                .openFeedback("feedback", null, null,
                "请您在工作日10：30至18：30之间拨打", "4000000000", "拨打");

    }

    public synchronized void updateMobile(String mobile) {
        AccountService.setMobile(mobile);
        CustService.getInstance(context).setMobile(mobile);
    }

    public synchronized void updateName(String name) {
        FundApplication.setSharedPreferences("name", name);
        CustService.getInstance(context).setNickName(name);
    }

    /**
     * Builds the same identity as start but hands it to the SDK's refresh instead of its start.
     */
    public synchronized void refresh() {
        String id = FundApplication.getSharedPreferences("uid");
        String avatar = FundApplication.getSharedPreferences("avatar");
        String name = FundApplication.getSharedPreferences("name");
        String phone = AccountService.getMobile();
        if ("我".equals(name)) {
            name = phone;
        }
        String uid = TextUtils.isEmpty(id) ? Constants.X_Push_Alias : id;
        String nickname = TextUtils.isEmpty(name) ? "匿名" : name;
        String tel = TextUtils.isEmpty(phone) ? "" : phone;

        CustService.getInstance(context)
                .refresh(uid, nickname, tel, avatar);


    }


    public synchronized void openFeedbackShortLink(String shortLink) {
        CustService.getInstance(context).openFeedbackShortLink(shortLink);

    }

    /**
     * The avatar is read from the "avatar" preference inside refresh, so it must be saved there
     * before this call.
     */
    public synchronized void updateAvatar() {
        refresh();
    }

    public synchronized int getUnReadByTopic(String key) {
        return CustService.getInstance(context).getUnReadByTopic(key);
    }

    public synchronized void disconnectServer() {
        CustService.getInstance(context).disconnectServer();
    }

    public synchronized void connectServer() {
        CustService.getInstance(context).connectServer();
    }

    /**
     * Installs a new listener and replaces any earlier one; links handed over by the SDK are
     * dispatched through open from the captured activity, and returning true reports them as
     * handled.
     */
    public synchronized void addListener(final Activity context) {
        listenerActivity = context;
        custListener = new CustService.CustServiceListener() {


            @Override
            public boolean handleURL(String link) {
                DispatchUtils.open(context, link, false, false);
                return true;
            }

            @Override
            public void onEventReceived(CustServiceEventBean custServiceEventBean) {

            }

            @Override
            public void onMessageReceived(CustMessageBean custMessageBean) {

            }
        };
        CustService.getInstance(context).listener = custListener;
    }

    /**
     * Only the activity that last called addListener can clear it, and the SDK's listener is
     * cleared only while it is still this one. For example, if A adds, then B adds, then A is
     * removed, nothing changes and B keeps receiving links.
     */
    public synchronized void removeListener(Activity context) {
        if (listenerActivity == context) {
            if (CustService.getInstance(context).listener == custListener) {
                CustService.getInstance(context).listener = null;
            }
            listenerActivity = null;
            custListener = null;
        }
    }
}
