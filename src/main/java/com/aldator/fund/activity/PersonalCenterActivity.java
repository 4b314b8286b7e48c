/*
 * Shows the personal center screen. It has a masked phone number, an avatar, the fund trading
 * account state, a remaining card count and a feedback dot, plus rows that open web pages,
 * sharing, feedback and logout. setUpView starts three separate requests: getMe for the profile,
 * getAccountMe for the account-open state and getSTCard for card data. Their callbacks update
 * views and fill fields such as isOpen, data and mStCardBean, which onClick reads later. Integer
 * flags from EventBus and the isNeedRefresh flag, checked in onResume, start new fetches, and
 * logout clears stored login state before returning to MainActivity.
 */
package com.aldator.fund.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.licaigc.trace.Track;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.AccountTradeBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetAccountTradeBean;
import com.aldator.fund.domain.network.GetUserBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.domain.network.STCardBean;
import com.aldator.fund.domain.network.UserBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;
import com.aldator.fund.network.service.OpenAccountService;
import com.aldator.fund.network.service.TradeFundService;
import com.aldator.fund.network.service.UserService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.trade.account.FundDealAccountActivity;
import com.aldator.fund.trade.account.RealNameActivity;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.FeedbackHelper;
import com.aldator.fund.utils.GrowingIOWrapper;
import com.aldator.fund.utils.ImageUtils;
import com.aldator.oldpage.utils.SharePopupUtil;
import com.aldator.fund.utils.SocialKit;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class PersonalCenterActivity extends BaseFragmentActivity implements View.OnClickListener{
    @BindView(R.id.title_item_back)
    TextView mBackTV;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.personal_rl_logout)
    RelativeLayout mLogoutRl;
    @BindView(R.id.personal_rl_about)
    RelativeLayout mAboutRl;
    @BindView(R.id.personal_rl_share)
    RelativeLayout mShareRl;

    @BindView(R.id.personal_iv_personal)
    ImageView mPersonalIv;
    @BindView(R.id.personal_tv_fund_transaction_account)
    TextView mTransactionAccountTv;
    @BindView(R.id.personal_rl_fund_transaction_account)
    RelativeLayout mTransactionAccountRl;
    @BindView(R.id.personal_rl_account)
    RelativeLayout mAccountSettingRl;
    @BindView(R.id.personal_rl_welfare)
    RelativeLayout mWelfareRl;
    @BindView(R.id.personal_rl_feedback)
    RelativeLayout mFeedbackRl;
    @BindView(R.id.personal_rl_help)
    RelativeLayout mHelpRl;
    @BindView(R.id.personal_rl_fish)
    RelativeLayout mFishRl;
    @BindView(R.id.personal_rl_bank)
    RelativeLayout personal_rl_bank;
    @BindView(R.id.personal_tv_mobile)
    TextView mMobileTv;
    @BindView(R.id.personal_tv_account)
    TextView mAccountTv;
    @BindView(R.id.tv_target_card)
    TextView tvTargetCard;

    private String avatar;
    private String nickname;
    private String mobile;
    /**
     * Set to 1 once getAccountMe sees a non-zero puze_id, otherwise 0. onClick uses it to pick
     * RealNameActivity or FundDealAccountActivity, and passes isOpen == 1 to FundWelfareActivity.
     */
    private int isOpen = 0;
    /**
     * The three share fields are reloaded from string resources on each sharePopup call and read
     * by its platform callbacks.
     */
    private String share_title;
    private String share_content;
    private String share_url;
    /**
     * Account data from the last successful getAccountMe, possibly null. It is passed to
     * FundDealAccountActivity when isOpen is 1.
     */
    private AccountTradeBean data;
    /**
     * Card data from getSTCard. It stays null until that request succeeds, so the card, bank and
     * fish rows do nothing before then.
     */
    private STCardBean mStCardBean;
    /**
     * Created on first use by showLoading and reused for every later show.
     */
    private LoadingDialogFragment fragment;
    @BindView(R.id.tv_doubi_center)
    View mDoubiView;
    @BindView(R.id.feedback_iv_dot)
    ImageView feedbackDotIv;
    /**
     * Set before opening a page that may change card or account state. onResume then fetches both
     * once and clears it.
     */
    private boolean isNeedRefresh;

    /**
     * Registers with EventBus here and unregisters in onDestroy, so integer flags reach
     * onEventMainThread for the whole lifetime of the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_center);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers each posted Integer here on the main thread. Flag 9 reloads the profile,
     * and 10, 16 or 33 reload the account state without the loading dialog. Any other value,
     * including the 23 that logout posts, is ignored.
     */
    public void onEventMainThread(Integer flag){
        if (flag == 9){
            getMe();
        }else if (flag == 10
                || flag == 16
                || flag == 33){
            getAccountMe(false);
        }
    }

    /**
     * A reply with success and data stores avatar, name and mobile in fields and in shared
     * preferences. It also sets the lock flag to the uid plus "_key", e.g. uid 42 gives "42_key",
     * and then redraws the header through setData.
     */
    private void getMe() {
        UserService.GetMe(new DefaultHttpResponseHandler<GetUserBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, GetUserBean info) {
                UserBean dataInfo = info.data;
                if (info.success && dataInfo != null){
                    avatar = dataInfo.avatar;
                    nickname = dataInfo.name;
                    mobile = dataInfo.mobile;
                    FundApplication.setSharedPreferences("token",dataInfo.uid);
                    FundApplication.setSharedPreferences("uid",dataInfo.uid);
                    FundApplication.setSharedPreferences("name", dataInfo.name);
                    FundApplication.setSharedPreferences("avatar", dataInfo.avatar);
                    FundApplication.setSharedPreferences("can_login",dataInfo.can_login);
                    FundApplication.setSharedPreferences("isBound", dataInfo.can_login);
                    FundApplication.setLockFlag(dataInfo.uid +"_key");
					AccountService.setMobile(dataInfo.mobile);
                    // setData reads the avatar and mobile fields set just above, so it must run
                    // after them.
                    setData();
                }else {
                    // Signed-out defaults: empty token, uid and avatar, the placeholder name
                    // "请登录/注册", and can_login false. The lock flag becomes "lock_key".
                    FundApplication.setSharedPreferences("token","");
                    FundApplication.setSharedPreferences("uid","");
                    FundApplication.setSharedPreferences("name","请登录/注册");
                    FundApplication.setSharedPreferences("avatar","");
                    FundApplication.setSharedPreferences("can_login",false);
                    FundApplication.setSharedPreferences("isBound",true);
                    FundApplication.setLockFlag("lock_key");
                }
            }
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Only an error that reports success false resets the stored login values. A null
                // error leaves them as they were.
                if (error != null && !error.success){
                    FundApplication.setSharedPreferences("token","");
                    FundApplication.setSharedPreferences("uid","");
                    FundApplication.setSharedPreferences("name","请登录/注册");
                    FundApplication.setSharedPreferences("avatar","");
                    FundApplication.setSharedPreferences("can_login",false);
                    FundApplication.setSharedPreferences("isBound",true);
                    Iterator iter = error.messages.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        String val = "";
                        ArrayList<String> valA = (ArrayList<String>) entry.getValue();
                        if (valA != null && valA.size() > 0) {
                            for (String list : valA) {
                                val += list + "\n";
                            }
                        }
                    }
                }
            }
        });
    }



    @Override
    protected void findViewId() {
        // Fills every @BindView field. Each view field is null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        // Sets the title and starts the three requests. Only getAccountMe shows the loading
        // dialog, and the callbacks may arrive in any order because each one updates its own
        // views.
        mTitleTv.setText(R.string.message_account);
        getMe();
        getAccountMe(true);
        getSTCard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches card and account state again after returning from a page opened with
        // isNeedRefresh set. The profile is not fetched again here.
        if (isNeedRefresh){
            getSTCard();
            getAccountMe(false);
            isNeedRefresh = false;
        }
    }

    /**
     * Loads card data. On success the count is shown as "剩余" + st_card_num + "次", so 3 gives
     * "剩余3次".
     */
    private void getSTCard() {
        TradeFundService.getSTCard(new DefaultHttpResponseHandler<STCardBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, STCardBean info) {
                // A null reply or null data leaves mStCardBean and the views unchanged, and a
                // failed request is ignored.
                if (info != null && info.data != null){
                    mStCardBean = info.data;
                    tvTargetCard.setText("剩余" + mStCardBean.st_card_num + "次");
                    // The bank row is hidden when there is no open_pay_bank_url. Nothing in this
                    // method makes it visible again.
                    if (TextUtils.isEmpty(mStCardBean.open_pay_bank_url)){
                        personal_rl_bank.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }
        });
    }

    /**
     * isShow decides whether the loading dialog appears, and onFinish dismisses it under the same
     * flag. Refreshes started with false never touch the dialog.
     */
    private void getAccountMe(final boolean isShow) {
        if (isShow)
            showLoading();
        OpenAccountService.acconutMe(new DefaultHttpResponseHandler<GetAccountTradeBean>() {
            @Override
            public void onFinish() {
                if (isShow)
                    dismissLoading();
            }
            @Override
            public void onSuccess(int statusCode, GetAccountTradeBean info) {
                if (info.success) {
                    data = info.data;
                    // A non-zero puze_id marks the account as opened. Null data, a puze_id of 0 or
                    // a reply without success all count as not opened.
                    if (data != null && data.puze_id != 0) {
                        Constants.FundRiskRating = data.risk_ability;
                        mTransactionAccountTv.setText("已开通");
                        isOpen = 1;
                        AccountService.setOpenAccount(true);
                        // puze_id is stored as text, so 1024 becomes "1024".
                        AccountService.setpuzeId(data.puze_id + "");
                        AccountService.setUserName(data.user_name);
                        AccountService.setConfirmed(data.is_confirmed);
                    } else {
                        mTransactionAccountTv.setText("未开通");
                        isOpen = 0;
                        AccountService.setOpenAccount(false);
                    }
                }else {
                    mTransactionAccountTv.setText("未开通");
                    isOpen = 0;
                    AccountService.setOpenAccount(false);
                }
            }
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // For each map entry with a non-empty list, the lines are joined with newlines and
                // the last newline is cut. For ["a","b"], val becomes "a\nb\n" with length 4, and
                // substring(0,3) shows "a\nb". Each such entry gives its own message.
                if (error != null && !error.success) {
                    Iterator iter = error.messages.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        String val = "";
                        ArrayList<String> valA = (ArrayList<String>) entry.getValue();
                        if (valA != null && valA.size() > 0) {
                            for (String list : valA) {
                                val += list + "\n";
                            }
                            int len = val.length();
                            if (len > 0) {
                                showMessage(val.substring(0, len - 1));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Masks the mobile by keeping the first three characters and everything from index 7, with
     * "****" between them. For example, 13812345678 gives "138" + "****" + "5678". A value of
     * seven characters or fewer leaves the text view as it was.
     */
    private void setData() {
        if (mobile != null){
            if (mobile.length() > 7){
                String prefixStr = mobile.substring(0, 3);
                String lastStr = mobile.substring(7, mobile.length());
                String showMobile = prefixStr + "****" + lastStr;
                mMobileTv.setText(showMobile);
            }
        }
        // The avatar is drawn round, with icon_default as the placeholder. It is skipped while the
        // URL or the image view is null.
        if (avatar != null && mPersonalIv != null){
            ImageUtils.showImage(mPersonalIv,avatar,R.drawable.icon_default,new CircleCrop());
        }

        // The dot shows while the "feedback" topic has unread items. Opening feedback in onClick
        // hides it.
        if (FeedbackHelper.getInstance().getUnReadByTopic("feedback") > 0){
            feedbackDotIv.setVisibility(View.VISIBLE);
        }else {
            feedbackDotIv.setVisibility(View.GONE);
        }

    }

    /**
     * Sends every clickable row to onClick. rl_target_card has no bound field and is looked up
     * directly, so if the layout lacks it, findViewById returns null and the call throws.
     */
    @Override
    protected void setListener() {
        mBackTV.setOnClickListener(this);

        mTransactionAccountRl.setOnClickListener(this);
        mLogoutRl.setOnClickListener(this);
        mAboutRl.setOnClickListener(this);
        mShareRl.setOnClickListener(this);
        mWelfareRl.setOnClickListener(this);
        mFeedbackRl.setOnClickListener(this);
        mHelpRl.setOnClickListener(this);
        mAccountTv.setOnClickListener(this);
        mAccountSettingRl.setOnClickListener(this);
        mDoubiView.setOnClickListener(this);
        personal_rl_bank.setOnClickListener(this);
        mFishRl.setOnClickListener(this);
        findViewById(R.id.rl_target_card).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A new Bundle is made for every click, but only the help case fills it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.personal_rl_welfare:
                FundWelfareActivity.invoke(PersonalCenterActivity.this,isOpen == 1);
                break;
            case R.id.personal_rl_help:
                // Help opens WebActivity with "/faq" appended to Constants.HOST and a title from
                // resources.
                bundle.putString("weburl",Constants.HOST + "/faq");
                bundle.putString("title_name",getString(R.string.user_help_message));
                toIntent(WebActivity.class,bundle);
                break;
            case R.id.personal_rl_share:
                sharePopup(v);
                break;
            case R.id.personal_rl_about:
                openUrl(DispatchUtils.HOST_ABOUT_APP);
                break;
            case R.id.personal_rl_account:
            case R.id.personal_tv_account:
                openUrl(DispatchUtils.HOST_ACCOUNT_SETTING);
                break;
            case R.id.rl_target_card:
                // The card, bank and fish rows act only after getSTCard has stored a non-empty
                // URL. Card and bank also set isNeedRefresh so that onResume fetches again, but
                // fish does not.
                if (mStCardBean != null
                        && !TextUtils.isEmpty(mStCardBean.buy_card_url)
                        ){
                    isNeedRefresh = true;
                    openUrl(mStCardBean.buy_card_url);
                }
                break;
            case R.id.tv_doubi_center:
                // The doubi center and feedback need a login. Without one, the user is sent to
                // login with the pre and default routes.
                if (FundApplication.isLogin()){
                    openUrl(DispatchUtils.HOST_DOUBI_CENTER);
                }else{
                    toLogin(LoginRouter.ROUTER_PRE.getValue(),LoginRouter.ROUTER_DEFAULT.getValue());
                }
                break;
            case R.id.personal_rl_feedback:
                if (FundApplication.isLogin()){
                    FeedbackHelper.getInstance().openFeedback();
                    // The dot is hidden right away, without waiting for setData to recount unread
                    // items.
                    feedbackDotIv.setVisibility(View.GONE);
                }else {
                    toLogin(LoginRouter.ROUTER_PRE.getValue(),LoginRouter.ROUTER_DEFAULT.getValue());
                }

                break;
            case R.id.personal_rl_bank:
                if (mStCardBean != null && !TextUtils.isEmpty(mStCardBean.open_pay_bank_url)){
                    isNeedRefresh = true;
                    openUrl(mStCardBean.open_pay_bank_url);
                }
                break;
            case R.id.personal_rl_fish:
                if (mStCardBean != null && !TextUtils.isEmpty(mStCardBean.bf_fee_list_url)){
                    openUrl(mStCardBean.bf_fee_list_url);
                }
                break;

            case R.id.personal_rl_logout:
                // Logout is tried only when a network is available. Otherwise a network error
                // message is shown and the state stays as it is.
                if (isNetworkAvaiable()){
                    logout();
                }else{
                    showMessage(getString(R.string.message_network_error));
                }
                break;
            case R.id.personal_rl_fund_transaction_account:{
                // isNeedRefresh is set before leaving so that onResume reloads the account state.
                // With isOpen 0 the user goes to RealNameActivity with 7, otherwise to
                // FundDealAccountActivity with the last account data.
                isNeedRefresh = true;
                if (isOpen == 0){
                    RealNameActivity.invoke(this,7);
                }else{
                    FundDealAccountActivity.invoke(this,data);
                }

            }break;
            default:
                break;
        }
        // Reports every click to the auto-track helper after the switch, whether or not a case
        // matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only a reply with success clears local state. It resets HTTP cache and cookies, lock,
     * fingerprint, stored profile values and the wrapper's user id, then fetches the profile
     * again, posts 23 on EventBus and returns to MainActivity. A failed request only tracks the
     * failure.
     */
    private void logout() {
        UserService.logout(new DefaultHttpResponseHandler<GetUserBean>() {
            @Override
            public void onFinish() {
            }
            @Override
            public void onSuccess(int statusCode, GetUserBean info) {
                if (info.success){
                    // Reads the stored uid before it is cleared a few lines below, so this call
                    // has to stay ahead of that reset.
                    Track.onLogout(FundApplication.getSharedPreferences("uid"));
                    HttpsUtils.clearCache();
                    HttpsUtils.removeCookie();
                    showMessage("退出成功");
                    FundApplication.setLockState(null);
                    FundApplication.setFingerprintFlag(false);
                    FundApplication.setSharedPreferences("token","");
                    FundApplication.setSharedPreferences("uid","");
                    FundApplication.setSharedPreferences("name","请登录/注册");
                    FundApplication.setSharedPreferences("can_login",false);
                    FundApplication.setSharedPreferences("avatar", "");
                    AccountService.setOpenAccount(false);
                    FundApplication.setSharedPreferences("person","");
					AccountService.setMobile("");
                    AccountService.setOpenAccount(false);
                    // Restarts the feedback helper with this activity once the login values are
                    // cleared.
                    FeedbackHelper.getInstance().start(PersonalCenterActivity.this);
                    GrowingIOWrapper.clearUserId();
                    SensorsAPIWrapper.track("Logout","success",true);
                    getMe();
                    EventBus.getDefault().post(23);
                    // Closes the activities above MainActivity, which includes this screen, after
                    // the event has been posted.
                    popAllToActivity(MainActivity.class);
                }
            }
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                SensorsAPIWrapper.track("Logout","success",false);
            }
        });
    }
    /**
     * Shows the dialog only when it is not already added and the activity is not finishing.
     * Repeated calls therefore don't show it twice, and nothing is shown after finish.
     */
    public void showLoading() {
        if (fragment == null )
            fragment = LoadingDialogFragment.newInstance();

        if (!fragment.isAdded()  && !this.isFinishing()){
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, "AccountActivityloading");
        }
    }

    /**
     * dismissAllowingStateLoss lets a network callback or onPause dismiss the dialog even after
     * the instance state was saved. A plain dismiss would throw in that case.
     */
    public void dismissLoading() {
        if (fragment != null){
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the dialog whenever the screen leaves the foreground. A later getAccountMe(true)
        // shows it again.
        dismissLoading();
    }

    /**
     * Reloads the share title, content and URL from resources, then opens the popup anchored to
     * the clicked view. Each platform callback first tracks the share with its platform label,
     * then shares the same web page with the default image.
     */
    private void sharePopup(View view){
        share_title = getString(R.string.message_share_title);
        share_content = getString(R.string.message_share_content);
        share_url = getString(R.string.message_share_url);
        SharePopupUtil.sharePopup(this, view, width, share_title, new SharePopupUtil.OnCallBackListenr() {
            @Override
            public void isClickable(boolean isClickable) {


            }

            @Override
            public void qqClick() {
                SensorsAPIWrapper.track("Share","type_share","邀请好友","title_share",share_title,"platform_share","QQ好友");
                SocialKit.shareWebPage2QQ(share_title,share_url,SocialKit.DEFAULT_SHARE_IMG,share_content);
            }
            @Override
            public void weChatClick() {
                SensorsAPIWrapper.track("Share","type_share","邀请好友","title_share",share_title,"platform_share","微信好友");
                SocialKit.shareWebPage2Wechat(share_title, share_url, SocialKit.DEFAULT_SHARE_IMG, share_content);
            }

            @Override
            public void momentsClick() {
                SensorsAPIWrapper.track("Share","type_share","邀请好友","title_share",share_title,"platform_share","朋友圈");
                SocialKit.shareWebPage2Wechatmoments(share_title, share_url, SocialKit.DEFAULT_SHARE_IMG, share_content);
            }
        });
    }
}
