/*
 * Shows income statistics in four tabs (week, month, season, year) as a ListView with a header
 * row, inside a layout that supports pulling from the top and from the bottom. The first time the
 * fragment becomes visible it loads the week tab. Tapping a tab shows that tab's cached list
 * through the shared adapter, or fetches the list if the cache is empty; changeState and
 * changeBackground keep the tab styling and the isClick flags in step. Every request goes through
 * myHttpData, which asks for pages of ten. A fresh load sends an empty endTime and a next page
 * sends the last row's start time, and the callback merges the result into the list of the tab
 * that issued the request. The per-tab size fields keep the last page's row count, so a bottom
 * pull can tell whether another page may exist.
 */
package com.aldator.fund.accounting.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.accounting.activity.StatisticActivity;
import com.aldator.fund.adapter.StatIncomeAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetStatIncomeBean;
import com.aldator.fund.domain.network.StatIncomeBean;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.StatIncomeService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入统计标签（周、月、季度、年）
 */
public class StatisticIncomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view captured in onActivityCreated; findViewId looks up the tab views and the list
     * through it.
     */
    private View view;
    private LinearLayout statrank_header_ll;
    private ListView stat_income_listview;
    private ImageButton statrank_header_ibt_record;
    private ImageButton statrank_header_ibt_trade;
    /**
     * One adapter serves all four tabs. Switching tabs either points it at another list with
     * setData or replaces it, and myHttpData appends later pages to the cached list and then
     * refreshes it.
     */
    private StatIncomeAdapter adapter;
    private FragmentActivity activity;
    /**
     * As changeState sets them, isClickLeft goes with week, isClickRight with month, isClickFixed
     * with quarter and isClickAbonus with year. At most one is true at a time, and onClick ignores
     * a tap on the tab whose flag is set.
     */
    private boolean isClickLeft = false;
    private boolean isClickRight = false;
    private boolean isClickFixed = false;
    private boolean isClickAbonus = false;

    private List<StatIncomeBean> mStatIncomeBeanUpdates; // 当前需要更新的数据集
    private List<StatIncomeBean> mStatIncomeBeanWeeks; // 周数据集
    private List<StatIncomeBean> mStatIncomeBeanMonths; // 月数据集
    private List<StatIncomeBean> mStatIncomeBeanSeasons; // 季度数据集
    private List<StatIncomeBean> mStatIncomeBeanYears; // 年度数据集
    private TextView statistic_income_tv_week;
    private TextView statistic_income_tv_month;
    private TextView statistic_income_tv_quarter;
    private TextView statistic_income_tv_year;
    /**
     * The list the adapter was last built from in myHttpData. After a page is adopted it is the
     * same object as the current tab's cache, so clearing it clears that cache too.
     */
    private List<StatIncomeBean> mStatIncomeBeans;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Stays 0 until setUserVisibleHint runs the first load, then becomes 1 so that load happens
     * only once.
     */
    private int isUpdate = 0;
    private int tabType = 0; // 默认为周的显示
    /**
     * For each tab, the row count of the last non-empty page received, or 1 after a next-page
     * request came back empty. The bottom pull compares it with the page size of 10.
     */
    private int sizeWeeks = 0;
    private int sizeMonths = 0;
    private int sizeSeasons = 0;
    private int sizeYears = 0;
    private LinearLayout statincome_header_ll_empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistic_income, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Set before the super call so they already exist for any setup run from it; findViewId
        // dereferences view, and the adapters are built with activity.
        view = getView();
        activity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        statistic_income_tv_week = (TextView) view.findViewById(R.id.statistic_income_tv_week);
        statistic_income_tv_month = (TextView) view.findViewById(R.id.statistic_income_tv_month);
        statistic_income_tv_quarter = (TextView) view.findViewById(R.id.statistic_income_tv_quarter);
        statistic_income_tv_year = (TextView) view.findViewById(R.id.statistic_income_tv_year);
        stat_income_listview = (ListView) view.findViewById(R.id.stat_income_listview);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
        // The header is added here, before onClick or myHttpData sets any adapter. On older
        // Android versions ListView rejects addHeaderView once an adapter is set.
        initHeaderView();
    }

    @Override
    protected void setUpView() {
        // All per-tab lists start empty and non-null, which the size checks in onClick and the
        // clear calls in myHttpData rely on. changeState(0) then marks week as the selected tab.
        mStatIncomeBeans = new ArrayList<>();
        mStatIncomeBeanUpdates = new ArrayList<>();
        mStatIncomeBeanMonths = new ArrayList<>();
        mStatIncomeBeanWeeks = new ArrayList<>();
        mStatIncomeBeanSeasons = new ArrayList<>();
        mStatIncomeBeanYears = new ArrayList<>();
        changeState(0);
    }

    private void initHeaderView() {
        // The header holds the normal title row and an empty-state row, and myHttpData shows one
        // or the other depending on whether the current list has rows.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.statincome_header_layout, null, false);
        statincome_header_ll_empty = (LinearLayout) headerView.findViewById(R.id.statincome_header_ll_empty);
        statrank_header_ll = (LinearLayout) headerView.findViewById(R.id.statincome_header_ll);
        statrank_header_ibt_record = (ImageButton) headerView.findViewById(R.id.statrank_header_ibt_record);
        statrank_header_ibt_trade = (ImageButton) headerView.findViewById(R.id.statrank_header_ibt_trade);
        stat_income_listview.addHeaderView(headerView);
    }

    @Override
    protected void setListener() {
        statistic_income_tv_week.setOnClickListener(this);
        statistic_income_tv_month.setOnClickListener(this);
        statistic_income_tv_quarter.setOnClickListener(this);
        statistic_income_tv_year.setOnClickListener(this);
        statrank_header_ibt_trade.setOnClickListener(this);
        statrank_header_ibt_record.setOnClickListener(this);

        // The pull gestures drive both reloading and paging, always through myHttpData with the
        // current tabType.
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Page size; it must match the "10" that myHttpData sends, because the bottom pull
                // checks the last page's row count against it.
                int size = 10;
                String tab_name = "WEEK";
                switch (direction) {
                    // A pull from the top reloads the current tab from its first page. The empty
                    // endTime makes the success callback clear that tab's cache before adopting
                    // the new rows.
                    case TOP:
                        if (tabType == 1) {
                            tab_name = "MONTH";
                        } else if (tabType == 2) {
                            tab_name = "SEASON";
                        } else if (tabType == 3) {
                            tab_name = "YEAR";
                        } else {
                            tab_name = "WEEK";
                        }
                        myHttpData(tab_name, "");
                        break;
                    case BOTTOM:
                        // Starts from the week values and overrides them for the other tabs, so
                        // any tabType other than 1 to 3 pages the week list.
                        int sizeNow = sizeWeeks;
                        mStatIncomeBeanUpdates = mStatIncomeBeanWeeks;
                        tab_name = "WEEK";
                        if (tabType == 1) {
                            sizeNow = sizeMonths;
                            mStatIncomeBeanUpdates = mStatIncomeBeanMonths;
                            tab_name = "MONTH";
                        } else if (tabType == 2) {
                            sizeNow = sizeSeasons;
                            mStatIncomeBeanUpdates = mStatIncomeBeanSeasons;
                            tab_name = "SEASON";
                        } else if (tabType == 3) {
                            sizeNow = sizeYears;
                            mStatIncomeBeanUpdates = mStatIncomeBeanYears;
                            tab_name = "YEAR";
                        }
                        // 上次返回的条数是整页时才继续加载下一页
                        if (MathUtils.getRemainder(sizeNow, size) == 0) {
                            // Example: a week page of 10 rows gives remainder 0, so the next
                            // request uses the last row's start_time as endTime, while a page of 7
                            // gives 7 and paging stops. A size of 0 also gives remainder 0, which
                            // is why an empty list is checked here.
                            if (mStatIncomeBeanUpdates.size() >= 1) {
                                // The next page is keyed on the start_time of the last row shown,
                                // converted by DateUtil.getDateForISO8601 into the form sent as
                                // endTime.
                                String endTime = mStatIncomeBeanUpdates.get(mStatIncomeBeanUpdates.size() - 1).start_time;
                                endTime = DateUtil.getDateForISO8601(endTime);
                                myHttpData(tab_name, endTime);
                            } else {
                                // No request is sent on this path or the one below, so the spinner
                                // started by the pull has to be stopped here rather than in
                                // onFinish.
                                showMessage("没有更多数据");
                                if (mSwipyRefreshLayout != null) {
                                    if (mSwipyRefreshLayout.isRefreshing()) {
                                        mSwipyRefreshLayout.setRefreshing(false);
                                    }
                                }
                            }
                        } else {
                            showMessage("没有更多数据");
                            if (mSwipyRefreshLayout != null) {
                                if (mSwipyRefreshLayout.isRefreshing()) {
                                    mSwipyRefreshLayout.setRefreshing(false);
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each tab case does nothing when that tab is already selected. Otherwise it shows the
        // tab's cached list if it has rows, or else fetches the first page. tabType is assigned
        // before myHttpData because the request records it to match against the response.
        int id = v.getId();
        switch (id) {
            case R.id.statistic_income_tv_month:

                if (!isClickRight) {
                    changeState(1);
                    tabType = 1;
                    if (mStatIncomeBeanMonths != null && mStatIncomeBeanMonths.size() > 0) {
                        if (this.adapter != null) {
                            this.adapter.setData(mStatIncomeBeanMonths, tabType);
                            this.adapter.notifyDataSetChanged();
                        } else {
                            adapter = new StatIncomeAdapter(activity, mStatIncomeBeanMonths, tabType);
                            stat_income_listview.setAdapter(adapter);
                        }
                    } else {
                        myHttpData("MONTH", "");
                    }
                }

                break;
            case R.id.statistic_income_tv_quarter:
                if (!isClickFixed) {
                    changeState(2);
                    tabType = 2;
                    if (mStatIncomeBeanSeasons != null && mStatIncomeBeanSeasons.size() > 0) {
                        if (this.adapter != null) {
                            this.adapter.setData(mStatIncomeBeanSeasons, tabType);
                            this.adapter.notifyDataSetChanged();
                        } else {
                            adapter = new StatIncomeAdapter(activity, mStatIncomeBeanSeasons, tabType);
                            stat_income_listview.setAdapter(adapter);
                        }
                    } else {
                        myHttpData("SEASON", "");
                    }
                }

                break;
            case R.id.statistic_income_tv_week:

                if (!isClickLeft) {
                    changeState(0);
                    tabType = 0;
                    if (mStatIncomeBeanWeeks != null && mStatIncomeBeanWeeks.size() > 0) {
                        if (this.adapter != null) {
                            this.adapter.setData(mStatIncomeBeanWeeks, tabType);
                            this.adapter.notifyDataSetChanged();
                        } else {
                            adapter = new StatIncomeAdapter(activity, mStatIncomeBeanWeeks, tabType);
                            stat_income_listview.setAdapter(adapter);
                        }
                    } else {
                        myHttpData("WEEK", "");
                    }
                }

                break;
            case R.id.statistic_income_tv_year:

                if (!isClickAbonus) {
                    changeState(3);
                    tabType = 3;
                    if (mStatIncomeBeanYears != null && mStatIncomeBeanYears.size() > 0) {
                        if (this.adapter != null) {
                            this.adapter.setData(mStatIncomeBeanYears, tabType);
                            this.adapter.notifyDataSetChanged();
                        } else {
                            adapter = new StatIncomeAdapter(activity, mStatIncomeBeanYears, tabType);
                            stat_income_listview.setAdapter(adapter);
                        }
                    } else {
                        myHttpData("YEAR", "");
                    }
                }

                break;
            case R.id.statrank_header_ibt_record:
                // The host is cast to StatisticActivity, and its back() is called when an activity
                // is attached.
                StatisticActivity mActivity = ((StatisticActivity) getActivity());
                if (mActivity != null) {
                    mActivity.back();
                }
                break;
            case R.id.statrank_header_ibt_trade:
                // Opens MainActivity through the toIntent helper.
                toIntent(MainActivity.class);
                break;
        }
        // Reports the click to the Sensors Data analytics SDK after every branch, including taps
        // ignored on an already selected tab.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Resets all four tabs to the unselected look, then marks the tab at positon as selected and
     * sets its flag (0 week, 1 month, 2 quarter, 3 year, the same numbering as tabType). Any other
     * value leaves every tab unselected.
     */
    private void changeState(int positon) {
        changeBackground();
        switch (positon) {
            case 0:
                isClickLeft = true;
                statistic_income_tv_week.setBackgroundResource(R.drawable.top_left_option);
                statistic_income_tv_week.setTextColor(getResources().getColor(R.color.color_ffffff));
                break;
            case 1:
                isClickRight = true;
                statistic_income_tv_month.setBackgroundResource(R.drawable.top_middle_option);
                statistic_income_tv_month.setTextColor(getResources().getColor(R.color.color_ffffff));
                break;
            case 2:
                isClickFixed = true;
                statistic_income_tv_quarter.setBackgroundResource(R.drawable.top_middle_option);
                statistic_income_tv_quarter.setTextColor(getResources().getColor(R.color.color_ffffff));
                break;
            case 3:
                isClickAbonus = true;
                statistic_income_tv_year.setBackgroundResource(R.drawable.top_right_option);
                statistic_income_tv_year.setTextColor(getResources().getColor(R.color.color_ffffff));
                break;
        }
    }

    /**
     * Clears every selection flag and gives each tab its unselected background and text colour.
     * The two end tabs use left and right drawables, and the two middle tabs share one.
     */
    private void changeBackground() {
        isClickLeft = false;
        isClickRight = false;
        isClickFixed = false;
        isClickAbonus = false;
        statistic_income_tv_week.setBackgroundResource(R.drawable.top_left_noption);
        statistic_income_tv_week.setTextColor(getResources().getColor(R.color.color_da5162));

        statistic_income_tv_month.setBackgroundResource(R.drawable.top_middle_nooption);
        statistic_income_tv_month.setTextColor(getResources().getColor(R.color.color_da5162));
        statistic_income_tv_quarter.setBackgroundResource(R.drawable.top_middle_nooption);
        statistic_income_tv_quarter.setTextColor(getResources().getColor(R.color.color_da5162));

        statistic_income_tv_year.setBackgroundResource(R.drawable.top_right_nooption);
        statistic_income_tv_year.setTextColor(getResources().getColor(R.color.color_da5162));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only the first time the fragment becomes visible triggers a load; later visibility
        // changes keep the cached lists. tabType is forced to week for that request so the
        // response is filed under week.
        if (isVisibleToUser) {
            if (isUpdate == 0) {
                tabType = 0;
                myHttpData("WEEK", "");
                isUpdate = 1;
            }
        }
    }

    private void myHttpData(final String timeType, final String endTime) {
        String sizeStr = "10";
        // The tab at request time. onSuccess compares it with tabType and drops a response for a
        // tab the user has since left, so rows never land in the wrong tab's list.
        final int requestTabType = tabType;

        // Turns the spinner on for tab taps and the first load; a pull gesture has it on already.
        // onFinish turns it off.
        if (mSwipyRefreshLayout != null && !mSwipyRefreshLayout.isRefreshing()) {
            mSwipyRefreshLayout.setRefreshing(true);
        }

        StatIncomeService.getIncome(timeType, endTime, sizeStr, new DefaultHttpResponseHandler<GetStatIncomeBean>() {
            @Override
            public void onSuccess(int statusCode, GetStatIncomeBean response) {
                if (requestTabType != tabType) {
                    return;
                }
                // An unsuccessful response leaves the lists, the adapter and the header unchanged.
                if (response.success) {
                    List<StatIncomeBean> listdata = response.data; //返回数据
                    int listdataSize = listdata.size();
                    if (listdataSize > 0) {
                        // For a non-empty page, each branch records the page size and clears the
                        // tab's cache on a fresh load. If cached rows remain and an adapter
                        // exists, it appends and returns early; otherwise it adopts response.data
                        // as the cache and falls through to build a new adapter. Example: a fresh
                        // load clears the cache to size 0, so the adopt path runs, while a next
                        // page with 10 cached rows appends.
                        if (tabType == 0) {
                            sizeWeeks = listdata.size();
                            if (endTime.equals("")) {
                                mStatIncomeBeanWeeks.clear();
                            }
                            if (mStatIncomeBeanWeeks.size() > 0 && adapter != null) {
                                mStatIncomeBeanWeeks.addAll(listdata);
                                adapter.notifyDataSetChanged();
                                return;
                            } else {
                                mStatIncomeBeanWeeks = response.data;
                                mStatIncomeBeans = mStatIncomeBeanWeeks;
                            }
                        } else if (tabType == 1) {
                            sizeMonths = listdata.size();
                            if (endTime.equals("")) {
                                mStatIncomeBeanMonths.clear();
                            }
                            if (mStatIncomeBeanMonths.size() > 0 && adapter != null) {
                                mStatIncomeBeanMonths.addAll(listdata);
                                adapter.notifyDataSetChanged();
                                return;
                            } else {
                                mStatIncomeBeanMonths = response.data;
                                mStatIncomeBeans = mStatIncomeBeanMonths;
                            }

                        } else if (tabType == 2) {

                            if (endTime.equals("")) {
                                mStatIncomeBeanSeasons.clear();
                            }
                            // Season and year record the size after the clear, while week and
                            // month record it before; the value is the same either way.
                            sizeSeasons = listdata.size();
                            if (mStatIncomeBeanSeasons.size() > 0 && adapter != null) {
                                mStatIncomeBeanSeasons.addAll(listdata);
                                adapter.notifyDataSetChanged();
                                return;
                            } else {
                                mStatIncomeBeanSeasons = response.data;
                                mStatIncomeBeans = mStatIncomeBeanSeasons;
                            }

                        } else if (tabType == 3) {
                            if (endTime.equals("")) {
                                mStatIncomeBeanYears.clear();
                            }
                            sizeYears = listdata.size();
                            if (mStatIncomeBeanYears.size() > 0 && adapter != null) {
                                mStatIncomeBeanYears.addAll(listdata);
                                adapter.notifyDataSetChanged();
                                return;
                            } else {
                                mStatIncomeBeanYears = response.data;
                                mStatIncomeBeans = mStatIncomeBeanYears;
                            }
                        }
                        // Reached only on the adopt path. The new adapter wraps the tab's list and
                        // replaces whatever the ListView showed.
                        adapter = new StatIncomeAdapter(activity, mStatIncomeBeans, tabType);
                        stat_income_listview.setAdapter(adapter);
                    } else {
                        // For an empty page, a fresh load empties the current tab's cache. On a
                        // next-page request the rows stay and the tab's size becomes 1; since 1 %
                        // 10 is not 0, later bottom pulls show the no-more-data message without
                        // sending a request.
                        mStatIncomeBeans = tabType == 1 ? mStatIncomeBeanMonths : tabType == 2 ? mStatIncomeBeanSeasons : tabType == 3 ? mStatIncomeBeanYears : mStatIncomeBeanWeeks;
                        if (endTime.equals("")) {
                            mStatIncomeBeans.clear();
                        }
                        if (mStatIncomeBeans.size() > 0) {
                            if (tabType == 0) {
                                sizeWeeks = 1;
                            } else if (tabType == 1) {
                                sizeMonths = 1;
                            } else if (tabType == 2) {
                                sizeSeasons = 1;
                            } else if (tabType == 3) {
                                sizeYears = 1;
                            }
                        }
                    }
                    // With no rows, the adapter is pointed at the empty list and the header swaps
                    // its title row for the empty-state row; otherwise the title row is shown. The
                    // append path returns before this point, so the header only changes on the
                    // adopt path and on empty pages.
                    if (mStatIncomeBeans.size() == 0) {
                        if (adapter == null) {
                            adapter = new StatIncomeAdapter(activity, mStatIncomeBeans, tabType);
                        } else {
                            adapter.setData(mStatIncomeBeans, tabType);
                        }
                        stat_income_listview.setAdapter(adapter);
                        statrank_header_ll.setVisibility(View.GONE);
                        statincome_header_ll_empty.setVisibility(View.VISIBLE);
                    } else {
                        statrank_header_ll.setVisibility(View.VISIBLE);
                        statincome_header_ll_empty.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {
                // Stops the spinner once the request ends, whether myHttpData or a pull gesture
                // turned it on.
                if (mSwipyRefreshLayout != null) {
                    if (mSwipyRefreshLayout.isRefreshing()) {
                        mSwipyRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });
    }
}
