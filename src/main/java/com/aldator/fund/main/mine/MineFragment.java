/*
 * Drives the "mine" tab: it shows the user's name and avatar, total and bank assets, remaining
 * card uses and the unread-message badge, and routes taps to web pages, feedback or login. Account
 * totals are shown from a per-user JSON cache in shared preferences right away, then replaced by a
 * network reply that also rewrites the cache. Card data comes from a separate request and supplies
 * the URLs that several taps open. EventBus integer events, becoming visible, resuming and
 * pull-to-refresh all trigger the same reloads; a logout event resets the display and marks the
 * card data for reloading on the next resume.
 */
package com.aldator.fund.main.mine;

import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.db.dao.DBService;
import com.aldator.fund.domain.EventType;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetMessageEntityBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.domain.network.MessageEntityBean;
import com.aldator.fund.domain.network.MineAccounts;
import com.aldator.fund.domain.network.STCardBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.CommService;
import com.aldator.fund.network.service.TradeFundService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.FeedbackHelper;
import com.aldator.fund.utils.ImageUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.fund.utils.PersonUtil;
import com.aldator.oldpage.utils.SharePopupUtil;
import com.aldator.fund.utils.SocialKit;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    ImageView iv_user_header;
    TextView tv_user_name;
    TextView tv_card_num;
    TextView tv_total_money;
    LinearLayout ll_mine_card;
    TextView tv_msg_num;
    SwipyRefreshLayout swipyrefreshlayout;
    LinearLayout ll_bank_assets;
    TextView tv_bank_assets;
    LinearLayout ll_mine_message;
    TextView tv_increment_single_day;
    LinearLayout ll_ym_mine;
    /**
     * Last non-null account data passed to setData; the bank-assets tap reads its bank_wealth URL.
     */
    private MineAccounts mAccountData;
    /**
     * Single loading dialog, created lazily by showLoading and reused by later calls.
     */
    private LoadingDialogFragment fragment;
    private FragmentActivity activity;
    private View view;
    private String mAvatar;
    private RelativeLayout rlContainer;
    private String share_url;
    private String share_title;
    private String share_content;
    /**
     * Card data from the last successful getSTCard reply; the ym, assets and card taps open its
     * URLs and do nothing while it is still null.
     */
    private STCardBean mStCardBean;
    /**
     * Becomes 1 after the first visible load in onHiddenChanged, so that full reload runs only
     * once per fragment instance.
     */
    private int isUpdate = 0;
    private boolean isCache = false;
    /**
     * Set by a logout or a tap on the card row; onResume then fetches card data once and clears
     * it.
     */
    private boolean isNeedRefreshCard;
    /**
     * Format for the per-user cache key; for user id "42" it gives "ACCOUNTS_KEY_42".
     */
    public static final String ACCOUNTS_KEY = "ACCOUNTS_KEY_%s";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fund_asset_new, container, false);
        // Registered here and unregistered in onDestroy, so both onEventMainThread handlers keep
        // getting events while the view is destroyed and recreated.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新用户信息
        setUserData();

        // The badge is rebuilt from the local store on every resume, so messages read on another
        // screen are reflected when the user returns.
        List unReadMessages = DBService.getAllUnReadMessages();
        if (tv_msg_num != null && unReadMessages != null && unReadMessages.size() > 0) {
            tv_msg_num.setText("" + unReadMessages.size());
            tv_msg_num.setVisibility(View.VISIBLE);
        } else {
            tv_msg_num.setVisibility(View.GONE);
        }

        // Reloads card data once after a logout or after leaving for the purchase page; clearing
        // the flag stops later resumes from requesting it again.
        if (isNeedRefreshCard) {
            getSTCard();
            isNeedRefreshCard = !isNeedRefreshCard;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the tab becomes visible, not when it is hidden.
        if (!hidden) {
            SensorsAPIWrapper.trackViewScreenFragment(this);
            // The first visible load with a network resets the display, then loads accounts with
            // the loading dialog allowed. Without a network, isUpdate stays 0, so the next show
            // tries again.
            if (isUpdate == 0 && isNetworkAvaiable()) {
                updateLogout();
                mine(true);
                isUpdate = 1;
            }

            if (FundApplication.isLogin()) {
                getSTCard();
            }
        }
    }

    @Override
    protected CommenAdConfig getPageAdConfig() {
        return new CommenAdConfig("p_tab_mine", null);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus 2 calls this on the main thread for each posted Integer. The first two groups of
     * codes do the same full refresh of user data, card and accounts. Codes 23 and 29 only reset
     * the display, and 39 also opens login. Any other code is ignored.
     */
    public void onEventMainThread(Integer position) {
        if (position == 15 || position == 17 || position == 19 || position == 22 || position
                == 2 || position == 21) {
            setUserData();
            getSTCard();
            mine(false);
        } else if (position == 20
                || position == 24
                || position == 26
                || position == 25
                || position == 30
                || position == 31
                || position == 32
                || position == 40) {
            setUserData();
            getSTCard();
            mine(false);
        } else if (position == 23 || position == 29) {
            updateLogout();
        } else if (position == 39) {
            updateLogout();
            toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
        }
    }

    /**
     * 清空资产数据，并在下次显示时重新查询卡信息
     */
    private void updateLogout() {
        // Setting the flag first means the next onResume fetches card data. The null passed to
        // setData takes its reset branch, which shows zero totals.
        isNeedRefreshCard = true;
        setData(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The view and activity are stored before the superclass runs, because findViewId and
        // setListener read view and would fail if it were still null.
        view = getView();
        activity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        iv_user_header = (ImageView) view.findViewById(R.id.iv_user_header);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        tv_card_num = (TextView) view.findViewById(R.id.tv_card_num);
        tv_total_money = (TextView) view.findViewById(R.id.tv_total_money);
        ll_mine_card = (LinearLayout) view.findViewById(R.id.ll_mine_card);
        tv_msg_num = (TextView) view.findViewById(R.id.tv_msg_num);
        swipyrefreshlayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
        ll_bank_assets = (LinearLayout) view.findViewById(R.id.ll_bank_assets);
        tv_bank_assets = (TextView) view.findViewById(R.id.tv_bank_assets);
        ll_mine_message = (LinearLayout) view.findViewById(R.id.ll_mine_message);
        ll_ym_mine = (LinearLayout) view.findViewById(R.id.ll_ym_mine);
    }

    @Override
    protected void setListener() {
        iv_user_header.setOnClickListener(this);
        ll_bank_assets.setOnClickListener(this);

        tv_user_name.setOnClickListener(this);
        ll_ym_mine.setOnClickListener(this);
        view.findViewById(R.id.ll_mine_share).setOnClickListener(this);
        ll_mine_message.setOnClickListener(this);
        ll_mine_card.setOnClickListener(this);

        view.findViewById(R.id.ll_mine_service).setOnClickListener(this);
        view.findViewById(R.id.ll_assets).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_newcomers).setOnClickListener(this);
        view.findViewById(R.id.ll_account_setting).setOnClickListener(this);
        // Only a pull from the top reloads card, accounts and messages. A pull from any other
        // direction does nothing. The mine callback's onFinish stops the spinner.
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    //向下拉动
                    case TOP:
                        getSTCard();
                        mine(false);
                        notifyTab();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected ViewGroup getContentView() {
        return rlContainer;
    }

    @Override
    protected void setUpView() {
        setUserData();
    }

    private void setUserData() {
        // Avatar and name come from shared preferences; the mobile comes from AccountService.
        String avatar = FundApplication.getSharedPreferences("avatar");
        String name = FundApplication.getSharedPreferences("name");
        String mobile = AccountService.getMobile();
        // The reviewing state is applied on every user-data refresh, so the bank and message rows
        // follow the current flag.
        setReviewingState();
        if (FundApplication.isLogin()) {
            // Masks the middle digits when the mobile has more than seven characters:
            // "12345678901" becomes "123****8901", keeping the first three and everything from
            // index 7 on. Shorter or null mobiles fall back to the stored name.
            if (mobile != null && mobile.length() > 7) {
                String tempMobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile
                        .length());
                tv_user_name.setText(tempMobile);
            } else {
                tv_user_name.setText(name);
            }
            // 已登录，显示头像
            ImageUtils.showImage(iv_user_header, avatar, R.drawable.mine_header_unlogin, new CircleCrop());
        } else {
            // When logged out, the badge, the card count and the ym row are hidden, so nothing
            // from the previous account stays on screen.
            tv_user_name.setText("未登录");
            tv_msg_num.setVisibility(View.GONE);
            tv_card_num.setVisibility(View.GONE);
            ll_ym_mine.setVisibility(View.GONE);
            iv_user_header.setImageResource(R.drawable.mine_header_unlogin);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bank_assets:
                // Does nothing until account data holding a bank_wealth entry has been loaded.
                if (mAccountData != null && mAccountData.bank_wealth != null) {
                    trackAppClick(" 银行理财");
                    DispatchUtils.open(getActivity(), mAccountData.bank_wealth.url, false, false);
                }
                break;
            case R.id.ll_ym_mine:
                if (FundApplication.isLogin()) {
                    if (mStCardBean != null && !TextUtils.isEmpty(mStCardBean.ym_mine_url)) {
                        DispatchUtils.open(getActivity(), mStCardBean.ym_mine_url, false, false);
                    }
                } else {
                    toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                }
                break;
            case R.id.ll_mine_newcomers:
                DispatchUtils.open(getActivity(), Constants.HOST + "/mobile/guide/index.html",
                        false, false);
                break;
            // Settings, avatar and name share one path. With no network it only shows an error
            // message. When logged in it opens account settings, otherwise login.
            case R.id.ll_account_setting: //个人设置
            case R.id.iv_user_header:
            case R.id.tv_user_name:
                if (isNetworkAvaiable()) {
                    if (FundApplication.isLogin()) {
                        openUrl(DispatchUtils.HOST_ACCOUNT_SETTING);
                    } else {
                        toLogin(LoginRouter.ROUTER_PRE.getValue(),
                                LoginRouter.ROUTER_DEFAULT.getValue());
                    }
                } else {
                    showMessage(getString(R.string.message_network_error));
                }
                break;
            case R.id.ll_mine_share:
                // The target page URL is percent-encoded into the redirect_url query parameter.
                // Only its host is taken from Constants.HOST, so the share page follows the
                // configured environment.
                String shareUrl = "/jjd/redirect?redirect_url=https%3A%2F%2F"
                        + Uri.parse(Constants.HOST).getHost()
                        + "%2Fmobile%2Fwallet%2Fsmall_target%2Findex.html%3F%23%2Fnew_invite";
                // A logged-out user gets the full redirect URL passed to loginByUrl rather than
                // the generic login router.
                if (!FundApplication.isLogin()) {
                    PersonUtil.loginByUrl(Constants.HOST + shareUrl);
                } else {
                    DispatchUtils.open(getActivity(), Constants.HOST + shareUrl, false, false);
                }
                break;
            case R.id.ll_assets:
                if (FundApplication.isLogin()) {
                    if (mStCardBean != null && !TextUtils.isEmpty(mStCardBean.mine_list_url)) {
                        DispatchUtils.open(getActivity(), mStCardBean.mine_list_url, false, false);
                    }
                } else {
                    toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                }
                break;
            case R.id.ll_mine_service:
                if (FundApplication.isLogin()) {
                    FeedbackHelper.getInstance().openFeedback();
                } else {
                    toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                }
                break;
            // Unlike the settings path, only a logged-out user is checked for a network before
            // login. A logged-in user goes straight to the message center.
            case R.id.ll_mine_message://消息中心
                if (!FundApplication.isLogin()) {
                    if (isNetworkAvaiable()) {
                        toLogin(LoginRouter.ROUTER_PRE.getValue(),
                                LoginRouter.ROUTER_DEFAULT.getValue());
                    } else {
                        showMessage(getString(R.string.message_network_error));
                    }
                } else {
                    openUrl(DispatchUtils.HOST_MESSAGE_CENTER);
                }
                break;
            case R.id.ll_mine_card:
                if (FundApplication.isLogin()) {
                    if (mStCardBean != null && !TextUtils.isEmpty(mStCardBean.buy_card_url)) {
                        // The flag is set before leaving, so the remaining-use count is fetched
                        // again by onResume when the user comes back from the purchase page.
                        isNeedRefreshCard = true;
                        DispatchUtils.open(getActivity(), mStCardBean.buy_card_url, false, false);
                    }
                } else {
                    toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                }
                break;
        }
        // Reached for every click, including ids with no case, so each tap is reported to the
        // analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * isShow allows the loading dialog, but it is shown only when no cached JSON exists for the
     * current user; with a cache, the cached totals appear at once and the request refreshes them
     * quietly.
     */
    private void mine(boolean isShow) {
        String jsonData = FundApplication.getSharedPreferences(String.format(
                ACCOUNTS_KEY, AccountService.getUserId()));
        if (!TextUtils.isEmpty(jsonData)) {
            MineAccounts mineAccounts = JSON.parseObject(jsonData, MineAccounts.class);
            setData(mineAccounts);
        } else {
            if (isShow) {
                showLoading();
            }
        }

        // Runs whether or not a cache hit occurred. A failed request leaves the cached or reset
        // display unchanged, because onFailure is empty.
        TradeFundService.getAccountMine(new DefaultHttpResponseHandler<MineAccounts>() {
            @Override
            public void onSuccess(int i, MineAccounts mineAccounts) {
                // Only a successful reply with a non-null data object is cached and shown; it is
                // stored under the same per-user key that the cache read uses.
                if (mineAccounts.success && mineAccounts.data != null) {
                    MineAccounts mData = mineAccounts.data;
                    FundApplication.setSharedPreferences(String.format(ACCOUNTS_KEY,
                            AccountService.getUserId()), JSON.toJSONString
                            (mData));
                    setData(mData);
                }
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh spinner whether the request succeeded or failed.
                if (swipyrefreshlayout.isRefreshing()) {
                    swipyrefreshlayout.setRefreshing(false);
                }
                // Dismissing only when isShow was true keeps a refresh without the dialog from
                // closing a dialog opened by another load.
                if (isShow) {
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {

            }
        });
    }

    private void setData(MineAccounts mAccountData) {
        // The isAdded checks keep a late network reply from touching views after the fragment has
        // been detached.
        if (mAccountData != null && isAdded()) {
            this.mAccountData = mAccountData;
            setUserData();
            String money = NumberUtil.numberFormat(mAccountData.total_money);
            tv_total_money.setText(money);
            double dayIncome = new Double(mAccountData.single_day);
            // A zero amount is treated like a missing bank_wealth and shows the placeholder text
            // instead. A non-zero amount is printed with two decimals, so 1234.5 becomes "1234.50"
            // where the locale uses a dot.
            if (mAccountData.bank_wealth != null && mAccountData.bank_wealth.amount != 0.0d) {
                tv_bank_assets.setText(String.format("%.2f", mAccountData.bank_wealth.amount));
            } else {
                tv_bank_assets.setText("随时存取");
            }
        } else {
            // The null branch resets the shown totals but leaves the stored mAccountData as it
            // was.
            if (isAdded()) {
                setUserData();
                tv_total_money.setText("0");
                tv_bank_assets.setText("随时存取");
            }
        }
    }

    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            // Skips adding the dialog when it is already attached or the activity is finishing.
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved. The host is cast to MainActivity, so this must run inside that activity.
            if (!fragment.isAdded() && !activity.isFinishing()) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(fragment, this.getClass().getSimpleName());
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * 是否是审核模式
     */
    private void setReviewingState() {
        if (isAdded()) {
            // Both rows are hidden while the app is in reviewing mode and shown otherwise; the
            // isAdded guard protects calls that arrive after the fragment is detached.
            ll_bank_assets.setVisibility(FundApplication.isReviewing() ? View.GONE : View.VISIBLE);
            ll_mine_message.setVisibility(FundApplication.isReviewing() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 接收审核状态刷新事件
     */
    public void onEventMainThread(EventType eventType) {
        // Other EventType values are ignored; only the reviewing refresh reapplies row visibility.
        if (eventType == EventType.refresh_reviewing) {
            setReviewingState();
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            // Safe to call before any dialog exists. The state-loss variant lets it run from
            // onPause and request callbacks after state has been saved.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the dialog on pause keeps it from staying over another screen if a request is
        // still pending.
        dismissLoading();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Properties are passed as alternating keys and values, giving the title and the class
        // name as the screen name.
        return SensorsAPIWrapper.getJSONObject(new Object[]{"$title", "我的", "$screen_name", this.getClass()
                .getName()});
    }

    private void sharePopup(View v) {
        // The share texts are kept in fields so the three platform callbacks below all use the
        // same values.
        share_title = getString(R.string.message_share_title);
        share_content = getString(R.string.message_share_content);
        share_url = getString(R.string.message_share_url);
        // Each callback logs one "Share" event with its platform label and then shares the same
        // title, URL, default image and content.
        SharePopupUtil.sharePopup(getActivity(), v, width, share_title, new SharePopupUtil.OnCallBackListenr() {
            @Override
            public void qqClick() {
                SensorsAPIWrapper.track("Share", "type_share", "邀请好友", "title_share", share_title, "platform_share", "QQ好友");
                SocialKit.shareWebPage2QQ(share_title, share_url, SocialKit.DEFAULT_SHARE_IMG, share_content);
            }

            @Override
            public void weChatClick() {
                SensorsAPIWrapper.track("Share", "type_share", "邀请好友", "title_share", share_title, "platform_share", "微信好友");
                SocialKit.shareWebPage2Wechat(share_title, share_url, SocialKit.DEFAULT_SHARE_IMG, share_content);
            }

            @Override
            public void momentsClick() {
                SensorsAPIWrapper.track("Share", "type_share", "邀请好友", "title_share", share_title, "platform_share", "朋友圈");
                SocialKit.shareWebPage2Wechatmoments(share_title, share_url, SocialKit.DEFAULT_SHARE_IMG, share_content);
            }

            @Override
            public void isClickable(boolean clickable) {

            }
        });
    }

    private void getSTCard() {
        TradeFundService.getSTCard(new DefaultHttpResponseHandler<STCardBean>() {

            @Override
            public void onSuccess(int i, STCardBean stCardBean) {
                // A null bean or a null data object leaves the previous card data and views
                // untouched.
                if (stCardBean == null || stCardBean.data == null) {
                    return;
                }

                mStCardBean = stCardBean.data;
                // The data is stored before this check, so a reply that arrives before the views
                // are bound still supplies URLs to later taps.
                if (ll_ym_mine == null) return;
                ll_ym_mine.setVisibility(TextUtils.isEmpty(mStCardBean.ym_mine_url) ? View.GONE :
                        View.VISIBLE);
                // Shows the remaining-use count from st_card_num and reveals the count that
                // setUserData hides when logged out.
                tv_card_num.setText("剩余" + mStCardBean.st_card_num + "次");
                tv_card_num.setVisibility(View.VISIBLE);
                // Hides the card row when the reply has no purchase URL; there would be nothing
                // for a tap to open.
                if (TextUtils.isEmpty(mStCardBean.buy_card_url))
                    ll_mine_card.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 调消息列表接口
     */
    private void notifyTab() {
        // Without a stored uid, neither the badge nor the network is touched.
        String uid = FundApplication.getSharedPreferences("uid");
        if (uid == null || uid.length() <= 0) {
            return;
        }
        final List unReadMessages = DBService.getAllUnReadMessages();
        // When the local store already has unread messages, the badge is filled from it and the
        // network request is skipped.
        if (unReadMessages != null && unReadMessages.size() > 0 && FundApplication.isLogin()) {
            tv_msg_num.setText("" + unReadMessages.size());
            tv_msg_num.setVisibility(View.VISIBLE);
            return;
        }

        // With no local unread messages, asks the server for messages using the fixed arguments
        // "20" and "", saves any that come back, then recounts from the local store.
        CommService.message("20", "", new DefaultHttpResponseHandler<GetMessageEntityBean>() {
            @Override
            public void onSuccess(int i, GetMessageEntityBean getMessageEntityBean) {
                // An unsuccessful reply leaves the badge as it was; a success with no data still
                // recounts what is already stored.
                if (getMessageEntityBean.success) {
                    MessageEntityBean messageEntityBean = getMessageEntityBean.data;
                    if (messageEntityBean != null) {
                        DBService.saveMessages(messageEntityBean.messages);
                    }

                    List unReadMessages = DBService.getAllUnReadMessages();
                    if (unReadMessages != null && unReadMessages.size() > 0 && FundApplication
                            .isLogin()) {
                        tv_msg_num.setVisibility(View.VISIBLE);
                        tv_msg_num.setText("" + unReadMessages.size());
                    } else {
                        tv_msg_num.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int i, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Track埋点事件 $AppClick
     *
     * @param elementId $element_id & $element_content 事件内容
     */
    private void trackAppClick(String elementId) {
        // The same element id is sent as both $element_id and $element_content, with fixed title,
        // screen name and button type.
        SensorsAPIWrapper.track("$AppClick", "$title", "我的", "$screen_name", "我的Tab", "$element_id", elementId,
                "$element_type", "button", "$element_content", elementId);
    }

    @Override
    public String getScreenUrl() {
        // Returns the app-scheme address that identifies this screen.
        return "jijindou://mine";
    }

}
