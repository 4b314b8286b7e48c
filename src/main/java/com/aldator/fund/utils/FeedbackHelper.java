/*
 * Keeps one shared helper that passes the user's identity to the CustService feedback client and
 * forwards feedback calls to it. The identity is built from the shared preferences uid, avatar and
 * name and from AccountService's mobile, with fallbacks for empty values, and is sent by start or
 * refresh. Every instance method is synchronized. Calls into CustService from methods without a
 * context parameter use the context stored by init or start(Context), so one of those must run
 * first. An Activity can register a listener that opens links from the feedback screen through
 * DispatchUtils.
 */
package com.aldator.fund.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.licaigc.feedback.CustMessageBean;
import com.licaigc.feedback.CustService;
import com.licaigc.feedback.CustServiceEventBean;
import com.licaigc.trace.Track;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.service.AccountService;

public class FeedbackHelper {

    private static volatile FeedbackHelper mFeedbackHelper;
    private Context context;
    private Activity listenerActivity;
    private CustService.CustServiceListener custListener;

    /**
     * Creates the single instance on first use; the class lock keeps two threads from each
     * creating one.
     */
    public static synchronized FeedbackHelper getInstance(){
       if(mFeedbackHelper == null){
           mFeedbackHelper = new FeedbackHelper();
       }
       return mFeedbackHelper;
    }

    public synchronized void init(Context context){
        this.context = context;
        start(context);
    }

    public synchronized void start(Context context){
        this.context = context;
        String uid = FundApplication.getSharedPreferences("uid");
        String avatar = FundApplication.getSharedPreferences("avatar");
        String name = FundApplication.getSharedPreferences("name");
        String mobile = AccountService.getMobile();
        // A stored name of "我" is replaced by the mobile number. After that, TextUtils.isEmpty
        // treats null and "" alike: an empty uid falls back to the tracking reference id, an empty
        // name to "匿名", and an empty mobile to "".
        if("我".equals(name)){
            name = mobile;
        }
        CustService.getInstance(context).start(TextUtils.isEmpty(uid)?Track.getRefId():uid, TextUtils.isEmpty(name)?"匿名":name, TextUtils.isEmpty(mobile)?"":mobile, avatar);
    }

    /**
     * Same identity lookup as start(Context), but it uses the stored context.
     */
    public synchronized void start(){
        String uid = FundApplication.getSharedPreferences("uid");
        String avatar = FundApplication.getSharedPreferences("avatar");
        String name = FundApplication.getSharedPreferences("name");
        String mobile = AccountService.getMobile();
        if("我".equals(name)){
            name = mobile;
        }
        CustService.getInstance(context).start(TextUtils.isEmpty(uid)?Track.getRefId():uid, TextUtils.isEmpty(name)?"匿名":name, TextUtils.isEmpty(mobile)?"":mobile, avatar);
    }

    public synchronized void openFeedback(){
        // The identity is sent again before the screen opens, so the feedback topic sees the
        // current preferences.
        start(context);
        CustService.getInstance(context).openFeedback("feedback", null, null, "请您在工作日10：30至18：30之间拨打", "4000000000","拨打");
    }

    /**
     * The mobile is saved through AccountService first, so later start and refresh calls read the
     * same value that is pushed to the client here.
     */
    public synchronized void updateMobile(String s){
        AccountService.setMobile(s);
        CustService.getInstance(context).setMobile(s);
    }

    public synchronized void updateName(String s){
        FundApplication.setSharedPreferences("name", s);
        CustService.getInstance(context).setNickName(s);
    }

    /**
     * Builds the identity the same way as start but hands it to the client's refresh.
     */
    public synchronized void refresh(){
        String uid = FundApplication.getSharedPreferences("uid");
        String avatar = FundApplication.getSharedPreferences("avatar");
        String name = FundApplication.getSharedPreferences("name");
        String mobile = AccountService.getMobile();
        if("我".equals(name)){
            name = mobile;
        }
        CustService.getInstance(context).refresh(TextUtils.isEmpty(uid)?Track.getRefId():uid, TextUtils.isEmpty(name)?"匿名":name, TextUtils.isEmpty(mobile)?"":mobile, avatar);
    }

    public synchronized void openFeedbackShortLink(String topic){
        CustService.getInstance(context).openFeedbackShortLink(topic);
    }

    /**
     * No avatar is passed in; refresh reads the stored one again.
     */
    public synchronized void updateAvatar() {
        refresh();
    }

    public synchronized int getUnReadByTopic(String topic){
       return CustService.getInstance(context).getUnReadByTopic(topic);
    }

    public synchronized void disconnectServer(){
        CustService.getInstance(context).disconnectServer();
    }

    public synchronized void connectServer(){
        CustService.getInstance(context).connectServer();
    }

    /**
     * CustService holds a single listener field, so registering replaces any earlier one.
     * handleURL opens each link from the given Activity with DispatchUtils and returns true.
     */
    public synchronized void addListener(final Activity context){
        listenerActivity = context;
        custListener = new CustService.CustServiceListener() {
            @Override
            public boolean handleURL(String s) {
                DispatchUtils.open(context, s, false, false);
                return true;
            }

            @Override
            public void onEventReceived(CustServiceEventBean eventBean) {

            }

            @Override
            public void onMessageReceived(CustMessageBean messageBean) {

            }
        };
        CustService.getInstance(context).listener = custListener;
    }

    public synchronized void removeListener(Activity context){
        // Only the Activity that registered last can unregister, and the service listener is
        // cleared only if it is still this helper's, so tearing down an older Activity leaves a
        // newer one's listener in place.
        if (listenerActivity == context) {
            if (CustService.getInstance(context).listener == custListener) {
                CustService.getInstance(context).listener = null;
            }
            listenerActivity = null;
            custListener = null;
        }
    }
}
