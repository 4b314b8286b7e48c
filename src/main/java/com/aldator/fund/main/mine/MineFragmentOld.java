/*
 * Shows the user's fund holdings tab. It has a header with total assets, a three-page earnings
 * strip, a wallet summary, notices for pending transactions and orders, and a list of fund and
 * group positions that is handed to MyPositionAdapter. mine() requests data from
 * FundTradeService.mineV2 and passes the MineFundListDateBeanV2 to setData. updateLogout passes a
 * locally parsed all-zero placeholder to the same setData, and the isCache flag, set just before
 * each call, picks the date shown. Integer EventBus events trigger either a reload or that zeroed
 * reset. findViewId and initRecyclerView read the view and activity fields, which are assigned
 * only in onActivityCreated, so those two methods must not run before it.
 */
package com.aldator.fund.main.mine;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.activity.InvestmentServiceActivity;
import com.aldator.fund.adapter.ViewPagerAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundMineV2;
import com.aldator.fund.domain.network.GetMineFundListBeanV2;
import com.aldator.fund.domain.network.GroupMineBean;
import com.aldator.fund.domain.network.IncrementBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.domain.network.MineFundListDateBeanV2;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.fund.trade.activity.ClearanceActivity;
import com.aldator.fund.trade.aip.MineAipActivity;
import com.aldator.fund.trade.wallet.FundWalletActivity;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.oldpage.utils.ViewPagerUtil;
import com.aldator.oldpage.view.AutoResizeTextView;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the header views and as the row callback for MyPositionAdapter,
 * so both header taps and position taps are handled here.
 */
public class MineFragmentOld extends BaseFragment implements View.OnClickListener, MyPositionAdapter.OnClickFundListener {

    /**
     * Earnings figures from the latest setData. It is null until the first one, and onPageSelected
     * skips repainting while it is null because setViewpagerId reads its fields.
     */
    private IncrementBean mIncrementBean;
    /**
     * Labels for the three pager pages. setDefault dims all three and setViewpagerId highlights
     * the selected one.
     */
    private TextView home_viewpage_tv_01;
    private TextView home_viewpage_tv_02;
    private TextView home_viewpage_tv_03;
    /**
     * Number views that live inside the pager pages rather than the header. Pages 0, 1 and 2 show
     * single_day, total and accumulated.
     */
    private AutoResizeTextView viewpage_tv_number_01;
    private AutoResizeTextView viewpage_tv_number_02;
    private AutoResizeTextView viewpage_tv_number_03;
    /**
     * Root view captured in onActivityCreated. findViewId looks up its children from it.
     */
    private View view;
    private RecyclerView mFundRecyclerView;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private MyPositionAdapter mMyPositionAdapter;
    private LinearLayout mFundTradeRecordTradeLl;
    private LinearLayout mFundTradeRecordAbonusLl;
    private TextView fund_asset_tv_total;
    private TextView fund_asset_tv_date;
    private ViewPager myViewPager;
    /**
     * Host activity cached in onActivityCreated. It is used for inflating views, reading colors
     * and showing dialogs.
     */
    private FragmentActivity activity;
    /**
     * Stays 0 until the first unhide with network has loaded data, then becomes 1 so later unhides
     * do not reload.
     */
    private int isUpdate = 0;
    private RelativeLayout rlContainer;

