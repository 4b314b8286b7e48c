/*
 * Shows income statistics in four tabs (week, month, season, year) in a ListView, fetching each
 * tab's rows ten at a time through StatIncomeService and caching them in one list per tab. Loading
 * starts once when the fragment first becomes visible, again when the user taps a tab whose cache
 * is empty, and on a swipe gesture: a top pull reloads the first page and a bottom pull asks for
 * the page that follows the last cached row. tabType is shared by the click handler, the refresh
 * listener and the response callback. A response is dropped if another tab was selected while it
 * was in flight. A header above the list switches between a normal layout and an empty-state
 * layout.
 */
package com.aldator.oldpage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.activity.StatisticActivity;
import com.aldator.oldpage.adapter.StatIncomeAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.GetStatIncomeBean;
import com.aldator.oldpage.domain.StatIncomeBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.StatIncomeService;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.DispatchUtils;
import com.aldator.oldpage.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class StatisticIncomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The four isClick flags mirror the highlighted tab: changeState leaves exactly one of them
     * true, and onClick ignores a tap on the tab whose flag is set.
     */
    private boolean isClickLeft = false;
    private boolean isClickRight = false;
    private boolean isClickFixed = false;
    private boolean isClickAbonus = false;
    /**
     * Stays 0 until the fragment first becomes visible, then 1, so the initial week request is
     * sent only once.
     */
    private int isUpdate = 0;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private TextView statistic_income_tv_week;
    private TextView statistic_income_tv_month;
    private TextView statistic_income_tv_quarter;
    private TextView statistic_income_tv_year;
    private View view;
    private LinearLayout statincome_header_ll_empty;
    private LinearLayout statrank_header_ll;
    private ImageButton statrank_header_ibt_record;
    private ImageButton statrank_header_ibt_trade;
    /**
     * Points at the tab list that getIncomes last loaded or replaced, so clearing through this
     * field clears that tab's cache.
     */
    private List<StatIncomeBean> mStatIncomeBeans;
    //根据tab分
    private List<StatIncomeBean> mStatIncomeBeanUpdates;
    /**
     * One cache per tab, matching tabType 0 to 3; getIncomes may replace these lists with a
     * response's own list rather than copying into them.
     */
    private List<StatIncomeBean> mStatIncomeBeanWeeks;
    private List<StatIncomeBean> mStatIncomeBeanMonths;
    private List<StatIncomeBean> mStatIncomeBeanSeasons;
    private List<StatIncomeBean> mStatIncomeBeanYears;
    private ListView stat_income_listview;
    private StatIncomeAdapter adapter;
    private FragmentActivity activity;
    /**
     * 0 = week, 1 = month, 2 = season, 3 = year; getIncomes reads it when a request is sent and
     * again when the response arrives.
     */
    private int tabType = 0;
    /**
     * Each count holds the size of that tab's last non-empty page, or 1 after a later page comes
     * back empty; the bottom pull reads it to decide whether to ask for more.
     */
    private int sizeWeeks = 0;
    private int sizeMonths = 0;
    private int sizeSeasons = 0;
    private int sizeYears = 0;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against
        // container.
        return inflater.inflate(R.layout.fragment_statistic_income,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // view and activity are set before the superclass call; findViewId dereferences view, and
        // the adapters are built with activity.
        view = getView();
        activity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // initHeaderView runs last because it needs stat_income_listview to be found first.
        statistic_income_tv_week = (TextView) view.findViewById(R.id.statistic_income_tv_week);
        statistic_income_tv_month = (TextView) view.findViewById(R.id.statistic_income_tv_month);
        statistic_income_tv_quarter = (TextView) view.findViewById(R.id.statistic_income_tv_quarter);
        statistic_income_tv_year = (TextView) view.findViewById(R.id.statistic_income_tv_year);
        stat_income_listview = (ListView) view.findViewById(R.id.stat_income_listview);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
        initHeaderView();
    }

    @Override
    protected void setUpView() {
        // changeState(0) only highlights the week tab; loading is left to setUserVisibleHint and
        // the tab clicks.
        mStatIncomeBeans = new ArrayList<>();
        mStatIncomeBeanUpdates =  new ArrayList<>();
        mStatIncomeBeanMonths =  new ArrayList<>();
        mStatIncomeBeanWeeks =  new ArrayList<>();
        mStatIncomeBeanSeasons =  new ArrayList<>();
        mStatIncomeBeanYears =  new ArrayList<>();
        changeState(0);
    }

    private void initHeaderView(){
        // The header holds both the normal layout and the empty-state layout, which getIncomes
        // toggles after each first-page response.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.statincome_header_layout,null,false);
        statincome_header_ll_empty = (LinearLayout) headerView.findViewById(R.id.statincome_header_ll_empty);
        statrank_header_ll = (LinearLayout) headerView.findViewById(R.id.statincome_header_ll);
        statrank_header_ibt_record = (ImageButton) headerView.findViewById(R.id.statrank_header_ibt_record);
        statrank_header_ibt_trade = (ImageButton) headerView.findViewById(R.id.statrank_header_ibt_trade);
        // Added before any setAdapter call in this class, which older platform versions require
        // for ListView headers.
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

        // A gesture has already shown the spinner, so getIncomes does not start it again; every
        // path here either sends a request, whose onFinish stops it, or stops it directly.
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull sends an empty end_time, which makes onSuccess treat the response as
                // the first page and clear the tab's cache.
                String type = "WEEK";
                switch (direction){
                    case TOP:
                        if (tabType == 1){
                            type = "MONTH";
                        }else if(tabType == 2){
                            type = "SEASON";
                        }else if(tabType == 3){
                            type = "YEAR";
                        }else {
                            type = "WEEK";
                        }
                        getIncomes(type,"");
                        break;
                    case BOTTOM:
                        // A bottom pull picks the current tab's count, request type and list;
                        // mStatIncomeBeanUpdates is pointed at that tab's cache, not copied.
                        int size = sizeWeeks;
                        type = "WEEK";
                        mStatIncomeBeanUpdates = mStatIncomeBeanWeeks;
                        if (tabType == 1){
                            size = sizeMonths;
                            mStatIncomeBeanUpdates = mStatIncomeBeanMonths;
                            type = "MONTH";
                        }else if(tabType == 2){
                            size = sizeSeasons;
                            mStatIncomeBeanUpdates = mStatIncomeBeanSeasons;
                            type = "SEASON";
                        }else if(tabType == 3){
                            size = sizeYears;
                            mStatIncomeBeanUpdates = mStatIncomeBeanYears;
                            type = "YEAR";
                        }
                        // a full page means more data may follow
                        if (MathUtils.getRemainder(size,10)==0){
                            // The request continues only when the last page's count passes the
                            // getRemainder check against the page size of 10.
                            if (mStatIncomeBeanUpdates.size() >=1 ){
                                // The cursor comes from the last cached row. For example, with 20
                                // month rows cached, row 19's start_time is converted by DateUtil
                                // and sent as end_time for "MONTH".
                                String end_time = DateUtil.getDateForISO8601(mStatIncomeBeanUpdates.get(mStatIncomeBeanUpdates.size() -1).start_time);
                                getIncomes(type,end_time);
                            }else {
                                // With nothing cached there is no row to take a cursor from, so
                                // the spinner is stopped without sending a request.
                                showMessage("没有更多数据");
                                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()){
                                    mSwipyRefreshLayout.setRefreshing(false);
                                }
                            }
                        }else {
                            // The count failed the check, so no request is sent and the spinner is
                            // stopped here.
                            showMessage("没有更多数据");
                            if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()){
                                mSwipyRefreshLayout.setRefreshing(false);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.statistic_income_tv_week) {
            if (!isClickLeft) {
                // The highlight changes before tabType is set; either way tabType matches the
                // tapped tab before getIncomes reads it. A cached non-empty list is shown without
                // a request.
                changeState(0);
                tabType = 0;
                if (mStatIncomeBeanWeeks != null && mStatIncomeBeanWeeks.size() >0){
                    if (adapter != null){
                        adapter.setData(mStatIncomeBeanWeeks,tabType);
                        adapter.notifyDataSetChanged();
                    }else {
                        // The first adapter can be created here if this tab's cache was filled
                        // while no adapter existed.
                        adapter = new StatIncomeAdapter(activity,mStatIncomeBeanWeeks,tabType);
                        stat_income_listview.setAdapter(adapter);
                    }
                }else {
                    getIncomes("WEEK","");
                }
            }
        } else if (id == R.id.statistic_income_tv_month) {
            if (!isClickRight) {
                changeState(1);
                tabType = 1;
                if (mStatIncomeBeanMonths != null && mStatIncomeBeanMonths.size() >0){
                    if (adapter != null){
                        adapter.setData(mStatIncomeBeanMonths,tabType);
                        adapter.notifyDataSetChanged();
                    }else {
                        adapter = new StatIncomeAdapter(activity,mStatIncomeBeanMonths,tabType);
                        stat_income_listview.setAdapter(adapter);
                    }
                }else {
                    getIncomes("MONTH","");
                }
            }
        } else if (id == R.id.statistic_income_tv_quarter) {
            if (!isClickFixed) {
                changeState(2);
                tabType = 2;
                if (mStatIncomeBeanSeasons != null && mStatIncomeBeanSeasons.size() >0){
                    if (adapter != null){
                        adapter.setData(mStatIncomeBeanSeasons,tabType);
                        adapter.notifyDataSetChanged();
                    }else {
                        adapter = new StatIncomeAdapter(activity,mStatIncomeBeanSeasons,tabType);
                        stat_income_listview.setAdapter(adapter);
                    }
                }else {
                    getIncomes("SEASON","");
                }
            }
        } else if (id == R.id.statistic_income_tv_year) {
            if (!isClickAbonus) {
                changeState(3);
                tabType = 3;
                if (mStatIncomeBeanYears != null && mStatIncomeBeanYears.size() >0){
                    if (adapter != null){
                        adapter.setData(mStatIncomeBeanYears,tabType);
                        adapter.notifyDataSetChanged();
                    }else {
                        adapter = new StatIncomeAdapter(activity,mStatIncomeBeanYears,tabType);
                        stat_income_listview.setAdapter(adapter);
                    }
                }else {
                    getIncomes("YEAR","");
                }
            }
        } else if (id == R.id.statrank_header_ibt_record) {
            // Assumes the host activity is a StatisticActivity; if getActivity returns null,
            // nothing happens.
            StatisticActivity aty = (StatisticActivity) getActivity();
            if (aty != null){
                aty.back();
            }
        } else if (id == R.id.statrank_header_ibt_trade) {
            // Opens the given deep-link string through DispatchUtils.
            DispatchUtils.open(getActivity(), "jijindou://main?id=0", false, false);
        }
        // Every click reaches the tracking helper, including taps that were ignored on the
        // already-selected tab.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 更改显示样式
     */
    private void changeState(int state) {
        // Reset first so that the switch below leaves only the chosen tab highlighted and flagged.
        changeBackground();
        switch (state) {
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
     * Restores the unselected drawables and text color on all four tabs; tabType is left as it is.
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
        // The first time the fragment is visible, the week tab is loaded, which matches the week
        // highlight set in setUpView; isUpdate then blocks repeats.
        if (isVisibleToUser && isUpdate == 0){
            tabType = 0;
            getIncomes("WEEK","");
            isUpdate = 1;
         }
    }

    private void getIncomes(String type,final String end_time) {
        // The spinner is started only when a gesture has not already started it.
        if (mSwipyRefreshLayout != null && !mSwipyRefreshLayout.isRefreshing()){
            mSwipyRefreshLayout.setRefreshing(true);
        }
        // Captured so that onSuccess can tell whether the user switched tabs before the response
        // arrived.
        final int requestTab = tabType;
        // Each request asks for 10 rows; end_time is empty for a first page or a cursor from the
        // bottom pull.
        StatIncomeService.getIncome(type, end_time, "10", new DefaultHttpResponseHandler<GetStatIncomeBean>() {
            @Override
            public void onSuccess(int statusCode, GetStatIncomeBean obj) {
                // When success is false, or the requesting tab is no longer selected, nothing on
                // screen changes apart from the spinner stopping.
                if (obj.success && requestTab == tabType){
                    // updateBeans and obj.data are the same list, so the replace branches below
                    // store the response list itself.
                    List<StatIncomeBean> updateBeans = obj.data;
                    if (updateBeans.size() > 0){
                        // The response is stored under the tab that requested it, which is still
                        // the selected tab.
                        if (tabType == 0){
                            // Worked case: a top pull on weeks sends end_time "", so the cache is
                            // cleared, the append test fails and the list is replaced. A bottom
                            // pull with 10 rows cached and 7 returned appends to 17 rows and sets
                            // sizeWeeks to 7.
                            sizeWeeks = updateBeans.size();
                            //返回列表第一页
                            if(end_time.equals("")){
                                // Clearing makes the append test below fail, so a first page
                                // always goes to the replace path.
                                mStatIncomeBeanWeeks.clear();
                            }
                            // The append path returns early, so the header visibility is left as
                            // the last first-page response set it.
                            if (mStatIncomeBeanWeeks.size() > 0 && adapter != null){
                                mStatIncomeBeanWeeks.addAll(updateBeans);
                                adapter.notifyDataSetChanged();
                                return;
                            }else {
                                // The tab cache becomes the response list and is also recorded as
                                // the displayed list.
                                mStatIncomeBeanWeeks = obj.data;
                                mStatIncomeBeans = mStatIncomeBeanWeeks;
                            }
                        }else if (tabType == 1){
                            sizeMonths = updateBeans.size();
                            //返回列表第一页
                            if(end_time.equals("")){
                                mStatIncomeBeanMonths.clear();
                            }
                            if (mStatIncomeBeanMonths.size() > 0 && adapter != null){
                                mStatIncomeBeanMonths.addAll(updateBeans);
                                adapter.notifyDataSetChanged();
                                return;
                            }else {
                                mStatIncomeBeanMonths = obj.data;
                                mStatIncomeBeans = mStatIncomeBeanMonths;
                            }
                        }else if (tabType == 2){
                            // Here the clear happens before the count is stored, unlike weeks and
                            // months, with the same result.
                            if(end_time.equals("")){
                                mStatIncomeBeanSeasons.clear();
                            }
                            sizeSeasons = updateBeans.size();
                            if (mStatIncomeBeanSeasons.size() > 0 && adapter != null){
                                mStatIncomeBeanSeasons.addAll(updateBeans);
                                adapter.notifyDataSetChanged();
                                return;
                            }else {
                                mStatIncomeBeanSeasons = obj.data;
                                mStatIncomeBeans = mStatIncomeBeanSeasons;
                            }
                        }else if (tabType == 3){
                            if(end_time.equals("")){
                                mStatIncomeBeanYears.clear();
                            }
                            sizeYears = updateBeans.size();
                            if (mStatIncomeBeanYears.size() > 0 && adapter != null){
                                mStatIncomeBeanYears.addAll(updateBeans);
                                adapter.notifyDataSetChanged();
                                return;
                            }else {
                                mStatIncomeBeanYears = obj.data;
                                mStatIncomeBeans = mStatIncomeBeanYears;
                            }
                        }
                        // The replace path always builds a new adapter, even if one already
                        // exists.
                        adapter = new StatIncomeAdapter(activity,mStatIncomeBeans,tabType);
                        stat_income_listview.setAdapter(adapter);
                    }else {
                        // The current tab's list is checked. An empty first page leaves that tab
                        // with no rows.
                        mStatIncomeBeans = tabType == 1 ? mStatIncomeBeanMonths : tabType == 2 ? mStatIncomeBeanSeasons : tabType == 3 ? mStatIncomeBeanYears : mStatIncomeBeanWeeks;
                        // mStatIncomeBeans aliases the tab cache, so an empty first page empties
                        // that tab's cache as well.
                        if (end_time.equals("")){
                            mStatIncomeBeans.clear();
                        }
                        // Rows are still cached only when a later page came back empty. The count
                        // becomes 1, replacing a previous count such as 10, so the next bottom
                        // pull tests getRemainder(1,10).
                        if (mStatIncomeBeans.size() > 0){
                            if (tabType == 0){
                                sizeWeeks = 1;
                            }else if (tabType == 1){
                                sizeMonths = 1;
                            }else if (tabType == 2){
                                sizeSeasons = 1;
                            }else if (tabType == 3){
                                sizeYears = 1;
                            }
                        }
                    }
                    // Only an empty displayed list reaches this block. The empty list is still
                    // handed to the adapter, and the header switches to the empty-state layout.
                    if (mStatIncomeBeans.size() == 0){
                        if (adapter == null){
                            adapter = new StatIncomeAdapter(activity,mStatIncomeBeans,tabType);
                        }else {
                            adapter.setData(mStatIncomeBeans,tabType);
                        }
                        stat_income_listview.setAdapter(adapter);
                        statrank_header_ll.setVisibility(View.GONE);
                        statincome_header_ll_empty.setVisibility(View.VISIBLE);
                    }else {
                        // This branch is reached after a replaced first page, or after an empty
                        // later page when rows remain cached.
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
                // This stops the spinner started for the request, including when onSuccess dropped
                // the response because of a tab change or a false success flag.
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()){
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
