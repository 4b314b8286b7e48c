/*
 * Shows the fund bookkeeping home screen: a header with the valuation date, total holdings and a
 * three-page profit pager, followed by a list of recorded funds that can be swiped to delete.
 * setUpView first fills the screen with built-in zero data through updateLogout, then update asks
 * HomeService for the real home data, and both paths end in setData, which fills the list, the
 * header and the pager. The isCache field tells setData which of the two sources supplied the
 * data. EventBus integers, pull-to-refresh and a successful delete all call update again; getMe
 * separately refreshes the stored login state.
 */
package com.aldator.fund.accounting.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.oldpage.adapter.AccountingListAdapter;
import com.aldator.oldpage.adapter.HeadViewPagerAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.EmptyHomeFundBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundBean;
import com.aldator.fund.domain.network.FundCateBean;
import com.aldator.fund.domain.network.GetEmptyHomeFundBean;
import com.aldator.fund.domain.network.GetUserBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.domain.network.IncrementBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.domain.network.UserBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.HomeService;
import com.aldator.fund.network.service.UserService;
import com.aldator.fund.service.AccountService;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.fund.utils.PersonUtil;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.oldpage.utils.ViewPagerUtil;
import com.aldator.oldpage.view.AutoResizeTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountingActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Starts this screen from any activity, with the new page sliding in from the right and the
     * caller sliding out to the left.
     */
    public static void invoke(Activity activity) {
        activity.startActivity(new Intent(activity, AccountingActivity.class));
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    private TextView title_item_back;
    private TextView title_item_message;
    private ImageButton title_item_ibt_right;

    private LinearLayout home_ll_add_circle;

    private TextView home_tv_date;
    private TextView home_tv_real_time_amount;

    private SwipeMenuListView listView;
    private RelativeLayout home_listview_empty;
    private LinearLayout home_header_ll;

    private AccountingListAdapter mAccountingListAdapter;

    private TextView home_empty_count;

    private ImageButton home_empty_add;

    private List<FundBean> mFundBeans;

    private IncrementBean mIncrementBean;
    private List<FundCateBean> mFundCateBeans;

    private SwipyRefreshLayout mSwipyRefreshLayout;
    private LoadingDialogFragment fragment;

    private ViewPager myViewPager;

    /**
     * Adapter for the header pager; setData replaces its pages with the three profit views built
     * in instanceViewPage.
     */
    HeadViewPagerAdapter mHeadViewPagerAdapter;
    /**
     * The three indicator bars under the header pager; onPageScrolled resizes and fades them as
     * the pager moves.
     */
    private View view_indicator_1;
    private View view_indicator_2;
    private View view_indicator_3;

    /**
     * Registers for EventBus before the layout is set, so onEventMainThread can receive events for
     * the whole life of the activity until onDestroy unregisters it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_home);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregisters here to match the register call in onCreate, so the bus stops delivering
        // events to this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void findViewId() {
        // Only the title bar, the floating add button, the list and the refresh layout are in the
        // activity layout; every other view lives in the list header and is found in
        // initHeaderView.
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        title_item_ibt_right = (ImageButton) findViewById(R.id.title_item_right_ibt);
        home_ll_add_circle = (LinearLayout) findViewById(R.id.home_ll_add_circle);
        listView = (SwipeMenuListView) findViewById(R.id.listView);
        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
        initHeaderView();
    }

    /**
     * 0 when the data shown came from the server, 1 when it came from the built-in zero data in
     * updateLogout; setData uses it to choose between the server's calculation date and today's
     * date.
     */
    private int isCache = 0;

    /**
     * True while the floating add button is hidden because the list is scrolled to its very end;
     * startAnimation uses it to change visibility only when the state actually flips.
     */
    private boolean isOpen = false;

    /**
     * EventBus 事件
     * @param integer
     */
    public void onEventMainThread(Integer integer) {
        // Codes 0, 2 and 5 reload quietly. Codes 23 and 39 first reset the screen to the zero data
        // and then reload, so stale figures are not left on screen while the request runs. Any
        // other integer is ignored.
        switch (integer) {
            case 0:
            case 2:
            case 5:
                update(false);
                break;
            case 23:
            case 39:
                updateLogout();
                update(false);
                break;
        }
    }

    @Override
    protected void setUpView() {
        // The right title button opens statistics (see onClick), and the swipe menu must exist
        // before the list shows any rows.
        title_item_message.setText("基金记账");

        title_item_ibt_right.setVisibility(View.VISIBLE);
        title_item_ibt_right.setImageResource(R.drawable.count_button_background);
        setCreator();

        mFundBeans = new ArrayList<>();

        // The empty placeholder is visible until setData learns whether there are any funds.
        home_listview_empty.setVisibility(View.VISIBLE);
        listView.setDivider(null);

        mAccountingListAdapter = new AccountingListAdapter(this);
        listView.setAdapter(mAccountingListAdapter);

        // Height of the header banner: the usable width scaled by 66/700 plus the padding above
        // and below. For example, with width 1080 and padding 30 px, this gives (1050 * 66 / 700)
        // + 60 = 99 + 60 = 159 px.
        final int padding = AndroidUtils.dip2px(this, 10);
        final int headerHeight = ((width - padding) * 66 / 700) + padding * 2;
        ViewTreeObserver vto2 = home_header_ll.getViewTreeObserver();
        // The header's real height is known only after layout, so the placeholder is sized in a
        // one-shot global layout listener.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int listHeaderHeight = home_header_ll.getHeight();
                // The placeholder fills what is left of the screen. For example, with screen_h
                // 1920, a header of 600, 60dp = 180 px and headerHeight 159, the height is 1920 -
                // 600 - 180 - 159 = 981 px.
                int height = Constants.screen_h - listHeaderHeight - AndroidUtils.dip2px(AccountingActivity.this, 60) - headerHeight;

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Constants.screen_w, height);

                home_listview_empty.setLayoutParams(layoutParams);
                // Removing the listener makes the sizing run once; left in place, it would run
                // again on every layout pass.
                home_header_ll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // Login state is checked only when online. The zero data is always shown first, and
        // update(true) then shows the loading dialog while the real data loads, or shows the zero
        // data again when offline.
        if (isNetworkAvaiable()) {
            getMe();
        }
        updateLogout();
        update(true);
    }


    /**
     * 检查登录状态
     */
    private void getMe() {
        // Caches the user's profile in shared preferences when the server confirms a user.
        // Otherwise it writes logged-out defaults: empty token, uid and avatar, a login prompt as
        // the name, can_login false, and the shared "lock_key" lock flag.
        UserService.GetMe(new DefaultHttpResponseHandler<GetUserBean>() {

            @Override
            public void onSuccess(int statusCode,final GetUserBean result) {
                UserBean user = result.data;
                if (result.success && user != null) {
                    // Both the "token" and "uid" keys receive user.uid, and can_login is written
                    // under both "can_login" and "isBound".
                    FundApplication.setSharedPreferences("token", user.uid);
                    //客户的 uid
                    FundApplication.setSharedPreferences("uid", user.uid);

                    FundApplication.setSharedPreferences("name", user.name);
                    FundApplication.setSharedPreferences("avatar", user.avatar);
                    FundApplication.setSharedPreferences("can_login", user.can_login);
                    FundApplication.setSharedPreferences("isBound", user.can_login);
                    //设置密码的标志
                    FundApplication.setLockFlag(user.uid + "_key");
                    //设置用户的手机号码
                    AccountService.setMobile(user.mobile);
                } else {
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "请登录/注册");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("isBound", true);
                    FundApplication.setSharedPreferences("avatar", "");
                    //设置密码的标志
                    FundApplication.setLockFlag("lock_key");
                }
            }

            @Override
            public void onFailure(int errCode, ErrorInfo error) {
                // Logged-out defaults are written only when an error object exists and reports
                // failure. Unlike the else branch of onSuccess, this path does not change the lock
                // flag.
                if (error != null && !error.success) {
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("avatar", "");

                    FundApplication.setSharedPreferences("name", "请登录/注册");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("isBound", true);
                    // Shows one message per error key. The key's strings are joined with newlines
                    // and the trailing newline is cut off; for example, ["a", "b"] becomes
                    // "a\nb\n" and then "a\nb". Empty or null lists show nothing.
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {

                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String str = "";
                            for (String item : entry.getValue()) {
                                str += item + "\n";
                            }
                            if (str.length() > 0) {
                                showMessage(str.substring(0, str.length() - 1));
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

    private void initHeaderView() {
        // Inflated with the list as parent but not attached, so the layout params fit the list. It
        // is added as a list header at the end of this method, which is why list positions are
        // shifted by one in onItemClick.
        View headerview = LayoutInflater.from(this).inflate(R.layout.fragment_home_header, listView, false);
        myViewPager = (ViewPager) headerview.findViewById(R.id.myMesPager);
        home_tv_date = (TextView) headerview.findViewById(R.id.home_tv_date);
        home_tv_real_time_amount = (TextView) headerview.findViewById(R.id.home_tv_profit);

        home_empty_count = (TextView) headerview.findViewById(R.id.home_empty_count);


        home_listview_empty = (RelativeLayout) headerview.findViewById(R.id.home_listview_empty);
        home_header_ll = (LinearLayout) headerview.findViewById(R.id.home_header_ll);

        home_empty_add = (ImageButton) headerview.findViewById(R.id.home_empty_add);


        view_indicator_1 = headerview.findViewById(R.id.view_indicator_1);
        view_indicator_2 = headerview.findViewById(R.id.view_indicator_2);
        view_indicator_3 = headerview.findViewById(R.id.view_indicator_3);
        myViewPager.setCurrentItem(0);
        // Keeps all three header pages alive, so swiping does not rebuild the profit views.
        myViewPager.setOffscreenPageLimit(3);
        mHeadViewPagerAdapter = new HeadViewPagerAdapter();
        myViewPager.setAdapter(mHeadViewPagerAdapter);
        ViewPagerUtil.initViewPagerScroll(myViewPager);


        float defaut_w = 20;
        // Full width of the active indicator: 20dp converted to pixels. Inactive bars are drawn at
        // 40% of it with alpha 0.6.
        final double test_w = AndroidUtils.dip2px(this, defaut_w);
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // As page 0 scrolls toward page 1, bar 1 shrinks from 100% to 40% width and fades
                // from alpha 1 to 0.6, while bar 2 does the reverse. For example, if test_w is 60
                // px and the offset is 0.5, both bars are (int)(60 * 0.7) = 42 px wide with alpha
                // 0.8.
                if (position == 0) {
                    LinearLayout.LayoutParams layoutParams_indicator_1 = (LinearLayout.LayoutParams) view_indicator_1.getLayoutParams();
                    layoutParams_indicator_1.width = (int) (test_w * (0.4 + 0.6 * (1 - positionOffset)));
                    view_indicator_1.setLayoutParams(layoutParams_indicator_1);
                    view_indicator_1.setAlpha((float) (0.6 + (1 - positionOffset) * 0.4));

                    LinearLayout.LayoutParams layoutParams_indicator_2 = (LinearLayout.LayoutParams) view_indicator_2.getLayoutParams();
                    layoutParams_indicator_2.width = (int) (test_w * (0.4 + 0.6 * (positionOffset)));
                    view_indicator_2.setLayoutParams(layoutParams_indicator_2);
                    view_indicator_2.setAlpha((float) (0.6 + (positionOffset) * 0.4));

                } else if (position == 1) {
                    LinearLayout.LayoutParams layoutParams_indicator_2 = (LinearLayout.LayoutParams) view_indicator_2.getLayoutParams();
                    layoutParams_indicator_2.width = (int) (test_w * (0.4 + 0.6 * (1 - positionOffset)));
                    view_indicator_2.setLayoutParams(layoutParams_indicator_2);
                    view_indicator_2.setAlpha((float) (0.6 + (1 - positionOffset) * 0.4));


                    LinearLayout.LayoutParams layoutParams_indicator_3 = (LinearLayout.LayoutParams) view_indicator_3.getLayoutParams();
                    layoutParams_indicator_3.width = (int) (test_w * (0.4 + 0.6 * (positionOffset)));
                    view_indicator_3.setLayoutParams(layoutParams_indicator_3);
                    view_indicator_3.setAlpha((float) (0.6 + (positionOffset) * 0.4));
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starting state before any scroll: page 0 is current, so bar 1 is full width and opaque,
        // and bars 2 and 3 are small and faded.
        LinearLayout.LayoutParams layoutParams_indicator_1 = (LinearLayout.LayoutParams) view_indicator_1.getLayoutParams();
        layoutParams_indicator_1.width = (int) test_w;
        view_indicator_1.setLayoutParams(layoutParams_indicator_1);

        LinearLayout.LayoutParams layoutParams_indicator_2 = (LinearLayout.LayoutParams) view_indicator_2.getLayoutParams();
        layoutParams_indicator_2.width = (int) (test_w * 0.4);
        view_indicator_2.setLayoutParams(layoutParams_indicator_2);
        view_indicator_2.setAlpha(0.6f);

        LinearLayout.LayoutParams layoutParams_indicator_3 = (LinearLayout.LayoutParams) view_indicator_3.getLayoutParams();
        layoutParams_indicator_3.width = (int) (test_w * 0.4);
        view_indicator_3.setLayoutParams(layoutParams_indicator_3);
        view_indicator_3.setAlpha(0.6f);
        listView.addHeaderView(headerview);
    }


    /**
     * Builds one pager page: a caption, a signed amount and a footer line. Zero or positive
     * amounts get the color_da5162 color; only negative amounts get color_417505.
     */
    private View instanceViewPage(String top,double mid,String bottom){
        View view = LayoutInflater.from(this).inflate(R.layout.item_accounting_header, myViewPager, false);
        TextView tv_top = (TextView) view.findViewById(R.id.tv_top);
        tv_top.setText(top);
        AutoResizeTextView atv_mid = (AutoResizeTextView) view.findViewById(R.id.atv_mid);
        atv_mid.setText(NumberUtil.numberFormatWithSign(mid));
        if(mid>=0){
            ((AutoResizeTextView) view.findViewById(R.id.atv_mid)).setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_da5162, null));
        }else{
            ((AutoResizeTextView) view.findViewById(R.id.atv_mid)).setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_417505, null));
        }
        // Called after the text and color are set, so the amount is shrunk to fit the page width.
        atv_mid.resizeText();
        TextView tv_bottom = (TextView) view.findViewById(R.id.tv_bottom);
        tv_bottom.setText(bottom);
        return view;
    }


    /**
     * 创建 左滑删除
     */
    private void setCreator() {
        // Every row gets exactly one menu item, so a tap on it always arrives in onMenuItemClick
        // as index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        AccountingActivity.this);
                // set item background
                int primaryDarkColor = getResources().getColor(R.color.color_da5162);
                ColorDrawable primaryDarkColorDrawable = new ColorDrawable(Color.rgb(218, 81, 98));
                deleteItem.setBackground(R.drawable.home_listview_purchase_background);
                // set item width
                deleteItem.setWidth(AndroidUtils.dip2px(AccountingActivity.this, 90));
                deleteItem.setTitle("删除");
                // set item title
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);

            }
        };
        listView.setMenuCreator(creator);
    }

    @Override
    protected void setListener() {
        // Both the floating add button and the add button in the empty placeholder go to onClick,
        // which treats them the same way.
        home_ll_add_circle.setOnClickListener(this);
        home_empty_add.setOnClickListener(this);
        title_item_back.setOnClickListener(this);
        title_item_ibt_right.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so rows start at 1; for example, position 3 opens
                // mFundBeans.get(2).
                if (position >= 1) {
                    int pos = position - 1;
                    FundDetailsActivity.invoke(AccountingActivity.this, mFundBeans.get(pos));
                }
                // Reports the click to the analytics helper for every position, including header
                // clicks that open nothing.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, the delete button built in setCreator. Returning
                // false lets the swipe menu close after the tap.
                switch (index) {
                    case 0:
                        FundBean fundBean = mFundBeans.get(position);
                        delete(fundBean.code);
                        break;

                }
                return false;
            }
        });

        // Pull-to-refresh is switched off while a finger moves over the list, so a row swipe is
        // not read as a refresh, and it is switched back on when the gesture ends or is cancelled.
        // Returning false leaves the event for the list's own scrolling and swipe menu.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下
                        break;
                    case MotionEvent.ACTION_MOVE://移动
                        // 限制下拉刷新的范围
                        mSwipyRefreshLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP://放开
                    case MotionEvent.ACTION_CANCEL://取消
                        mSwipyRefreshLayout.setEnabled(true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // Same guard for the header pager, so a sideways page swipe cannot start a refresh.
        // Returning false keeps the pager's paging intact.
        myViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下
                        break;
                    case MotionEvent.ACTION_MOVE://移动
                        // 限制下拉刷新的范围
                        mSwipyRefreshLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP://放开
                    case MotionEvent.ACTION_CANCEL://取消
                        mSwipyRefreshLayout.setEnabled(true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });


        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull from the top reloads without the loading dialog, because the refresh
                // spinner already shows progress, and onFinish in update stops that spinner. A
                // pull from the bottom does nothing.
                switch (direction) {
                    case TOP:
                        update(false);
                        break;
                    case BOTTOM:

                        break;
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Acts only when the last adapter item is visible. The floating add button is
                // hidden once the last row's bottom lines up with the list's bottom, and it is
                // shown again as soon as the list scrolls off that end.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    View lastVisibleItemView = listView.getChildAt(listView.getChildCount() - 1);
                    if (listView.getBottom() == lastVisibleItemView.getBottom()) {
                        startAnimation(1);
                    } else {
                        startAnimation(0);
                    }
                }
            }
        });
    }

    /**
     * 0 shows the add button and any other value hides it. isOpen makes repeated calls with the
     * same value do nothing, which matters because onScroll calls this on every scroll frame.
     */
    private void startAnimation(int show) {
        if (show == 0) {
            if (isOpen) {
                home_ll_add_circle.setVisibility(View.VISIBLE);
                isOpen = false;
            }
        } else {
            if (!isOpen) {
                home_ll_add_circle.setVisibility(View.GONE);
                isOpen = true;
            }
        }
    }


    public void updateLogout() {
        // Built-in home data with no funds, zero increments and zero-valued category entries, used
        // when the user is logged out or offline.
        final HomeBean homeBean = JSON.parseObject("{\"data\": {\"calc_time\": \"2015-12-15T00:00:00+08:00\",\"current_time\": \"2015-12-15T10:15:43+08:00\",\"funds\": [],\"increment\": {\"accumulated\": 0.00,\"single_day\": 0.00,\"single_day_percent\": 0,\"total\": 0.00,\"total_percent\": 0,\"yesterday\": 0.00,\"yesterday_percent\": 0},\"info\": [{\"fund_color\": \"#F45B58\",\"fund_type\": \"\\u503a\\u5238\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#EE9D47\",\"fund_type\": \"\\u6df7\\u5408\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#EBC44D\",\"fund_type\": \"\\u80a1\\u7968\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#79C8E7\",\"fund_type\": \"\\u6307\\u6570\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#CDA2D8\",\"fund_type\": \"QDII\",\"total_value\": 0.00}, {\"fund_color\": \"#D1D0D0\",\"fund_type\": \"\\u5176\\u4ed6\",\"total_value\": 0.00}]},\"success\": true}", HomeBean.class);

        if (homeBean != null) {
            // Marks the data as not from the server, so setData shows today's date instead of the
            // embedded calculation time.
            isCache = 1;
            setData(homeBean);
        }
    }

    public void update(final boolean isShowLoading) {
        // Cleared before the request so a server result is dated by its calc_time. The offline
        // branch sets it back to 1 through updateLogout.
        isCache = 0;
        if (isNetworkAvaiable()) {
            // Records in the shared Constants whether the last update attempt found a network
            // connection.
            Constants.isNetWork = true;
            if (isShowLoading) {
                showLoading();
            }

            HomeService.getHomeDatas(new DefaultHttpResponseHandler<HomeBean>() {

                @Override
                public void onSuccess(int statusCode,final HomeBean result) {
                    // A null body is treated like a failure: only the user count is fetched for
                    // the empty placeholder, and the figures already on screen stay as they are.
                    if (result != null) {
                        setData(result);
                    } else {
                        getEmpty();
                    }
                }

                @Override
                public void onFailure(int errCode, ErrorInfo error) {
                    getEmpty();
                }

                @Override
                public void onFinish() {
                    // Runs after success or failure, closing the dialog only if this call opened
                    // it and ending any pull-to-refresh spinner.
                    if (isShowLoading) {
                        dismissLoading();
                    }

                    if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                        mSwipyRefreshLayout.setRefreshing(false);
                    }
                }

            });
        } else {
            Constants.isNetWork = false;
            updateLogout();
        }
    }


    /**
     * Fetches only how many people use the feature and shows it in the empty placeholder. Failures
     * are silent, so the placeholder keeps its previous text.
     */
    private void getEmpty() {

        HomeService.getHomeEmpty(new DefaultHttpResponseHandler<GetEmptyHomeFundBean>() {

            @Override
            public void onSuccess(int statusCode,GetEmptyHomeFundBean result) {
                if (result.success && result.data != null) {
                    EmptyHomeFundBean data = result.data;
                    home_empty_count.setText(data.user_count + "人正在使用");
                }
            }

            @Override
            public void onFailure(int errCode, ErrorInfo error) {
            }

            @Override
            public void onFinish() {

            }
        });

    }

    private void setData(HomeBean result) {
        // Replaces the list data with the new funds list; the adapter is given this same list.
        mIncrementBean = result.data.increment;
        mFundBeans = result.data.funds;
        mFundCateBeans = result.data.info;
        // With no funds, the placeholder is shown without dividers and filled with the user count.
        // Otherwise it is hidden and rows are separated by the line drawable.
        if (mFundBeans.size() == 0) {
            home_listview_empty.setVisibility(View.VISIBLE);
            listView.setDivider(null);
            getEmpty();
        } else {
            home_listview_empty.setVisibility(View.GONE);
            // 设置分割线
            Drawable drawable = getResources().getDrawable(R.drawable.line);
            listView.setDivider(drawable);

        }
        mAccountingListAdapter.setData(mFundBeans);

        // Server data is dated by its ISO 8601 calc_time. Cached zero data is dated by the
        // device's current date in yyyy-MM-dd format.
        if (isCache == 0) {
            String time = result.data.calc_time;
            String date = DateUtil.getDateForISO8601(time);
            home_tv_date.setText(date);
        } else {
            home_tv_date.setText(DateUtil.getCurrentDate("yyyy-MM-dd"));
        }
        // The total holdings figure is the sum over the category entries. Concatenating with ""
        // turns it into the string form that NumberUtil.numberFormat takes.
        Double value = StringUtils.sum(mFundCateBeans);
        home_tv_real_time_amount.setText(NumberUtil.numberFormat(value + ""));

        List<View> views = new ArrayList<View>();
        // Percent fields are fractions: they are multiplied by 100 and printed with a sign and two
        // decimals, so 0.0123 becomes "+1.23%". The third page has no ratio, so its footer is
        // empty.
        views.add(instanceViewPage("单日收益", mIncrementBean.single_day,
                String.format("日收益率：%+.2f%%", mIncrementBean.single_day_percent * 100)));
        views.add(instanceViewPage("持仓盈亏", mIncrementBean.total,
                String.format("盈亏比率：%+.2f%%", mIncrementBean.total_percent * 100)));
        views.add(instanceViewPage("累计盈亏", mIncrementBean.accumulated, ""));
        mHeadViewPagerAdapter.setData(views);

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Adding a fund first needs a network connection. If FundApplication.isToNext passes,
            // the add-fund page opens through openUrl; otherwise PersonUtil.reLogin runs. The
            // home_empty_add case below follows the same steps.
            case R.id.home_ll_add_circle:
                if (!isNetworkAvaiable()) {
                    showMessage(getString(R.string.message_network_error));
                    break;
                }
                if (FundApplication.isToNext()) {
                    openUrl(DispatchUtils.HOST_EASY_ADD_FUND);

                } else {
                    PersonUtil.reLogin();
                }

                break;
            case R.id.title_item_back:
                Back();
                break;
            case R.id.title_item_right_ibt:
                // Statistics are only for logged-in users; others are sent to login with the pre
                // and default router values.
                if (FundApplication.isLogin()) {
                    toIntent(StatisticActivity.class);
                } else {
                    toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                }
                break;
            case R.id.home_empty_add:
                if (!isNetworkAvaiable()) {
                    showMessage(getString(R.string.message_network_error));
                    break;
                }
                if (FundApplication.isToNext()) {
                    openUrl(DispatchUtils.HOST_EASY_ADD_FUND);

                } else {
                    PersonUtil.reLogin();
                }
                break;

        }
        // Every click, including the early breaks for no network, is reported to the analytics
        // helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    private void showLoading() {
        // One dialog fragment is created and reused. It is shown only if it is not already added
        // and the activity is not finishing, so repeated update(true) calls or a closing screen do
        // not get a second dialog.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !AccountingActivity.this.isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.show(fragmentManager,
                    "TradeFundDetailsloading");
        }
    }

    /**
     * 隐藏Loading
     */
    private void dismissLoading() {
        // Safe to call before any loading has been shown, because the fragment is created lazily
        // in showLoading.
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onPause() {
        // The dialog is closed when the screen leaves the foreground, so it does not stay up over
        // a paused activity.
        dismissLoading();
        super.onPause();
    }

    /**
     * Asks for confirmation before removing every record of the fund with this code. Only the
     * right button ("确认") sends the request; the left button just closes the dialog.
     */
    private void delete(final String code) {

        DialogUtils.OnCommonTwoButtonClickListener rightBtnListener = new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                HomeService.deleteAll(code, new DefaultHttpResponseHandler<GetUserBean>() {

                    @Override
                    public void onSuccess(int statusCode,GetUserBean result) {
                        // A successful delete reloads the home data quietly, so the row disappears
                        // and the totals are recalculated.
                        if (result.success) {
                            showMessage("删除成功");
                            update(false);
                        } else {
                            showMessage("删除失败");

                        }
                    }

                    @Override
                    public void onFailure(int errCode, ErrorInfo error) {
                        if (error != null && !error.success) {
                            // Server error messages are joined per key and shown the same way as
                            // in getMe's failure handler.
                            for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {

                                if (entry.getValue() != null && entry.getValue().size() > 0) {
                                    String str = "";
                                    for (String item : entry.getValue()) {
                                        str += item + "\n";
                                    }
                                    if (str.length() > 0) {
                                        showMessage(str.substring(0, str.length() - 1));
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
            public void onLeftButtonClick() {
            }
        };

        DialogUtils.OnTwoButtonDialog(this, "确认删除该基金全部记录？", "取消", "确认", rightBtnListener).show();

    }


}