    private TextView walletDateTv;
    private TextView walletAmountTv;
    private TextView walletIncomeTv;
    private TextView walletNameTv;
    private RelativeLayout mFundWalletRl;
    private LinearLayout mCountItemLl;
    private TextView mCountTv;
    private LinearLayout llOrderNotify;
    private TextView tvOrderNotify;
    private LinearLayout mMineAipLl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mineView = inflater.inflate(R.layout.fragment_fund_asset, container, false);
        // Subscribes in onCreateView and unsubscribes in onDestroy, so integer events keep
        // arriving while the tab is hidden.
        EventBus.getDefault().register(this);
        return mineView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected CommenAdConfig getPageAdConfig() {
        // Ad configuration keyed to the mine tab page id with no extra parameters.
        return new CommenAdConfig("p_tab_mine", null);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus finds this method by name and calls it on the main thread for posted Integer
     * events. Codes in the first group reload without the loading dialog. 23 and 29 reset to
     * zeros. 39 resets and then opens login. Any other code is ignored.
     */
    public void onEventMainThread(Integer event) {
        // The Integer is auto-unboxed for each == comparison against the int literals.
        if (event == 15 || event == 17 || event == 19
                || event == 22 || event == 2 ||
                event == 21 || event == 20 || event == 24
                || event == 26 || event == 25 || event == 30 || event == 31 || event == 32 || event == 40) {
            mine(false);
        } else if (event == 23 || event == 29) {
            updateLogout();
        }else if (event == 39){
            updateLogout();
            toLogin(LoginRouter.ROUTER_PRE.getValue(),LoginRouter.ROUTER_DEFAULT.getValue());
        }
    }

    private void updateLogout() {
        // Zero-valued reply with the same shape as a server reply and empty lists, so the
        // signed-out state reuses the normal parsing and display path.
        String logout = "{\"data\": {\"count_in_transit\": 0, \"date\": \"2016-11-08T00:00:00+08:00\", \"fof_list\": [], \"increment\": {\"accumulated\": 0.00, \"single_day\": 0.00, \"single_day_percent\": 0.0000, \"total\": 0.00, \"total_percent\": 0.0000, \"yesterday\": 0.00, \"yesterday_percent\": 0.0000}, \"list\": [], \"plan_list\": [], \"total_money\": 0.00}, \"success\": true}";
        GetMineFundListBeanV2 minDateBean = JSON.parseObject(logout, GetMineFundListBeanV2.class);
        if (minDateBean != null) {
            // Marks the data as placeholder so setData shows today's date instead of the date in
            // this string.
            isCache = true;
            setData(minDateBean.data);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // getView is available here because onCreateView has already returned the inflated layout.
        view = getView();
        activity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    private boolean isCache = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the tab becomes visible, not when it is hidden.
        if (!hidden) {
            SensorsAPIWrapper.trackViewScreenFragment(this);
            // On the first visible showing with network, zeros are painted at once and then a load
            // runs with the loading dialog. Without network, isUpdate stays 0 so the next unhide
            // tries again.
            if (isUpdate == 0) {
                if (isNetworkAvaiable()) {
                    updateLogout();
                    mine(true);
                    isUpdate = 1;
                }
            }
        }
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void findViewId() {
        // Reads from view, so onActivityCreated must have run first.
        mFundRecyclerView = (RecyclerView) view.findViewById(R.id.support_bank_listview);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
        rlContainer = (RelativeLayout) view.findViewById(R.id.rl_container);
        initRecyclerView();
    }

    @Override
    protected ViewGroup getContentView() {
        return rlContainer;
    }


    private void initRecyclerView() {
        mFundRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mMyPositionAdapter = new MyPositionAdapter(activity);
        mFundRecyclerView.setAdapter(mMyPositionAdapter);
        mMyPositionAdapter.setOnClickFundListener(this);
        // The header is inflated with the RecyclerView as parent only for layout params and is not
        // attached; the adapter receives it through setHeader.
        View header = LayoutInflater.from(activity).inflate(R.layout.mine_fragment_header, mFundRecyclerView, false);
        mFundTradeRecordTradeLl = (LinearLayout) header.findViewById(R.id.fund_trade_record_trade);
        mFundTradeRecordAbonusLl = (LinearLayout) header.findViewById(R.id.fund_trade_record_abonus);
        mMineAipLl = (LinearLayout) header.findViewById(R.id.fund_trade_aip);
        fund_asset_tv_total = (TextView) header.findViewById(R.id.fund_asset_tv_total);
        fund_asset_tv_date = (TextView) header.findViewById(R.id.fund_asset_tv_date);
        walletDateTv = (TextView) header.findViewById(R.id.wallet_tv_date);
        walletAmountTv = (TextView) header.findViewById(R.id.wallet_tv_amount);
        walletIncomeTv = (TextView) header.findViewById(R.id.wallet_tv_income);
        walletNameTv = (TextView) header.findViewById(R.id.wallet_tv_name);
        mFundWalletRl = (RelativeLayout) header.findViewById(R.id.mine_rl_fund_wallet);
        mCountItemLl = (LinearLayout) header.findViewById(R.id.fund_wallet_ll_count);
        llOrderNotify = (LinearLayout) header.findViewById(R.id.ll_order_notify);
        mCountTv = (TextView) header.findViewById(R.id.fund_wallet_tv_count);
        tvOrderNotify = (TextView) header.findViewById(R.id.tv_order_notify);
        mMyPositionAdapter.setHeader(header);

        //viewpager
        myViewPager = (ViewPager) header.findViewById(R.id.myMesPager);
        // Must follow the myViewPager lookup. It also creates the three number views that
        // setViewpagerId writes to.
        addViewPager();
        home_viewpage_tv_01 = (TextView) header.findViewById(R.id.home_viewpage_tv_01);
        home_viewpage_tv_02 = (TextView) header.findViewById(R.id.home_viewpage_tv_02);
        home_viewpage_tv_03 = (TextView) header.findViewById(R.id.home_viewpage_tv_03);
        // Tapping a label only switches the page. The page-change listener then repaints the
        // labels and the number.
        header.findViewById(R.id.home_viewpage_rl_01).setOnClickListener(this);
        header.findViewById(R.id.home_viewpage_rl_02).setOnClickListener(this);
        header.findViewById(R.id.home_viewpage_rl_03).setOnClickListener(this);

    }

    private void addViewPager() {
        List<View> views = new ArrayList<View>();
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Three pages come from the same layout, and each gets its own number view from its own
        // inflated tree.
        View firstview = layoutInflater.inflate(R.layout.fragment_home_viewpage, null, false);
        View secondview = layoutInflater.inflate(R.layout.fragment_home_viewpage, null, false);
        View thirdview = layoutInflater.inflate(R.layout.fragment_home_viewpage, null, false);
        views.add(firstview);
        views.add(secondview);
        views.add(thirdview);
        viewpage_tv_number_01 = (AutoResizeTextView) firstview.findViewById(R.id.home_viewpage_tv_number);
        viewpage_tv_number_02 = (AutoResizeTextView) secondview.findViewById(R.id.home_viewpage_tv_number);
        viewpage_tv_number_03 = (AutoResizeTextView) thirdview.findViewById(R.id.home_viewpage_tv_number);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(views);
        myViewPager.setAdapter(pagerAdapter);
        myViewPager.setCurrentItem(0);
        // With three pages and a limit of 2, every page stays alive on both sides of the current
        // one while swiping.
        myViewPager.setOffscreenPageLimit(2);
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mIncrementBean != null) {
                    setViewpagerId(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewPagerUtil.initViewPagerScroll(myViewPager);
    }

    @Override
    protected void setListener() {
        mFundTradeRecordTradeLl.setOnClickListener(this);
        llOrderNotify.setOnClickListener(this);
        mFundTradeRecordAbonusLl.setOnClickListener(this);
        mFundWalletRl.setOnClickListener(this);
        mMineAipLl.setOnClickListener(this);
        // Only a pull from the top reloads. mine(false) leaves progress to the swipe spinner,
        // which onFinish stops.
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case TOP:
                        mine(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("isToMain", 0);
        switch (v.getId()) {
            // The trade record button and the order notice open the same trade record page.
            case R.id.fund_trade_record_trade:
            case R.id.ll_order_notify:
                // Each guarded target checks network first, then login, and sends signed-out users
                // to login with the default routes.
                if (isNetworkAvaiable()) {
                    if (FundApplication.isLogin()) {
                        openUrl(DispatchUtils.HOST_TRADE_RECORD);
                    } else {
                        toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                    }
                } else {
                    showMessage(getString(R.string.message_network_error));
                }
                break;
            case R.id.fund_trade_record_abonus:
                if (isNetworkAvaiable()) {
                    if (FundApplication.isLogin()) {
                        InvestmentServiceActivity.invoke(activity);
                    } else {
                        toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                    }
                } else {
                    showMessage(getString(R.string.message_network_error));
                }
                break;
            case R.id.home_viewpage_rl_01:
                myViewPager.setCurrentItem(0);
                break;
            case R.id.home_viewpage_rl_02:
                myViewPager.setCurrentItem(1);
                break;
            case R.id.home_viewpage_rl_03:
                myViewPager.setCurrentItem(2);
                break;
            case R.id.mine_rl_fund_wallet:
                if (isNetworkAvaiable()) {
                    if (FundApplication.isLogin()) {
                        toIntent(FundWalletActivity.class);
                    } else {
                        toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                    }
                } else {
                    showMessage(getString(R.string.message_network_error));
                }
                break;
            case R.id.fund_trade_aip:
                if (isNetworkAvaiable()) {
                    if (FundApplication.isLogin()) {
                        toIntent(MineAipActivity.class);
                    } else {
                        toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                    }
                } else {
                    showMessage(getString(R.string.message_network_error));
                }
                break;
        }
        // Reports the click to analytics for every view, including ids that matched no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * When is_fragment is true, the blocking loading dialog is shown here and dismissed in
     * onFinish. When it is false, no dialog is used. A reply without success or data leaves the
     * screen showing its previous values.
     */
    private void mine(final boolean is_fragment) {
        if (is_fragment) {
            showLoading();
        }
        FundTradeService.mineV2("", new DefaultHttpResponseHandler<GetMineFundListBeanV2>() {
            @Override
            public void onSuccess(int response_code, GetMineFundListBeanV2 response) {
                if (response.success && response.data != null) {
                    MineFundListDateBeanV2 date_bean = response.data;
                    // Real server data, so setData shows the server's date.
                    isCache = false;
                    setData(date_bean);

                }
            }

            @Override
            public void onFailure(int response_code, ErrorInfo error) {
                if (error != null && !error.success) {
                    // This error code is handled like a logout: the screen is reset to the zeroed
                    // placeholder.
                    if(error.errno != null && error.errno.equals("6004")){
                        updateLogout();
                    } else {
                        // Each entry's messages are joined with newlines and the trailing newline
                        // is removed. For example, ["a","b"] builds "a\nb\n" and shows "a\nb". One
                        // message is shown per non-empty entry.
                        for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                            if (entry.getValue() != null && entry.getValue().size() > 0) {
                                Iterator<String> iterator = entry.getValue().iterator();
                                String msg = "";
                                while (iterator.hasNext()) {
                                    msg = msg + iterator.next() + "\n";
                                }
                                if (msg.length() > 0) {
                                    showMessage(msg.substring(0, msg.length() - 1));
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                if (is_fragment) {
                    dismissLoading();
                }
                // Runs after either outcome, so the pull-to-refresh spinner stops even when the
                // request fails.
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    //取消刷新状态
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Fills the whole header from one response and passes the positions to the adapter. The
     * isAdded check drops replies that arrive after the fragment is detached, since getResources
     * would throw then.
     */
    private void setData(MineFundListDateBeanV2 date_bean) {

        if (date_bean != null) {
            if (isAdded()) {
                mIncrementBean = date_bean.increment;
                // Repaints whichever pager page is currently showing, using the new increment
                // values.
                setViewpagerId(myViewPager.getCurrentItem());
                String money = NumberUtil.numberFormat(date_bean.total_money);
                fund_asset_tv_total.setText(money);
                // Server data shows its own date as year-month-day. The placeholder shows today's
                // date in the same format.
                if (!isCache) {
                    fund_asset_tv_date.setText(DateUtil.getYMDForISO8601(date_bean.date, "yyyy-MM-dd"));
                } else {
                    fund_asset_tv_date.setText(DateUtil.getCurrentDate("yyyy-MM-dd"));
                }

                List<FundMineV2> derWithTradeListBeens = date_bean.list;
                // Groups, funds and the have_zero_mine flag go to the adapter together through the
                // overload below.
                setData(date_bean.group_list, derWithTradeListBeens, date_bean.have_zero_mine);

                if (date_bean.wallet != null) {
                    // total_money is a boxed number, so it is unwrapped with doubleValue before
                    // formatting with a sign.
                    walletAmountTv.setText(NumberUtil.numberFormatWithSign(date_bean.wallet.total_money.doubleValue()));
                    walletNameTv.setText(date_bean.wallet.name);
                    double income = date_bean.wallet.single_day;
                    walletIncomeTv.setText(NumberUtil.numberFormatWithSign(income));
                    // Zero counts as a gain. Non-negative income uses the first color and negative
                    // income the second.
                    if (income >= 0) {
                        walletIncomeTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_da5162, null));
                    } else {
                        walletIncomeTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_417505, null));
                    }
                    // The wallet's last net value date is shown as month and day with Chinese unit
                    // characters.
                    walletDateTv.setText(DateUtil.getYMDForISO8601(date_bean.wallet.last_nav_time, "MM月dd日"));
                } else {
                    // With no wallet object, fixed zero texts and a placeholder date pattern are
                    // shown. The wallet name is left unchanged.
                    walletAmountTv.setText("0.00");
                    walletIncomeTv.setText("0.00");
                    walletDateTv.setText(DateUtil.getCurrentDate("-月-日"));
                }
                // The in-transit count is checked for null before unboxing. For example, a count
                // of 3 shows "3笔交易确认中".
                if (date_bean.wallet != null && date_bean.wallet.count_in_transit != null && date_bean.wallet.count_in_transit > 0) {
                    mCountItemLl.setVisibility(View.VISIBLE);
                    mCountTv.setText(date_bean.wallet.count_in_transit + "笔交易确认中");
                } else {
                    mCountItemLl.setVisibility(View.GONE);
                }
                // The container and its text are shown or hidden together, only when redeem_info
                // has text.
                if (!TextUtils.isEmpty(date_bean.redeem_info)) {
                    llOrderNotify.setVisibility(View.VISIBLE);
                    tvOrderNotify.setVisibility(View.VISIBLE);
                    tvOrderNotify.setText(date_bean.redeem_info);
                } else {
                    llOrderNotify.setVisibility(View.GONE);
                    tvOrderNotify.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * Overload that only forwards the position lists and the zero-holdings flag to the adapter.
     */
    private void setData(List<GroupMineBean> mGroupBeanList, List<FundMineV2> mFundList, boolean hasZero) {
        mMyPositionAdapter.setData(mGroupBeanList, mFundList, hasZero);
    }

    @Override
    public void onClickFund(FundMineV2 bean) {
        // Opens the holding page URL that comes with the tapped fund, passing false for both
        // flags.
        DispatchUtils.open(mActivity, bean.hold_page_url, false, false);
    }

    @Override
    public void onClickDividend(String type) {
        String title = "";
        String msg = "";
        if (type.equals("PREDIV")) {
            title = "即将分红";
            msg = "现金分红：红利以现金形式发放到银行卡\n" +
                    "红利再投：红利以基金份额形式累加到资产中\n" +
                    "修改分红方式需要1个交易日确认。";
        } else if (type.equals("DIVING")) {
            title = "分红中";
            msg = "基金分红会造成基金净值下降，红利稍后会按照您选择的分红方式发放。";
        } else if (type.equals("DIVISSUE")) {
            title = "分红发放";
            msg = "如您是红利再投，再投份额今日到账，在资产中增加；\n如您是现金分红，分红到账时间请以银行为准。";
        }
        DialogUtils.OnSinglDialogTitle(activity, title, msg, "知道了", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {

            }
        }).show();

    }

    @Override
    public void onClickGroup(GroupMineBean bean) {
        // Opens the group's holding page URL, the same way as a fund row.
        DispatchUtils.open(mActivity, bean.hold_page_url, false, false);
    }

    @Override
    public void onClickTitle() {
        // The list title leads to the clearance screen.
        toIntent(ClearanceActivity.class);
    }

    /**
     * One loading dialog instance, created lazily and reused by every showLoading call.
     */
    private LoadingDialogFragment fragment;

    /**
     * Assumes the host is MainActivity. The dialog is added only if it is not already added and
     * the activity is not finishing. commitAllowingStateLoss avoids an exception when a load
     * starts after the state has been saved.
     */
    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null && !fragment.isAdded() && !activity.isFinishing()) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.add(fragment, getClass().getSimpleName());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Also runs when the dialog was never shown. Allowing state loss lets it run after
     * onSaveInstanceState.
     */
    public void dismissLoading() {
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the dialog when leaving the screen. The request keeps running and its onFinish
        // calls dismissLoading again.
        dismissLoading();
    }

    /**
     * Resets all labels first, then highlights the label at posint and writes only that page's
     * number. The other pages keep their last values until selected. Positions outside 0 to 2
     * leave everything dimmed.
     */
    private void setViewpagerId(int posint) {
        setDefault();
        switch (posint) {
            case 0:
                home_viewpage_tv_01.setTextColor(activity.getResources().getColor(R.color.color_da5162));
                home_viewpage_tv_01.setBackgroundResource(R.drawable.shape_viewpager_bg);
                StringUtils.setIncrementStrViewPage(mIncrementBean.single_day, viewpage_tv_number_01);
                break;
            case 1:
                home_viewpage_tv_02.setTextColor(activity.getResources().getColor(R.color.color_da5162));
                home_viewpage_tv_02.setBackgroundResource(R.drawable.shape_viewpager_bg);
                StringUtils.setIncrementStrViewPage(mIncrementBean.total, viewpage_tv_number_02);
                break;
            case 2:
                home_viewpage_tv_03.setTextColor(activity.getResources().getColor(R.color.color_da5162));
                home_viewpage_tv_03.setBackgroundResource(R.drawable.shape_viewpager_bg);
                StringUtils.setIncrementStrViewPage(mIncrementBean.accumulated, viewpage_tv_number_03);
                break;
        }
    }

    /**
     * Gives all three labels the dimmed text color and a transparent background, replacing the
     * selected-state drawable.
     */
    private void setDefault() {
        home_viewpage_tv_01.setTextColor(activity.getResources().getColor(R.color.color_FDADB7));
        home_viewpage_tv_01.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        home_viewpage_tv_02.setTextColor(activity.getResources().getColor(R.color.color_FDADB7));
        home_viewpage_tv_02.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        home_viewpage_tv_03.setTextColor(activity.getResources().getColor(R.color.color_FDADB7));
        home_viewpage_tv_03.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
    }


    /**
     * Screen URL reported to the analytics SDK for this tab.
     */
    @Override
    public String getScreenUrl() {
        return "jijindou://mine";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Analytics page properties: the tab title and this class's full name as the screen name.
        return SensorsAPIWrapper.getJSONObject(new Object[]{"$title", "我的",
                "$screen_name", this.getClass().getName()});
    }
}
