/*
 * Shows the user's recorded fund holdings as a swipe-to-delete list, with a header that holds a
 * three-card profit pager, a total amount and an empty-state panel. Holdings come from
 * HomeService.getHomeDatas, or from a built-in zero-value JSON when offline or after logout, and
 * every source is funnelled through setData, which fills the list adapter, the pager cards and the
 * header labels. EventBus integer events, the top pull-to-refresh gesture and a successful delete
 * all reload through update(false). findViewId must run before setUpView and setListener, because
 * both use the view fields it fills. mFundBeans and isCache are shared between the loaders and
 * setData.
 */
package com.aldator.oldpage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.adapter.AccountingListAdapter;
import com.aldator.oldpage.adapter.HeadViewPagerAdapter;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.domain.EmptyHomeFundBean;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.FundBean;
import com.aldator.oldpage.domain.FundCateBean;
import com.aldator.oldpage.domain.GetEmptyHomeFundBean;
import com.aldator.oldpage.domain.GetUserBean;
import com.aldator.oldpage.domain.HomeBean;
import com.aldator.oldpage.domain.IncrementBean;
import com.aldator.oldpage.domain.LoginRouter;
import com.aldator.oldpage.domain.UserBean;
import com.aldator.oldpage.fragment.LoadingDialogFragment;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.HomeService;
import com.aldator.oldpage.network.service.UserService;
import com.aldator.oldpage.service.AccountService;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.PersonUtil;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.oldpage.utils.ViewPagerUtil;
import com.aldator.oldpage.view.AutoResizeTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * *****************************************
 * Description: 记账本
 * *****************************************
 */
public class AccountingActivity extends BaseFragmentActivity implements View.OnClickListener {


    /**
     * Pager adapter for the three header cards; setData hands it a freshly built list of views on
     * every call.
     */
    HeadViewPagerAdapter mHeadViewPagerAdapter;

    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Row 0 of this list is the header added in initHeaderView, so fund rows sit one position
     * after their index in mFundBeans.
     */
    private SwipeMenuListView listView;

    private ViewPager myViewPager;

    private TextView title_item_back;
    private TextView title_item_message;
    private ImageButton title_item_ibt_right;
    private LinearLayout home_ll_add_circle;
    /**
     * headView
     **/
    private TextView home_tv_date;
    private TextView home_tv_real_time_amount;
    /**
     * Three pager indicator bars whose width and alpha are interpolated in onPageScrolled and
     * given their initial sizes at the end of initHeaderView.
     */
    private View view_indicator_1, view_indicator_2, view_indicator_3;


    /**
     * 空视图
     */
    private RelativeLayout home_listview_empty;
    /**
     * Header container whose measured height is used to size the empty panel in setUpView.
     */
    private LinearLayout home_header_ll;
    private ImageButton home_empty_add;
    private TextView home_empty_count;

    /**
     * Loading dialog, created on first use and reused by showLoading and dismissLoading.
     */
    private LoadingDialogFragment fragment;

    /**
     * 1 when the shown data is the built-in placeholder from updateLogout and 0 when it came from
     * the network; setData uses it to pick the date label. update resets it to 0 before
     * requesting, and updateLogout sets it to 1 before calling setData.
     */
    private int isCache = 0;

    private IncrementBean mIncrementBean;
    /**
     * Current holdings, replaced as a whole by setData; the item click and swipe-menu handlers
     * index into it.
     */
    private List<FundBean> mFundBeans;
    private List<FundCateBean> mFundCateBeans;
    private AccountingListAdapter mAccountingListAdapter;


