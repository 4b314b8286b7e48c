/*
 * Runs the app's home screen: a title bar, a footer of four tabs, and five content fragments
 * stacked in one container, of which setButtonState shows one for each valid index. setUpView
 * starts network requests for the user profile, the account-opening status and the fish-tab
 * product. It then builds the fragments with initFragment and opens the tab chosen by the launch
 * intent. User state is cached in FundApplication shared preferences and AccountService, then read
 * back to draw the avatar and the unread-message dot. Footer clicks, Integer events arriving over
 * EventBus and new intents all funnel into setButtonState. That method keeps the selection flags,
 * currentId, footer styling and fragment visibility in step.
 */
package com.aldator.fund.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.licaigc.trace.Track;
import com.mcxiaoke.packer.helper.PackerNg;
import com.microquation.linkedme.android.LinkedME;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.deeplink.SensorsDataDeepLinkCallback;
import com.aldator.fund.R;
import com.aldator.fund.activity.AccountActivity;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.db.dao.DBService;
import com.aldator.fund.domain.network.AccountTradeBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetAccountTradeBean;
import com.aldator.fund.domain.network.GetMessageEntityBean;
import com.aldator.fund.domain.network.GetUserBean;
import com.aldator.fund.domain.network.GetXFundBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.domain.network.MessageEntityBean;
import com.aldator.fund.domain.network.UserBean;
import com.aldator.fund.domain.network.XFundBean;
import com.aldator.fund.main.aip.FishPlanFragment;
import com.aldator.fund.main.aip.TabTargetFragment;
import com.aldator.fund.main.aip.XFundFragment;
import com.aldator.fund.main.fof.FOFFragment;
import com.aldator.fund.main.invest.InvestFragment;
import com.aldator.fund.main.mine.MineFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.CommService;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.fund.network.service.OpenAccountService;
import com.aldator.fund.network.service.UserService;
import com.aldator.oldpage.screen.GHScreenManager;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.service.PrivacyService;
import com.aldator.fund.utils.BadgeUtil;
import com.aldator.fund.utils.CheckWindowUtils;
import com.aldator.fund.utils.CustomLog;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.FeedbackHelper;
import com.aldator.oldpage.utils.FingerprintUtil;
import com.aldator.fund.utils.ImageUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the click listener for the title and footer views registered in setListener; onClick
 * dispatches on the view id.
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.main_title_tv_message)
    TextView mTitleMessageTv;//标题
    @BindView(R.id.home_button_iv_user)
    ImageView mFooterMineIv;
    @BindView(R.id.home_button_iv_dot)
    ImageView mFooterMineDotIv;
    @BindView(R.id.home_button_ll_user)
    LinearLayout mFooterMineLl;
    @BindView(R.id.home_button_tv_user)
    TextView mFooterMineTv;

    /**
     * The fragment shown for index 4, the 我的 tab.
     */
    private MineFragment newsFragment;
    private FragmentManager mFragmentMan;
    private InvestFragment investFragment;

    @BindView(R.id.title_rl_bg)
    RelativeLayout mTitleBgRl;
    private View mTitleView;
    /**
     * Shared by every MainActivity instance and reassigned each time findViewId runs; getMe,
     * setButtonState and the event handler null-check it before use.
     */
    public static ImageView mTitlePersonalTv;
    private FOFFragment fofFragment;
    private TabTargetFragment tabTargetFragment;
    @BindView(R.id.main_title_ibt_right)
    ImageButton mTitleRightIbt;
    @BindView(R.id.main_title_ibt_feed)
    ImageButton main_title_ibt_feed;
    @BindView(R.id.main_title_ll_personal)
    LinearLayout mTitlePersonalLl;

    /**
     * Selection flags: setButtonDefault clears them all and setButtonState sets at most one, so
     * onClick can ignore a tap on the tab already shown.
     */
    private boolean isInvest = false;
    private boolean isUser = false;
    private boolean isAIP = false;
    private boolean isFish=false;
    private boolean isFOF=false;

    @BindView(R.id.home_button_iv_aip)
    ImageView mFooterAIPIv;
    @BindView(R.id.home_button_ll_aip)
    LinearLayout mFooterAIPLl;
    @BindView(R.id.home_button_tv_aip)
    TextView mFooterAIPTv;

    @BindView(R.id.home_button_iv_fof)
    ImageView mFooterFOFIv;
    @BindView(R.id.home_button_ll_fof)
    LinearLayout mFooterFOFLl;
    @BindView(R.id.home_button_tv_fof)
    TextView mFooterFOFTv;

    @BindView(R.id.home_button_iv_fish)
    ImageView mFooterFishIv;
    @BindView(R.id.home_button_ll_fish)
    LinearLayout mFooterFishLl;
    @BindView(R.id.home_button_tv_fish)
    TextView mFooterFishTv;
    private FishPlanFragment xfundFragment;
    /**
     * Starts as an XFundFragment in initFragment and may be replaced by loadTabData; its concrete
     * class decides which fish footer icons are drawn.
     */
    private FishPlanFragment fishFragment;

    /**
     * Index of the tab last selected by setButtonState. It is reapplied after loadTabData swaps
     * the fish fragment and serves as the default in initFragment and onNewIntent; the starting 2
     * opens 小目标 on a plain launch.
     */
    private int currentId = 2;

    @Override
    public void onCreate(final Bundle arg0) {
        // The layout and the EventBus registration are both set up before the base-class onCreate
        // runs.
        setContentView(R.layout.activity_main);

        EventBus.getDefault().register(this);
        super.onCreate(arg0);
        trackInstallation();
    }

    private void trackInstallation() {
        try {
            JSONObject properties = new JSONObject();
            // A null or empty packer channel falls back to a fixed default, so a DownloadChannel
            // property is still sent.
            String channel = PackerNg.getChannel(this);
            if (channel == null || channel.equals("")) {
                channel = "m360";
            }
            if (!TextUtils.isEmpty(channel)) {
                properties.put("DownloadChannel", channel);
            }
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void findViewId() {
        // Fills the @BindView fields; the two views below carry no annotation and are looked up
        // directly.
        ButterKnife.bind(this);
        mTitleView = findViewById(R.id.main_title);
        mTitlePersonalTv = (ImageView) findViewById(R.id.main_title_iv_personal);

    }

    @Override
    protected void setUpView() {
        BadgeUtil.resetBadgeCount(FundApplication.appContext);
        // Screen width and height in pixels are published in Constants.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Constants.screen_w = dm.widthPixels;
        Constants.screen_h = dm.heightPixels;
        // getMe, getAccountMe and loadTabData answer through callbacks. loadTabData's success
        // handler uses mFragmentMan and fishFragment, so it relies on initFragment, called just
        // after, having already run.
        getMe();
        handleSensors();
        getAccountMe(); // 获取开户状态
        loadTabData();
        initFragment();
        getPushData();
        CheckWindowUtils.checkWindow(this, "INIT");
        showFingerprint();
        // Eight seconds after setup, and only if the privacy agreement was accepted, the JPush
        // alias is set to the tracking ref id. Posting on a view runs the Runnable on the main
        // thread.
        mFooterFishTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PrivacyService.getInstance().isAgree()) {
                    String refId = Track.getRefId();
                    JPushInterface.setAlias(getApplicationContext(), 11, refId);
                    CustomLog.i("Alias: " + refId);
                }
            }
        }, 8000);
    }

    private void handleSensors() {
        // Deep links reported by the Sensors SDK are opened through DispatchUtils only when the
        // scheme is non-empty and starts with http or jijindou; anything else is only logged.
        SensorsDataAPI.sharedInstance().setDeepLinkCallback(new SensorsDataDeepLinkCallback() {
            @Override
            public void onReceive(String scheme, boolean fromAppLinking, long AppLinkingParamsReadDelayTime) {
                //scheme deeplink 的链接
                Log.i("SSSSS", String.valueOf(scheme));
                if (!TextUtils.isEmpty(scheme) && (scheme.startsWith("http") || scheme.startsWith("jijindou"))) {
                    //处理跳转
                    DispatchUtils.open(MainActivity.this, scheme, false, false);
                }
            }
        });
    }

    @SuppressWarnings("static-access")
    private void getPushData() {
        Intent intent = getIntent();
        // A push launch dispatches its push_content when that is non-empty; any other launch calls
        // lock(true).
        boolean isPush = intent.getBooleanExtra("is_push", false);
        String pushContent = intent.getStringExtra("push_content");
        if (isPush) {
            if (!TextUtils.isEmpty(pushContent) && pushContent != null) {
                DispatchUtils.open(this, pushContent, true, false);
            }
        } else if (!isPush) {
            lock(true);
        }
    }

    private void showFingerprint() {
        // Offers fingerprint unlock only to a logged-in user on supported hardware, and only while
        // neither the first-time flag nor the fingerprint flag is set.
        if (!FundApplication.isLogin()) {
            return;
        }
        boolean flag = FundApplication.getFirstFingerprintFlag();
        if (flag) {
            return;
        }
        flag = FundApplication.getFingerprintFlag();
        if (flag) {
            return;
        }

        boolean isSupport = FingerprintUtil.isSupport();
        if (isSupport) {
            DialogUtils.OnTwoButtonDialog(this, "是否开启指纹解锁？", "取消", "开启", new DialogUtils.OnCommonTwoButtonClickListener() {
                // Both answers set the first-time flag that the check above reads; only 开启 goes on
                // to AccountActivity with isMain set to true.
                @Override
                public void onLeftButtonClick() {
                    FundApplication.setFirstFingerprintFlag(true);
                }

                @Override
                public void onRightButtonClick() {
                    FundApplication.setFirstFingerprintFlag(true);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMain", true);
                    toIntent(AccountActivity.class, bundle);
                }
            }).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // LinkedME is switched to immediate mode on each resume, but only after privacy consent.
        if (PrivacyService.getInstance().isAgree()) {
            LinkedME.getInstance().setImmediate(true);
        }
    }

    private void initFragment() {
        // The launch intent may carry a tab index as a string under PARAM_ID. For example, "4"
        // opens 我的. A non-numeric value throws NumberFormatException, which is ignored, and
        // currentId (2 by default) is kept.
        int target = currentId;
        try {
            String id = getIntent().getStringExtra(DispatchUtils.PARAM_ID);
            if (id != null) {
                target = Integer.parseInt(id);
            }
        } catch (NumberFormatException e) {
        } finally {
            // This runs in finally, so the fragments are created and a tab is selected whatever
            // happened while reading the id. All five fragments go into the same container, and
            // setButtonState then hides all but the chosen one.
            mFragmentMan = getSupportFragmentManager();
            tabTargetFragment = new TabTargetFragment();
            fofFragment = new FOFFragment();
            newsFragment = new MineFragment();
            investFragment = new InvestFragment();
            fishFragment = new XFundFragment();
            addFragment(tabTargetFragment);
            addFragment(fofFragment);
            addFragment(investFragment);
            addFragment(newsFragment);
            addFragment(fishFragment);
            setButtonState(target);
        }
    }

    // 添加fragment
    private void addFragment(final Fragment fragment) {
        FragmentTransaction fg_transaction = mFragmentMan.beginTransaction();
        // Skips a fragment that is already added, so the container never gets a second copy.
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, at the cost of that change not being restored.
        if (!fragment.isAdded() && fragment != null) {
            fg_transaction.add(R.id.above_layout_content, fragment);
            fg_transaction.commitAllowingStateLoss();
        }
    }

    // 移除fragment
    private void removeFragment(final Fragment fragment) {
        FragmentTransaction fg_transaction = mFragmentMan.beginTransaction();
        // Only an added fragment is removed; otherwise the transaction is left uncommitted.
        if (fragment.isAdded() && fragment != null) {
            fg_transaction.remove(fragment);
            fg_transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void setListener() {
        mTitleRightIbt.setOnClickListener(this);
        mFooterMineLl.setOnClickListener(this);
        mFooterAIPLl.setOnClickListener(this);
        mFooterFOFLl.setOnClickListener(this);// fof
        mFooterFishLl.setOnClickListener(this);
        mTitlePersonalLl.setOnClickListener(this);
        main_title_ibt_feed.setOnClickListener(this);
    }

    /**
     * Time of the last back press that showed the exit hint; it is 0 until the first press.
     */
    private long backtime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Two back presses less than 3000 ms apart exit. For example, a press at t=10000
                // records the time and shows the hint. A press at t=12500 gives 2500, clears the
                // cached mobile and open-account state, and calls popAllActivityExceptMain.
                long spaceTime = System.currentTimeMillis() - backtime;
                if (spaceTime < 3000) {
                    AccountService.setMobile("");
                    AccountService.setOpenAccount(false);
                    GHScreenManager.getInstance().popAllActivityExceptMain(null);
                } else {
                    showMessage("再按一次返回退出程序");
                    backtime = System.currentTimeMillis();
                }
                // Returning true consumes the back key, so the system does not finish the activity
                // on its own.
                return true;
        }
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        // Footer taps map to tab indexes: aip to 2, fof to 1, fish to 5 and user to 4. A tap is
        // ignored when its tab is already selected.
        switch (v.getId()) {
            case R.id.home_button_ll_aip:
                if (!isAIP) {
                    setButtonState(2);
                }
                break;
            case R.id.home_button_ll_fof:
                if (!isFOF) {
                    setButtonState(1);
                }
                break;
            case R.id.home_button_ll_fish:
                if(!isFish){
                    setButtonState(5);
                }
                break;
            case R.id.home_button_ll_user:
                if (!isUser) {
                    setButtonState(4);
                }
                break;
            case R.id.main_title_ibt_right:
                // The right title button acts only while 我的 is showing. When logged in, it opens
                // the message center and resets the icon to the no-unread image; when logged out,
                // it routes to login if the network is up.
                if (isUser) {
                    if (FundApplication.isLogin()) {
                        openUrl(DispatchUtils.HOST_MESSAGE_CENTER);
                        mTitleRightIbt.setImageResource(R.drawable.home_icon_message_background);
                    } else {
                        if (isNetworkAvaiable()) {
                            toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                        } else {
                            showMessage(getString(R.string.message_network_error));
                        }

                    }
                }
                break;
            case R.id.main_title_ll_personal:
                if (isNetworkAvaiable()) {
                    if (FundApplication.isLogin()) {
                        openUrl(DispatchUtils.HOST_ACCOUNT_CENTER);
                    } else {
                        toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                    }
                } else {
                    showMessage(getString(R.string.message_network_error));
                }
                break;
            case R.id.main_title_ibt_feed://反馈
                if (FundApplication.isLogin()) {
                    FeedbackHelper.getInstance().openFeedback();
                } else {
                    toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                }
                break;
            default:
                break;
        }
        // Runs after the switch for every clicked view, so the Sensors click event is recorded
        // whether or not anything changed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //有未读消息时显示小红点
    private void notifyTab() {
        // Without a stored uid, nothing is shown or fetched.
        String uid = FundApplication.getSharedPreferences("uid");
        if (uid == null || uid.length() <= 0) {

        } else {
            // Unread ids already in the local database are enough to show the dot. Only when none
            // are stored are messages requested from the server, saved, and the database checked
            // again.
            List<Integer> unReadMessages = DBService.getAllUnReadMessages();
            if (unReadMessages != null && unReadMessages.size() > 0 && FundApplication.isLogin()) {
                mFooterMineDotIv.setVisibility(View.VISIBLE);
                mTitleRightIbt.setImageResource(R.drawable.home_icon_message_prompt_background);
            } else {

                CommService.message("20", "", new DefaultHttpResponseHandler<GetMessageEntityBean>() {
                    @Override
                    public void onSuccess(int statusCode, GetMessageEntityBean getMessageEntityBean) {
                        if (getMessageEntityBean.success) {
                            MessageEntityBean messageEntityBean = getMessageEntityBean.data;
                            if (messageEntityBean != null) {
                                DBService.saveMessages(messageEntityBean.messages);
                            }
                            List<Integer> latestUnReadMessages = DBService.getAllUnReadMessages();
                            if (latestUnReadMessages != null && latestUnReadMessages.size() > 0 && FundApplication.isLogin()) {
                                mFooterMineDotIv.setVisibility(View.VISIBLE);
                                mTitleRightIbt.setImageResource(R.drawable.home_icon_message_prompt_background);
                            } else {
                                mFooterMineDotIv.setVisibility(View.INVISIBLE);
                                mTitleRightIbt.setImageResource(R.drawable.home_icon_message_background);
                            }

                        }
                    }

                    // A failed request leaves the dot and the icon as they were.
                    @Override
                    public void onFailure(int statusCode, ErrorInfo error) {
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }
    }

    private void getMessage() {

        // Unlike notifyTab, this reads only the local database and sets both states, so it can
        // also hide the dot; showing the dot also requires a login.
        List<Integer> unReadMessages = DBService.getAllUnReadMessages();
        if (unReadMessages != null && unReadMessages.size() > 0 && FundApplication.isLogin()) {
            mFooterMineDotIv.setVisibility(View.VISIBLE);
            mTitleRightIbt.setImageResource(R.drawable.home_icon_message_prompt_background);
        } else {
            mFooterMineDotIv.setVisibility(View.INVISIBLE);
            mTitleRightIbt.setImageResource(R.drawable.home_icon_message_background);
        }
    }

    //设置切换状态默认false
    private void setButtonDefault() {
        // Clears every selection flag and draws all four footer tabs in their unselected look
        // before setButtonState picks one.
        isUser = false;
        isAIP = false;
        isFOF = false;
        isInvest=false;
        isFish=false;
        int colorNormal = getResources().getColor(R.color.color_9b9b9b);
        mFooterMineIv.setImageResource(R.drawable.home_button_user_normal);
        mFooterAIPIv.setImageResource(R.drawable.icon_home_target_normal);
        mFooterFOFIv.setImageResource(R.drawable.icon_home_fof_normal);
        // The fish icon follows the concrete class of fishFragment, which loadTabData may replace,
        // so the normal and pressed images always come from the same pair.
        mFooterFishIv.setImageResource(fishFragment instanceof XFundFragment ? R.drawable.icon_home_xfund_normal : R.drawable.icon_home_fish_normal);

        mFooterMineTv.setTextColor(colorNormal);
        mFooterFOFTv.setTextColor(colorNormal);
        mFooterAIPTv.setTextColor(colorNormal);
        mFooterFishTv.setTextColor(colorNormal);

        // The title-bar extras are hidden here, and only the 我的 case turns them back on.
        mTitlePersonalLl.setVisibility(View.GONE);
        mTitleRightIbt.setVisibility(View.GONE);

    }

    private void setButtonState(int index) {
        setButtonDefault();
        int colorSelected = getResources().getColor(R.color.color_da5162);
        // All five fragments are hidden in one transaction, which the chosen case commits together
        // with its show. For 0 or an unknown index the transaction is never committed, so fragment
        // visibility stays as it was and no footer tab is highlighted.
        FragmentTransaction fg_transaction = mFragmentMan.beginTransaction();
        fg_transaction.hide(tabTargetFragment).hide(fofFragment)
                .hide(investFragment).hide(fishFragment).hide(newsFragment);
        mTitleView.setVisibility(View.GONE);
        changeTheme();

        switch (index) {
            // Indexes 1 and 3 both select 优选 and record 3, which this switch accepts again when
            // currentId is reapplied.
            case 1:
            case 3:
                isFOF = true;
                mTitleMessageTv.setText("优选");
                mFooterFOFIv.setImageResource(R.drawable.icon_home_fof_press);
                mFooterFOFTv.setTextColor(colorSelected);
                fg_transaction.show(fofFragment).commitAllowingStateLoss();
                // The shown fragment gets a true visibility hint and the other four get false, so
                // each knows whether it is on screen.
                fofFragment.setUserVisibleHint(true);
                newsFragment.setUserVisibleHint(false);
                tabTargetFragment.setUserVisibleHint(false);
                investFragment.setUserVisibleHint(false);
                fishFragment.setUserVisibleHint(false);
                mTitleRightIbt.setContentDescription("优选");
                currentId = 3;
                break;
            case 2:
                isAIP = true;
                mTitleMessageTv.setText("小目标");
                mFooterAIPIv.setImageResource(R.drawable.icon_home_targe_press);
                mFooterAIPTv.setTextColor(colorSelected);
                fg_transaction.show(tabTargetFragment).commitAllowingStateLoss();
                tabTargetFragment.setUserVisibleHint(true);
                newsFragment.setUserVisibleHint(false);
                fofFragment.setUserVisibleHint(false);
                investFragment.setUserVisibleHint(false);
                fishFragment.setUserVisibleHint(false);
                mTitleRightIbt.setContentDescription("小目标");
                currentId = 2;
                break;
            case 4:
                isUser = true;
                mTitleMessageTv.setText("我的");
                mTitleBgRl.setBackgroundColor(Color.parseColor("#DA5162"));
                mFooterMineIv.setImageResource(R.drawable.home_button_user_press);
                mFooterMineTv.setTextColor(colorSelected);
                fg_transaction.show(newsFragment).commitAllowingStateLoss();
                newsFragment.setUserVisibleHint(true);
                fofFragment.setUserVisibleHint(false);
                tabTargetFragment.setUserVisibleHint(false);
                investFragment.setUserVisibleHint(false);
                fishFragment.setUserVisibleHint(false);
                mTitleRightIbt.setVisibility(View.VISIBLE);
                mTitlePersonalLl.setVisibility(View.VISIBLE);
                mTitleRightIbt.setImageResource(R.drawable.home_icon_message_background);
                mTitleRightIbt.setContentDescription("我的");
                // getMessage shows the cached unread state at once, and notifyTab may then query
                // the server and update it again.
                getMessage();
                notifyTab();
                String avatar = FundApplication.getSharedPreferences("avatar");

                // The cached avatar is drawn as a circle only for a logged-in user, with the
                // default account image as placeholder.
                if (avatar != null && mTitlePersonalTv != null && FundApplication.isLogin()) {
                    ImageUtils.showImage(mTitlePersonalTv, avatar, R.drawable.home_title_account_default, new CircleCrop());
                }
                currentId = 4;
                break;
            case 5:
                isFish=true;
                mTitleMessageTv.setText("大鱼计划");
                mFooterFishIv.setImageResource(fishFragment instanceof XFundFragment ? R.drawable.icon_home_xfund_press : R.drawable.icon_home_fish_press);
                mFooterFishTv.setTextColor(colorSelected);
                fg_transaction.show(fishFragment).commitAllowingStateLoss();
                fishFragment.setUserVisibleHint(true);
                tabTargetFragment.setUserVisibleHint(false);
                newsFragment.setUserVisibleHint(false);
                fofFragment.setUserVisibleHint(false);
                investFragment.setUserVisibleHint(false);
                mTitleRightIbt.setContentDescription("大鱼计划");
                currentId = 5;
                break;
            case 0:
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate, so EventBus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
        PrivacyService.getInstance().clearListener();
        super.onDestroy();
    }

    /**
     * Receives Integer events posted on EventBus, delivered on the main thread as the method name
     * requests, so views can be changed directly. Events 2, 3 and 9 refresh the profile, the
     * unread state and the account status. Events 23 and 39 reset the avatar, the message icon and
     * the dot. Events 20, 24, 30 and 17 switch to 我的. Event 29 resets and opens login. Event 37
     * refreshes the unread state, and event 41 the account status. Any other value is ignored.
     */
    public void onEventMainThread(Integer event) {

        if (event == 2 || event == 3 || event == 9) {
            // 请求个人首页
            getMe();
            getMessage();
            getAccountMe(); // 获取开户状态

        } else if (event == 23 || event == 39) {
            if (mTitlePersonalTv != null) {
                mTitlePersonalTv.setImageResource(R.drawable.home_title_account_default);
            }
            if (mTitleRightIbt != null) {
                mTitleRightIbt.setImageResource(R.drawable.home_icon_message_background);
            }
            if (mFooterMineDotIv != null) {
                mFooterMineDotIv.setVisibility(View.INVISIBLE);
            }

        } else if (event == 20 || event == 24 || event == 30 || event == 17) {
            setButtonState(4);
        } else if (event == 29) { // 重新登录
            if (mTitlePersonalTv != null) {
                mTitlePersonalTv.setImageResource(R.drawable.home_title_account_default);
            }
            if (mTitleRightIbt != null) {
                mTitleRightIbt.setImageResource(R.drawable.home_icon_message_background);
            }
            toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
        } else if (event == 37) {
            getMessage();
        } else if (event == 41) { // 获取开户状态
            getAccountMe();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent, which the reads below and any later
        // reads depend on.
        setIntent(intent);
        boolean isPush = getIntent().getBooleanExtra("is_push", false);
        String pushContent = getIntent().getStringExtra("push_content");
        if (isPush) {
            DispatchUtils.open(this, pushContent, true, false);
        }
        // The tab comes from PARAM_ID as in initFragment and defaults to the current tab, so a new
        // intent without that extra reselects the tab already shown.
        int target= currentId;
        try {
            String id = getIntent().getStringExtra(DispatchUtils.PARAM_ID);
            if (id != null) {
                target = Integer.parseInt(id);
            }
        } catch (NumberFormatException e) {
        } finally {
            if(target==4){
                // Before switching to 我的, event 40 is posted on EventBus for other subscribers.
                EventBus.getDefault().post(40);
                setButtonState(target);
            }else{
                setButtonState(target);
            }

        }
    }

    private void getMe() {
        UserService.GetMe(new DefaultHttpResponseHandler<GetUserBean>() {
            @Override
            public void onSuccess(int statusCode, GetUserBean getUserBeans) {
                // A successful response with data is cached in shared preferences. uid is stored
                // under both token and uid, and can_login under both can_login and isBound. The
                // lock flag is uid followed by "_key"; for example, uid "123" gives "123_key".
                UserBean userBean = getUserBeans.data;
                if (getUserBeans.success && userBean != null) {
                    FundApplication.setSharedPreferences("token", userBean.uid);
                    FundApplication.setSharedPreferences("uid", userBean.uid);
                    FundApplication.setSharedPreferences("name", userBean.name);
                    FundApplication.setSharedPreferences("avatar", userBean.avatar);
                    FundApplication.setSharedPreferences("can_login", userBean.can_login);
                    FundApplication.setSharedPreferences("isBound", userBean.can_login);
                    FundApplication.setLockFlag(userBean.uid + "_key");

                    AccountService.setMobile(userBean.mobile);
                    String mAvatar = userBean.avatar;

                    if (mAvatar != null && mTitlePersonalTv != null && FundApplication.isLogin()) {
                        ImageUtils.showImage(mTitlePersonalTv, mAvatar, R.drawable.home_title_account_default, new CircleCrop());
                    }
                    // notifyTab runs only now, after uid is stored, because it does nothing
                    // without one.
                    notifyTab();

                } else {
                    // Any other response stores logged-out defaults, including the lock key
                    // "lock_key".
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "请登录/注册");
                    FundApplication.setSharedPreferences("avatar", "");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("isBound", true);
                    FundApplication.setLockFlag("lock_key");
                    if (mTitlePersonalTv != null) {
                        mTitlePersonalTv.setImageResource(R.drawable.home_title_account_default);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // On failure the same logged-out defaults are stored, except the lock flag, and
                // only when error is non-null and marked unsuccessful.
                if (error != null && !error.success) {
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "请登录/注册");
                    FundApplication.setSharedPreferences("avatar", "");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("isBound", true);
                    if (mTitlePersonalTv != null) {
                        mTitlePersonalTv.setImageResource(R.drawable.home_title_account_default);
                    }
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        String sb = "";
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            for (String value : entry.getValue()) {
                                sb += value + "\n";
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void loadTabData() {
        FundTradeService.get_tab_info(new DefaultHttpResponseHandler<GetXFundBean>(){
            @Override
            public void onSuccess(int statusCode, GetXFundBean xFundBean) {
                XFundBean data = xFundBean.data;
                if (!xFundBean.success || data == null) {
                    return;
                }
                // The old fish fragment is removed before the field is reassigned, since
                // afterwards no reference to it would remain to remove it.
                removeFragment(fishFragment);
                // The product field picks the fish tab: "xfund" gives an XFundFragment labelled
                // X基金, and any other value gives a FishPlanFragment labelled 大鱼计划.
                if (TextUtils.equals(data.product, "xfund")) {
                    fishFragment = new XFundFragment();
                    mFooterFishTv.setText("X基金");

                } else {
                    fishFragment = new FishPlanFragment();
                    mFooterFishTv.setText("大鱼计划");
                }
                addFragment(fishFragment);
                // Reapplying currentId hides the new fragment unless the fish tab is selected, and
                // redraws the fish icon for the new fragment's class.
                setButtonState(currentId);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void changeTheme() {

    }

    /*开户状态*/
    private void getAccountMe() {
        OpenAccountService.acconutMe(new DefaultHttpResponseHandler<GetAccountTradeBean>() {

            @Override
            public void onSuccess(int statusCode, GetAccountTradeBean getAccountTradeBean) {
                if (getAccountTradeBean.success) {
                    AccountTradeBean accountTradeBean = getAccountTradeBean.data;
                    if (accountTradeBean != null) {
                        // A non-zero puze_id counts as an opened account and caches its risk
                        // rating, id, user name and confirmation. A zero id, missing data or an
                        // unsuccessful response all record the account as not opened.
                        if (accountTradeBean.puze_id != 0) {
                            Constants.FundRiskRating = accountTradeBean.risk_ability;
                            AccountService.setOpenAccount(true);
                            AccountService.setpuzeId("" + accountTradeBean.puze_id);
                            AccountService.setUserName(accountTradeBean.user_name);
                            AccountService.setConfirmed(accountTradeBean.is_confirmed);

                        } else {
                            AccountService.setOpenAccount(false);
                        }
                    } else {
                        AccountService.setOpenAccount(false);
                    }
                } else {
                    AccountService.setOpenAccount(false);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (error != null && !error.success) {
                    // Each field's messages are joined with newlines and passed to showMessage
                    // without the trailing newline; for example, [a, b] becomes "a\nb". A field
                    // with no messages shows nothing.
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        String sb = "";
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            for (String value : entry.getValue()) {
                                sb += value + "\n";
                            }
                            if (sb.length() > 0) {
                                MainActivity.this.showMessage(sb.substring(0, sb.length() - 1));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });

    }

    @Override
    protected String getPageTitle() {
        return "首页";
    }

}
