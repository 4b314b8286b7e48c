/*
 * Builds the home screen: a swipe-menu fund list whose header holds a two-page pager, a date, an
 * amount label and an empty-list placeholder. setUpView first renders built-in zero-valued
 * defaults through updateLogout. It then either requests fresh data and the user profile from the
 * network, or renders the last cached response. Every source ends in setData, which replaces the
 * increment, fund and category fields shared by the list, the header and the pager fragments.
 * About a second later, setData posts message 0 to mHandler, which pushes the increment and
 * category data into the two pager pages.
 */
package com.aldator.fund.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.aldator.fund.R;
import com.aldator.fund.activity.FundActivity;
import com.aldator.fund.activity.FundDetailsActivity;
import com.aldator.fund.activity.FundPurchaseActivity;
import com.aldator.fund.activity.FundRedeemActivity;
import com.aldator.fund.activity.MainActivity;
import com.aldator.oldpage.adapter.FragAdapter;
import com.aldator.fund.adapter.HomeFundItemAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.db.dao.DBService;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundBean;
import com.aldator.fund.domain.network.FundCateBean;
import com.aldator.fund.domain.network.GetUserBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.domain.network.IncrementBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.HomeService;
import com.aldator.fund.network.service.UserService;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.DigitalUtil;
import com.aldator.oldpage.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private SwipeMenuListView listView;
    private View view;
    private FragmentActivity activity;
    private LinearLayout home_ll_add_circle;
    private RelativeLayout home_listview_empty;
    private ImageView home_viewpager_iv_01;
    private ImageView home_viewpager_iv_02;
    private TextView home_tv_date;
    private TextView home_tv_real_time_amount;
    private TextView home_tv_item;
    /**
     * True while the add-fund button is hidden. startAnimation checks it so visibility is changed
     * only when the state actually flips.
     */
    private boolean isOpen = false;
    /**
     * These three fields are replaced as a group by setData. The pager label code, the click
     * handlers and mHandler all read them.
     */
    private IncrementBean mIncrementBean;
    private List<FundBean> mFundBeans;
    private List<FundCateBean> mFundCateBeans;
    private ViewPager myViewPager;
    private View header_line;
    private LinearLayout home_header_ll;
    private HomeFragmentItem1 fragmeng1;
    private HomeFragmentItem2 fragmeng2;
    private HomeFundItemAdapter mHomeFundItemAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        // The isRegistered check keeps a recreated view from registering the same fragment twice.
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // findViewId reads view and setCreator reads activity, so both fields must hold values
        // before those methods run.
        activity = getActivity();
        view = getView();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        home_ll_add_circle = (LinearLayout) view.findViewById(R.id.home_ll_add_circle);
        listView = (SwipeMenuListView) view.findViewById(R.id.listView);
        // The header must be attached here, before setUpView calls setAdapter, because older
        // ListView versions reject addHeaderView after an adapter is set.
        initHeaderView();
    }

    /**
     * With greenrobot EventBus, this runs on the main thread for each posted Integer. The values
     * 0, 2 and 5 trigger a quiet refresh without the loading dialog, and only when a network is
     * available.
     */
    public void onEventMainThread(Integer integer) {
        if (integer == 0 || integer == 2 || integer == 5 ) {
            if (isNetworkAvaiable()) {
                update(false);
            }
        }
    }

    @Override
    protected void setUpView() {
        //创建侧滑菜单
        setCreator();
        // The adapter starts on an empty list. setData later hands it the real fund list.
        mFundBeans = new ArrayList<>();
        home_listview_empty.setVisibility(View.VISIBLE);
        listView.setDivider(null);
        header_line.setVisibility(View.VISIBLE);
        mHomeFundItemAdapter = new HomeFundItemAdapter(activity, mFundBeans);
        listView.setAdapter(mHomeFundItemAdapter);

        // 获取首布局的高度
        home_header_ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int height = home_header_ll.getHeight();
                // Gives the empty placeholder the screen height left below the header. For
                // example, with a screen of 1920, a header of 600, a status bar of 72 and a
                // dip2px(60) result of 180, the placeholder is 1068 pixels tall.
                int i = (int) (Constants.screen_h - height - Constants.STATUSBARHEIGHT - AndroidUtils.dip2px(mActivity, 60));
                home_listview_empty.setLayoutParams(new LinearLayout.LayoutParams(Constants.screen_w, i));
                // Removing the listener makes the placeholder size be set once, on the first
                // layout pass, instead of on every relayout.
                home_header_ll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // Defaults are drawn first, so the screen shows zeros rather than blank fields while the
        // request runs or when no cache exists.
        updateLogout();
        if (isNetworkAvaiable()) {
            getMe();
            update(true);
        } else {
            // Offline, the last stored response replaces the defaults if one exists. Otherwise the
            // zero defaults stay on screen.
            setCache();
        }
    }

    /**
     * Fetches the current user and mirrors the result into shared preferences. On success it also
     * refreshes the pager pages after a short delay.
     */
    private void getMe() {
        UserService.GetMe(new DefaultHttpResponseHandler<GetUserBean>() {
            @Override
            public void onSuccess(int statusCode, GetUserBean getUserBean) {
                if (getUserBean.success) {
                    FundApplication.setSharedPreferences("token", getUserBean.data.uid);
                    FundApplication.setSharedPreferences("uid", getUserBean.data.uid);
                    FundApplication.setSharedPreferences("name", getUserBean.data.name);
                    FundApplication.setSharedPreferences("can_login", getUserBean.data.can_login);
                    FundApplication.setSharedPreferences("isBound", getUserBean.data.can_login);
                    // The sleep runs on a worker thread. The message goes to mHandler, so the
                    // pager fragments are updated on the handler's thread rather than on this one.
                    new Thread() {
                        @Override
                        public void run() {
                            SystemClock.sleep(500);
                            mHandler.sendEmptyMessage(0);
                            super.run();
                        }
                    }.start();
                } else {
                    // A response with success false stores the same logged-out values as the
                    // failure path below.
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "未登录");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("isBound", true);
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                if (error != null && !error.success) {
                    FundApplication.setSharedPreferences("token", "");
                    FundApplication.setSharedPreferences("uid", "");
                    FundApplication.setSharedPreferences("name", "未登录");
                    FundApplication.setSharedPreferences("can_login", false);
                    FundApplication.setSharedPreferences("isBound", true);
                    for (Map.Entry<String, ArrayList<String>> item : error.messages
                            .entrySet()) {
                        if (item.getValue() != null && item.getValue().size() > 0) {
                            String showStr = "";
                            for (String str : item.getValue()) {
                                showStr += str + "\n";
                            }
                            if (showStr.length() > 0) {
                            }
                        }
                    }
                }
            }

        });
    }

    /**
     * Inflates the list header, collects its views, and sets up the pager with exactly two pages.
     * Page 0 is HomeFragmentItem1 and page 1 is HomeFragmentItem2.
     */
    private void initHeaderView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_home_header, null, false);
        myViewPager = (ViewPager) view.findViewById(R.id.myMesPager);
        home_viewpager_iv_01 = (ImageView) view.findViewById(R.id.home_viewpager_iv_01);
        home_viewpager_iv_02 = (ImageView) view.findViewById(R.id.home_viewpager_iv_02);
        home_tv_date = (TextView) view.findViewById(R.id.home_tv_date);
        home_tv_real_time_amount = (TextView) view.findViewById(R.id.home_tv_profit);
        header_line = view.findViewById(R.id.header_line);
        home_listview_empty = (RelativeLayout) view.findViewById(R.id.home_listview_empty);
        home_header_ll = (LinearLayout) view.findViewById(R.id.home_header_ll);
        home_tv_item = (TextView) view.findViewById(R.id.home_tv_item);
        List<Fragment> fragments = new ArrayList<>();
        fragmeng1 = new HomeFragmentItem1();
        fragmeng2 = new HomeFragmentItem2();
        fragments.add(fragmeng1);
        fragments.add(fragmeng2);
        FragAdapter adapter = new FragAdapter(getFragmentManager(), fragments);
        myViewPager.setAdapter(adapter);
        myViewPager.setCurrentItem(0);
        // With two pages, a limit of 1 keeps both fragments alive. This way mHandler's update
        // calls always reach created pages.
        myViewPager.setOffscreenPageLimit(1);
        myViewPager.setOnPageChangeListener(new MyPageChangeListener());
        MainActivity.sm.addIgnoredView(myViewPager);
        listView.addHeaderView(view);
    }

    /**
     * Every row gets two swipe buttons. Their order fixes the index seen by onMenuItemClick: 0 is
     * purchase and 1 is redeem.
     */
    private void setCreator() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(activity);
                int colorRed = getResources().getColor(R.color.fund_text_color_da5162);
                ColorDrawable now = new ColorDrawable(Color.rgb(218, 81, 98));
                openItem.setBackground(R.drawable.home_listview_purchase_background);
                openItem.setWidth(AndroidUtils.dip2px(activity, 90));
                openItem.setTitle(activity.getString(R.string.add_message_purchase));
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                int colorGray = getResources().getColor(R.color.fund_text_color_f4f4f4);
                deleteItem.setBackground(R.drawable.home_listview_item_background);
                deleteItem.setWidth(AndroidUtils.dip2px(activity, 90));
                deleteItem.setTitle(activity.getString(R.string.add_message_redeem));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(colorRed);
                menu.addMenuItem(deleteItem);
            }
        };

        listView.setMenuCreator(creator);
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // 根据情况展示文案
            setViewpagerId(position);
        }
    }

    /**
     * Switches the indicator dots and the header amount to match the selected page. Page 0 shows
     * the formatted sum of the category values. Page 1 shows yesterday's increment, formatted by
     * StringUtils.setIncrement. Other positions change nothing.
     */
    private void setViewpagerId(int position) {
        switch (position) {
            case 0:
                home_viewpager_iv_01.setImageResource(R.drawable.choose);
                home_viewpager_iv_02.setImageResource(R.drawable.unchoose);
                home_tv_item.setText(this.getString(R.string.home_real_time_amount));
                // Reads mFundCateBeans, so it relies on setData having run. updateLogout
                // guarantees that before any page change happens.
                float sum = StringUtils.Sum(mFundCateBeans);
                home_tv_real_time_amount.setText(DigitalUtil.NumberFormat(sum + ""));
                home_tv_real_time_amount.setTextColor(activity.getResources().getColor(R.color.fund_text_color_4a4a4a));
                break;
            case 1:
                home_viewpager_iv_02.setImageResource(R.drawable.choose);
                home_viewpager_iv_01.setImageResource(R.drawable.unchoose);
                home_tv_item.setText(this.getString(R.string.yesterday_profit_and_loss));
                StringUtils.setIncrement(activity, mIncrementBean, home_tv_real_time_amount);
                break;
        }
    }


    @Override
    protected void setListener() {
        home_ll_add_circle.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                if (position < 1) {
                    // Header clicks are ignored. Without this, position - 1 below would be -1.
                    return;
                }
                Bundle bundle = new Bundle();
                // The header shifts list positions by one. For example, a click at position 3
                // opens the fund at index 2 of mFundBeans.
                bundle.putString("FundCode", mFundBeans.get(position - 1).code);
                toIntent(FundDetailsActivity.class, bundle);
            }
        });

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                Bundle bundle = new Bundle();
                // The fund at this position is passed whole as a Serializable, so the target
                // activity receives the full bean and not just its code.
                FundBean fundBean = mFundBeans.get(position);
                bundle.putSerializable("fundBean", fundBean);
                switch (index) {
                    case 0:
                        // 补买
                        bundle.putInt("isEdit", 2);
                        bundle.putInt("add_buy", 3);
                        toIntent(FundPurchaseActivity.class, bundle);
                        break;
                    case 1:
                        // 转出
                        bundle.putInt("redeem_fund", 2);
                        toIntent(FundRedeemActivity.class, bundle);
                        break;
                }
                // Returning false lets SwipeMenuListView close the opened menu after the click.
                return false;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs only when the last adapter item is on screen. If the bottom of the last
                // child lines up with the list's bottom, the list is scrolled to its end and the
                // add-fund button is hidden. Otherwise the button is shown.
                int lastItem = firstVisibleItem + visibleItemCount;
                if (lastItem == totalItemCount) {
                    View lastItemView = listView.getChildAt(listView.getChildCount() - 1);
                    int lastItemHeight = lastItemView.getBottom();
                    if (listView.getBottom() == lastItemHeight) {
                        startAnimation(1);
                    } else {
                        startAnimation(0);
                    }
                }
            }
        });
    }

    /**
     * Message 0 is the only case handled. Both getMe and setData send it after a sleep, so the
     * pager pages receive whatever data is current when the delay ends.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    fragmeng1.update(mIncrementBean);
                    fragmeng2.setUpDate(mFundCateBeans);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Parses a fixed JSON response with zero increments, six zero-valued fund categories and no
     * funds, then renders it. It sets isCache to 1, so setData shows the device's current date
     * instead of the embedded time.
     */
    public void updateLogout() {
        String defaultJsonStr = "{\"data\":{\"increment\":{\"yesterday\":0,\"total\":0,\"yesterday_percent\":0,\"total_percent\":0},\"current_time\":\"2015-09-10T16:54:56+08:00\",\"info\":[{\"fund_type\":\"债券型\",\"fund_color\":\"#e42f45\",\"total_value\":0},{\"fund_type\":\"混合型\",\"fund_color\":\"#cd77fb\",\"total_value\":0},{\"fund_type\":\"股票型\",\"fund_color\":\"#77bcfb\",\"total_value\":0},{\"fund_type\":\"指数型\",\"fund_color\":\"#6787d4\",\"total_value\":0},{\"fund_type\":\"QDII\",\"fund_color\":\"#d48d67\",\"total_value\":0},{\"fund_type\":\"其他\",\"fund_color\":\"#d1d0d0\",\"total_value\":0}],\"funds\":[]},\"success\":true}";
        if (defaultJsonStr != null && !defaultJsonStr.equals("")) {
            HomeBean homeBean = JSON.parseObject(defaultJsonStr, HomeBean.class);
            if (homeBean != null) {
                isCache = 1;
                setData(homeBean);
            }
        }
    }

    /**
     * Disables clicks in MainActivity while the home request runs. onFinish turns them back on
     * whether the request succeeds or fails. isShowing controls only the loading dialog.
     */
    public void update(boolean isShowing) {
        if (!isNetworkAvaiable()) {
            showMessage("未连接网络");
        } else {
            MainActivity mMainActivity = (MainActivity) getActivity();
            if (mMainActivity != null) {
                mMainActivity.isClick(false);
            }
            if (isShowing) {
                showLoading();
            }
            HomeService.getHomeDatas(new DefaultHttpResponseHandler<HomeBean>() {
                @Override
                public void onSuccess(int statusCode, HomeBean data) {
                    if (data != null) {
                        setData(data);
                    }
                    // The response is serialized back to JSON and stored under the device flag
                    // from GetUniqueFlag. setCache reads it back under the same key when offline.
                    String cacheStr = JSON.toJSONString(data);
                    if (cacheStr != null && !cacheStr.equals("")) {
                        DBService instance = DBService.getInstance(activity);
                        instance.addCache(AndroidUtils.GetUniqueFlag(activity), cacheStr);
                    }
                }

                @Override
                public void onFinish() {
                    if (isShowing) {
                        dismissLoading();
                    }
                    // The activity is looked up again here because the fragment may have been
                    // detached by the time the callback arrives. A null result simply skips
                    // re-enabling.
                    MainActivity mMainActivity = (MainActivity) getActivity();
                    if (mMainActivity != null) {
                        mMainActivity.isClick(true);
                    }
                }

                @Override
                public void onFalure(int statusCode, ErrorInfo error) {

                }
            });
        }
    }

    /**
     * Reads the string stored by update for this device flag. An empty or missing string leaves
     * the current data unchanged.
     */
    private void setCache() {
        DBService instance = DBService.getInstance(activity);
        String cacheStr = instance.getCacheByUID(AndroidUtils.GetUniqueFlag(activity));
        if (cacheStr != null && !cacheStr.equals("")) {
            HomeBean homeBean = JSON.parseObject(cacheStr, HomeBean.class);
            if (homeBean != null) {
                setData(homeBean);
            }
        }
    }

    private int isCache = 0;

    /**
     * Expects data.data and its funds list to be non-null. The fields are replaced by reference,
     * so the adapter and the pager read the new lists.
     */
    private void setData(HomeBean data) {
        mIncrementBean = data.data.increment;
        mFundBeans = data.data.funds;
        mFundCateBeans = data.data.info;
        // With no funds, the placeholder is shown and dividers are removed. With any funds, the
        // placeholder is hidden and a line drawable separates the rows.
        if (mFundBeans.size() == 0) {
            home_listview_empty.setVisibility(View.VISIBLE);
            listView.setDivider(null);
            header_line.setVisibility(View.VISIBLE);
        } else {
            header_line.setVisibility(View.GONE);
            home_listview_empty.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.line);
            listView.setDivider(drawable);
        }
        // The else branch is the usual path, because setUpView creates the adapter before any data
        // arrives.
        if (mHomeFundItemAdapter == null) {
            mHomeFundItemAdapter = new HomeFundItemAdapter(activity, mFundBeans);
            listView.setAdapter(mHomeFundItemAdapter);
        } else {
            // 绑定数据到适配器
            mHomeFundItemAdapter.setData(mFundBeans);
            mHomeFundItemAdapter.notifyDataSetChanged();
        }
        // isCache selects the date source. When it is 0, the server's current_time is parsed as
        // ISO 8601. Otherwise the device's current date is shown.
        if (isCache == 0) {
            String date = DateUtil.getDateForISO8601(data.data.current_time);
            home_tv_date.setText(date);
        } else {
            home_tv_date.setText(DateUtil.getCurrentDate());
        }
        // Refreshes the header amount for whichever page is visible, so it matches the data just
        // set.
        setViewpagerId(myViewPager.getCurrentItem());
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(1000);
                mHandler.sendEmptyMessage(0);
                super.run();
            }
        }.start();
    }

    /**
     * Despite the name, this only toggles visibility. A value of 1 hides the add-fund button and
     * any other value shows it.
     */
    private void startAnimation(int i) {
        if (i == 0) {
            if (isOpen) {
                home_ll_add_circle.setVisibility(View.VISIBLE);
                isOpen = false;
            }
        } else {
            if (isOpen == false) {
                home_ll_add_circle.setVisibility(View.GONE);
                isOpen = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_ll_add_circle:
                toIntent(FundActivity.class);
                break;

            default:
                break;
        }
    }

    private LoadingDialogFragment fragment;

    /**
     * A single dialog instance is reused. The isAdded check stops it from being shown twice when
     * requests overlap.
     */
    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded()) {
            FragmentManager fragmentManager = getFragmentManager();
            fragment.show(fragmentManager, "homefragment");
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Closes the dialog on pause so it does not stay on screen, or get shown again, after the
        // fragment leaves the foreground.
        dismissLoading();
        super.onPause();
    }
}