    /**
     * 跳转至记账本
     * @param context
     */
    public static void invoke(Activity context) {
        // Plain explicit intent with no extras; the screen loads all its data itself.
        final Intent intent = new Intent(context, AccountingActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration makes onEventMainThread receive posted Integer events; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The layout is set before super.onCreate so its views exist by the time lookups such as
        // findViewId run.
        setContentView(R.layout.fragment_home1);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        // Unregistering here stops the bus from holding this activity and calling it after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void findViewId() {
        // The list must be found before initHeaderView, which inflates the header against it and
        // then adds the header to it.
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        title_item_ibt_right = (ImageButton) findViewById(R.id.title_item_right_ibt);
        home_ll_add_circle = (LinearLayout) findViewById(R.id.home_ll_add_circle);
        listView = (SwipeMenuListView) findViewById(R.id.listView);

        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
        initHeaderView();
    }

    /**
     * Integer events from elsewhere in the app: 0, 2 and 5 reload silently, while 23 and 39 first
     * reset the screen to the zero placeholder so stale holdings vanish at once, then reload. Any
     * other value is ignored.
     */
    public void onEventMainThread(Integer what) {
        if (what == 0
                || what == 2
                || what == 5) {
            update(false);
        } else if (what == 23 || what == 39) {
            updateLogout();
            update(false);
        }
    }

    /**
     * Sets the title and right button, the swipe menu and the adapter, sizes the empty panel, then
     * shows placeholder data followed by a network load.
     */
    protected void setUpView() {
        title_item_message.setText("基金记账");
        title_item_ibt_right.setVisibility(View.VISIBLE);
        title_item_ibt_right.setImageResource(R.drawable.count_button_background);
        setCreator();

        mFundBeans = new ArrayList<>();
        // The empty panel starts visible and stays so until setData receives a non-empty fund
        // list.
        home_listview_empty.setVisibility(View.VISIBLE);
        listView.setDivider(null);

        mAccountingListAdapter = new AccountingListAdapter(AccountingActivity.this);
        listView.setAdapter(mAccountingListAdapter);

        /**
         * 初始化空视图 == begin
         */
        int listViewPadding = AndroidUtils.dip2px(AccountingActivity.this, 10);
        // Height reserved below the header, derived from the inherited width value. With a width
        // of 1080 px and 10 dp = 30 px: (1080 - 30) * 66 / 700 = 99 by integer division, plus 60
        // gives 159 px.
        final int headerHeight = (width - listViewPadding) * 66 / 700 + listViewPadding * 2;

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Screen size is written to static fields in Constants, where other code can read it.
        Constants.screen_w = metric.widthPixels;
        Constants.screen_h = metric.heightPixels;
        // The header has no height until it is laid out, so the empty panel is sized in a global
        // layout callback.
        ViewTreeObserver vto = home_header_ll.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int head_h = home_header_ll.getHeight();
                // Empty panel height = screen height − header height − 60 dp − headerHeight, so
                // the panel fills the rest of the screen under the header.
                int height = Constants.screen_h - head_h - AndroidUtils.dip2px(AccountingActivity.this, 60) - headerHeight;
                home_listview_empty.setLayoutParams(new LinearLayout.LayoutParams(Constants.screen_w, height));
                // The listener removes itself after the first pass, so the panel is sized only
                // once and not on every later layout.
                home_header_ll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Profile refresh is attempted only when a network is available; otherwise the stored
        // profile values are left as they are.
        if (isNetworkAvaiable()) {
            getMe();
        }
        // The placeholder fills the screen right away; update(true) then shows the loading dialog
        // and replaces it with network data, or, when offline, applies the placeholder again.
        updateLogout();
        update(true);
    }

    /**
     * Fetches the signed-in user and mirrors the result into shared preferences. A successful
     * response with data stores the profile and a per-user lock flag. A failed or empty response
     * writes logged-out defaults instead.
     */
    private void getMe() {
        UserService.GetMe(new DefaultHttpResponseHandler<GetUserBean>() {
            @Override
            public void onSuccess(int statusCode, GetUserBean response) {
                // data is read before success is checked, so a response without data falls into
                // the logged-out branch.
                UserBean bean = response.data;
                if (response.success && bean != null) {
                    FundApplication.setSharedPreferences("token", bean.uid);
                    FundApplication.setSharedPreferences("uid", bean.uid);
                    FundApplication.setSharedPreferences("name", bean.name);
                    FundApplication.setSharedPreferences("avatar", bean.avatar);
                    FundApplication.setSharedPreferences("can_login", bean.can_login);
                    FundApplication.setSharedPreferences("isBound", bean.can_login);
                    // Lock flag key is built from the uid plus a suffix, so it differs per user.
                    FundApplication.setLockFlag(bean.uid + "_key");
                    AccountService.setMobile(bean.mobile);
                } else {
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "请登录/注册");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("isBound", true);
                    FundApplication.setSharedPreferences("avatar", "");
                    FundApplication.setLockFlag("lock_key");
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Only an error body that reports success as false clears the stored profile; a
                // null error changes nothing.
                if (error != null) {
                    if (!error.success) {
                        FundApplication.setSharedPreferences("token", "");
                        FundApplication.setSharedPreferences("uid", "");
                        FundApplication.setSharedPreferences("avatar", "");
                        FundApplication.setSharedPreferences("name", "请登录/注册");
                        FundApplication.setSharedPreferences("can_login", false);
                        FundApplication.setSharedPreferences("isBound", true);
                        // Each non-empty entry in the messages map is joined with newlines and
                        // shown as its own message; the substring drops the trailing newline.
                        for (Map.Entry<String, ArrayList<String>> entrys : error.messages.entrySet()) {
                            if (entrys.getValue() != null && entrys.getValue().size() > 0) {
                                String msg = "";
                                for (String string : entrys.getValue()) {
                                    msg += string + "\n";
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

            }
        });
    }

    /**
     * 为listView添加headView
     * 单日收益、持仓盈亏、累计盈亏
     */
    private void initHeaderView() {
        // Inflated with the list as parent so the root's layout params are resolved, but not
        // attached; addHeaderView at the end of this method inserts it.
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_home_header, listView, false);
        myViewPager = (ViewPager) view.findViewById(R.id.myMesPager);
        home_tv_date = (TextView) view.findViewById(R.id.home_tv_date);
        home_tv_real_time_amount = (TextView) view.findViewById(R.id.home_tv_profit);
        home_empty_count = (TextView) view.findViewById(R.id.home_empty_count);
        home_listview_empty = (RelativeLayout) view.findViewById(R.id.home_listview_empty);
        home_header_ll = (LinearLayout) view.findViewById(R.id.home_header_ll);
        home_empty_add = (ImageButton) view.findViewById(R.id.home_empty_add);

        view_indicator_1 = view.findViewById(R.id.view_indicator_1);
        view_indicator_2 = view.findViewById(R.id.view_indicator_2);
        view_indicator_3 = view.findViewById(R.id.view_indicator_3);

        myViewPager.setCurrentItem(0);
        // A limit of 3 keeps all three cards alive, so swiping never re-creates them.
        myViewPager.setOffscreenPageLimit(3);
        mHeadViewPagerAdapter = new HeadViewPagerAdapter();
        myViewPager.setAdapter(mHeadViewPagerAdapter);


        // 初始化ViewPager的滑动
        ViewPagerUtil.initViewPagerScroll(myViewPager);

        // Full indicator width, 20 dp converted to pixels; an inactive bar uses 40 % of it.
        final double fullWidth = AndroidUtils.dip2px(this, 20);

        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While scrolling from page 0 to 1, bar 1 shrinks from full width and alpha 1.0 to
                // 40 % and 0.6, and bar 2 grows the opposite way. At positionOffset 0.5 both are
                // 20 dp × 0.7 = 14 dp wide with alpha 0.8. Scrolling from page 1 to 2 does the
                // same to bars 2 and 3, and position 2 needs no case.
                if (position == 0) {
                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) view_indicator_1.getLayoutParams();
                    params1.width = (int) (fullWidth * (0.4 + 0.6 * (1 - positionOffset)));
                    view_indicator_1.setLayoutParams(params1);
                    view_indicator_1.setAlpha((float) (0.6 + 0.4 * (1 - positionOffset)));

                    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) view_indicator_2.getLayoutParams();
                    params2.width = (int) (fullWidth * (0.4 + 0.6 * positionOffset));
                    view_indicator_2.setLayoutParams(params2);
                    view_indicator_2.setAlpha((float) (0.6 + 0.4 * positionOffset));
                } else if (position == 1) {
                    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) view_indicator_2.getLayoutParams();
                    params2.width = (int) (fullWidth * (0.4 + 0.6 * (1 - positionOffset)));
                    view_indicator_2.setLayoutParams(params2);
                    view_indicator_2.setAlpha((float) (0.6 + 0.4 * (1 - positionOffset)));

                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) view_indicator_3.getLayoutParams();
                    params3.width = (int) (fullWidth * (0.4 + 0.6 * positionOffset));
                    view_indicator_3.setLayoutParams(params3);
                    view_indicator_3.setAlpha((float) (0.6 + 0.4 * positionOffset));
                }
            }

            @Override
            public void onPageSelected(int position) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Initial sizes match page 0 at offset 0: bar 1 full and opaque, bars 2 and 3 at 40 %
        // width and 0.6 alpha.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) view_indicator_1.getLayoutParams();
        params1.width = (int) fullWidth;
        view_indicator_1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) view_indicator_2.getLayoutParams();
        params2.width = (int) (fullWidth * 0.4);
        view_indicator_2.setLayoutParams(params2);
        view_indicator_2.setAlpha((float) 0.6);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) view_indicator_3.getLayoutParams();
        params3.width = (int) (fullWidth * 0.4);
        view_indicator_3.setLayoutParams(params3);
        view_indicator_3.setAlpha((float) 0.6);

        // Keep this before the adapter is set in setUpView; older ListView versions accept header
        // views only before setAdapter.
        listView.addHeaderView(view);
    }

    /**
     * Builds one header card: a title, a signed amount coloured by its sign, and a caption line.
     */
    private View instanceViewPage(String title_top, double title_mid, String title_bottom) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_accounting_header, myViewPager, false);

        ((TextView) view.findViewById(R.id.tv_top)).setText(title_top);
        ((AutoResizeTextView) view.findViewById(R.id.atv_mid)).setText(NumberUtil.numberFormatWithSign(title_mid));
        // Zero and positive amounts use color_da5162, negative ones color_417505; for example
        // −12.5 gets the second colour. resizeText runs after the text and colour are set so the
        // number fits the view.
        if(title_mid >= 0){
            ((AutoResizeTextView) view.findViewById(R.id.atv_mid)).setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_da5162, null));
        }else{
            ((AutoResizeTextView) view.findViewById(R.id.atv_mid)).setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_417505, null));
        }
        ((AutoResizeTextView) view.findViewById(R.id.atv_mid)).resizeText();
        ((TextView) view.findViewById(R.id.tv_bottom)).setText(title_bottom);

        return view;
    }


    //设置侧滑
    private void setCreator() {
        // Gives every row the same single menu item, a delete button, which onMenuItemClick
        // receives as index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(com.baoyz.swipemenulistview.SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(AccountingActivity.this);
                int color = getResources().getColor(R.color.color_da5162);
                ColorDrawable colorDrawable = new ColorDrawable(Color.rgb(218, 81, 98));
                deleteItem.setBackground(R.drawable.home_listview_purchase_background);
                // The swipe button is 90 dp wide, converted to pixels.
                deleteItem.setWidth(AndroidUtils.dip2px(AccountingActivity.this, 90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        listView.setMenuCreator(creator);
    }

    /**
     * Wires the buttons to onClick and attaches the list, pager, refresh and scroll handlers.
     */
    protected void setListener() {
        home_ll_add_circle.setOnClickListener(AccountingActivity.this);
        home_empty_add.setOnClickListener(AccountingActivity.this);
        title_item_back.setOnClickListener(AccountingActivity.this);
        title_item_ibt_right.setOnClickListener(AccountingActivity.this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // Position 0 is the header, so taps on it open nothing; a tap at position 3 opens
                // the details of mFundBeans.get(2). The click is tracked in both cases.
                if (position >= 1) {
                    FundDetailsActivity.invoke(AccountingActivity.this, mFundBeans.get(position - 1));
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Index 0 is the delete item; its fund code goes to delete, which asks for
                        // confirmation before any request.
                        final FundBean bean = mFundBeans.get(position);
                        delete(bean.code);
                        break;
                }
                return false;
            }
        });

        //触摸事件 禁止SwipeRefreshLayout刷新
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:

                        mSwipyRefreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mSwipyRefreshLayout.setEnabled(false);
                        break;
                }
                return false;
            }
        });

        //触摸事件 禁止SwipeRefreshLayout刷新
        myViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:

                        mSwipyRefreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mSwipyRefreshLayout.setEnabled(false);
                        break;
                }
                return false;
            }
        });

        // Only a pull from the top reloads; a bottom pull does nothing, since the data has no
        // further pages.
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case TOP:
                        update(false);
                        break;
                    case BOTTOM:
                        break;
                    default:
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
                //是否到listview的最后一个item
                if (firstVisibleItem + visibleItemCount == totalItemCount) {

                    //getBottom是获取最后右下角的Y坐标
                    View lastView = listView.getChildAt(listView.getChildCount() - 1);
                    if (listView.getBottom() == lastView.getBottom()) {

                        startAnimation(1);
                    } else {
                        startAnimation(0);
                    }
                }
            }
        });
    }

    /**
     * True while the add button is hidden; startAnimation keeps it in step with the button's
     * visibility.
     */
    private boolean isOpen = false;

    /**
     * 切换添加按钮的显示
     *
     * @param statuCode
     */
    private void startAnimation(int statuCode) {
        //0 显示 1 隐藏
        if (statuCode == 0) {
            // Visibility changes only when the state flips, so the repeated onScroll calls do not
            // reset it on every frame.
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

    /**
     * Parses a built-in response with no funds and zero increments and shows it as cached data.
     * The screen then shows the empty panel, zeroed cards and today's date. Used offline, after
     * logout events and as the first paint.
     */
    public void updateLogout() {
        String string = "{\"data\": {\"calc_time\": \"2015-12-15T00:00:00+08:00\",\"current_time\": \"2015-12-15T10:15:43+08:00\",\"funds\": [],\"increment\": {\"accumulated\": 0.00,\"single_day\": 0.00,\"single_day_percent\": 0,\"total\": 0.00,\"total_percent\": 0,\"yesterday\": 0.00,\"yesterday_percent\": 0},\"info\": [{\"fund_color\": \"#F45B58\",\"fund_type\": \"\\u503a\\u5238\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#EE9D47\",\"fund_type\": \"\\u6df7\\u5408\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#EBC44D\",\"fund_type\": \"\\u80a1\\u7968\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#79C8E7\",\"fund_type\": \"\\u6307\\u6570\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#CDA2D8\",\"fund_type\": \"QDII\",\"total_value\": 0.00}, {\"fund_color\": \"#D1D0D0\",\"fund_type\": \"\\u5176\\u4ed6\",\"total_value\": 0.00}]},\"success\": true}";
        HomeBean bean = JSON.parseObject(string, HomeBean.class);
        if (bean != null) {
            isCache = 1;
            setData(bean);
        }
    }

    /**
     * Loads holdings from the network, with the loading dialog when isShowing is true. A null
     * response or a failure calls getEmpty, which refreshes only the user count and leaves the
     * shown holdings as they were.
     */
    public void update(final boolean isShowing) {
        isCache = 0;
        if (isNetworkAvaiable()) {
            // Constants.isNetWork records the network state for other code.
            Constants.isNetWork = true;
            if (isShowing) {
                showLoading();
            }
            HomeService.getHomeDatas(new DefaultHttpResponseHandler<HomeBean>() {
                @Override
                public void onSuccess(int statusCode, HomeBean response) {
                    if (response != null) {
                        setData(response);
                    } else {
                        getEmpty();
                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo errorBean) {
                    getEmpty();
                }

                @Override
                public void onFinish() {
                    // onFinish closes the dialog only if this call opened it, and stops the
                    // pull-to-refresh spinner whichever way the request ended.
                    if (isShowing) {
                        dismissLoading();
                    }
                    if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                        mSwipyRefreshLayout.setRefreshing(false);
                    }
                }
            });
        } else {
            // Offline, the placeholder is shown again in place of any earlier data.
            Constants.isNetWork = false;
            updateLogout();
        }
    }

    /**
     * 使用人数
     */
    private void getEmpty() {
        // Fetches the user count for the empty panel's caption. A failed or unsuccessful response
        // leaves the previous text unchanged.
        HomeService.getHomeEmpty(new DefaultHttpResponseHandler<GetEmptyHomeFundBean>() {
            @Override
            public void onSuccess(int statusCode, GetEmptyHomeFundBean response) {
                if (response.success && response.data != null) {
                    EmptyHomeFundBean bean = response.data;
                    home_empty_count.setText(bean.user_count + "人正在使用");
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorBean) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Applies one response to the whole screen: list, empty panel, date, total and the three
     * cards. It reads data, increment, funds and info without null checks, so callers must pass a
     * fully formed bean.
     */
    private void setData(HomeBean incrementBean) {

        mIncrementBean = incrementBean.data.increment;
        mFundBeans = incrementBean.data.funds;
        mFundCateBeans = incrementBean.data.info;


        // An empty list shows the empty panel without dividers and fetches the user count;
        // otherwise the panel is hidden and the line drawable is used as divider.
        if (mFundBeans.size() == 0) {
            home_listview_empty.setVisibility(View.VISIBLE);
            listView.setDivider(null);
            getEmpty();
        } else {
            home_listview_empty.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.line);
            listView.setDivider(drawable);
        }
        mAccountingListAdapter.setData(mFundBeans);

        // Network data shows its calc_time formatted by DateUtil; placeholder data shows today's
        // date instead.
        if (isCache == 0) {
            String last_date = DateUtil.getDateForISO8601(incrementBean.data.calc_time);

            home_tv_date.setText(last_date);
        } else {
            home_tv_date.setText(DateUtil.getCurrentDate("yyyy-MM-dd"));
        }

        // The header total is the sum over the category entries, not over the listed funds.
        double total = StringUtils.sum(mFundCateBeans);
        home_tv_real_time_amount.setText(NumberUtil.numberFormat(total + ""));

        List<View> mViewList = new ArrayList<>();
        // Cards are built in the same order as indicator bars 1–3. Percent fields are fractions: a
        // single_day_percent of 0.0123 becomes 1.23, and "%+.2f" prints "+1.23".
        mViewList.add(instanceViewPage(
                "单日收益",
                mIncrementBean.single_day.doubleValue(),
                String.format("日收益率：%+.2f%%", mIncrementBean.single_day_percent.doubleValue() * 100)));

        mViewList.add(instanceViewPage(
                "持仓盈亏",
                mIncrementBean.total.doubleValue(),
                String.format("盈亏比率：%+.2f%%", mIncrementBean.total_percent.doubleValue() * 100)));
        // The third card has no ratio, so its caption line is empty.
        mViewList.add(instanceViewPage(
                "累计盈亏",
                mIncrementBean.accumulated.doubleValue(),
                ""));


        // The full view list is replaced on each call, so cards from earlier data are dropped.
        mHeadViewPagerAdapter.setData(mViewList);


    }

    @Override
    public void onClick(View v) {
        // Both add buttons behave the same: they need a network, then open the add-fund URL when
        // FundApplication.isToNext allows it, or start a re-login. The right title button opens
        // statistics for logged-in users and the login flow otherwise. Every click is tracked at
        // the end.
        int viewId = v.getId();
        if (viewId == R.id.home_ll_add_circle) {
                if (isNetworkAvaiable()) {
                    if (FundApplication.isToNext()) {
                        openUrl(DispatchUtils.HOST_EASY_ADD_FUND);
                    } else {
                        PersonUtil.reLogin();
                    }
                } else {
                    showMessage(getString(R.string.message_network_error));
                }
        } else if (viewId == R.id.title_item_back) {
                Back();
        } else if (viewId == R.id.title_item_right_ibt) {
                if (FundApplication.isLogin()) {
                    toIntent(StatisticActivity.class);
                } else {
                    toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                }
        } else if (viewId == R.id.home_empty_add) {
                if (isNetworkAvaiable()) {
                    if (FundApplication.isToNext()) {
                        openUrl(DispatchUtils.HOST_EASY_ADD_FUND);
                    } else {
                        PersonUtil.reLogin();
                    }
                } else {
                    showMessage(getString(R.string.message_network_error));
                }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示加载框
     */
    private void showLoading() {
        // The dialog is shown only if it is not already added and the activity is not finishing,
        // so repeated loads do not stack dialogs.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !this.isFinishing()) {
            FragmentManager manager = this.getSupportFragmentManager();
            fragment.show(manager, "TradeFundDetailsloading");
        }
    }


    /**
     * 关闭加载框
     */
    private void dismissLoading() {
        // dismiss is called only if the dialog was ever created.
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onPause() {
        // A dialog opened by update(true) is closed when the screen is paused.
        this.dismissLoading();
        super.onPause();
    }

    /**
     * Asks for confirmation, then deletes every record of the given fund code. On success it shows
     * a message and reloads silently; the left button does nothing.
     */
    private void delete(final String codeStr) {
        DialogUtils.OnTwoButtonDialog(AccountingActivity.this, "确认删除该基金全部记录？", "取消", "确认", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onRightButtonClick() {

                HomeService.deleteAll(codeStr, new DefaultHttpResponseHandler<GetUserBean>() {

                    @Override
                    public void onSuccess(int statusCode, GetUserBean response) {
                        // response.success decides between the success and failure messages; only
                        // success triggers the reload.
                        if (response.success) {
                            showMessage("删除成功");
                            update(false);
                        } else {
                            showMessage("删除失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, ErrorInfo errorBean) {
                        if (errorBean != null) {
                            if (!errorBean.success) {
                                // Errors are shown the same way as in getMe: one message per
                                // non-empty entry, lines joined with newlines.
                                for (Map.Entry<String, ArrayList<String>> entrys : errorBean.messages.entrySet()) {
                                    if (entrys.getValue() != null && entrys.getValue().size() > 0) {
                                        String msg = "";
                                        for (String string : entrys.getValue()) {
                                            msg += string + "\n";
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
                    }
                });
            }

            @Override
            public void onLeftButtonClick() {

            }
        }).show();
    }


}
