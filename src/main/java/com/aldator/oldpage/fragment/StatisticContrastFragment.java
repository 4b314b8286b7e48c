/*
 * Shows how the user's fund returns rank against other users for one of four periods (week, month,
 * season or year), chosen through four tabs at the top of a list. A tab click restyles the tabs
 * through changeState, sets tabType, and then either shows that period's stored fund list or calls
 * getIncomes. getIncomes fetches the ranking from StatRankService and stores it under the
 * requested period, drawing it only if that tab is still selected. setGrowth fills the header text
 * and starts a worker thread that posts one step at a time to mHandler, which fills the SeekCircle
 * ring on the handler's thread up to rateInt. When a period has no funds, getEmpty fetches the
 * average yield of all users for the header instead.
 */
package com.aldator.oldpage.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.activity.StatisticActivity;
import com.aldator.oldpage.adapter.StatRankAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.domain.EmptyStatRankBean;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.GetEmptyStatRankBean;
import com.aldator.oldpage.domain.GetStatRankBean;
import com.aldator.oldpage.domain.StatRankBean;
import com.aldator.oldpage.domain.StatRankFundBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.StatRankService;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.oldpage.utils.CustomLog;
import com.aldator.oldpage.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.view.SeekCircle;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计-对比
 */
public class StatisticContrastFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view captured in onActivityCreated; findViewId looks up every tab and the list inside
     * it.
     */
    private View view;
    private FragmentActivity activity;
    /**
     * The four tab labels, in order week, month, season and year; changeBackground and changeState
     * swap their drawables and text colours.
     */
    private TextView statistic_contrast_tv_week,statistic_contrast_tv_month,
     statistic_contrast_tv_quarter,statistic_contrast_tv_year;
    private ListView stat_rank_listview;
    /**
     * Exactly one of these four flags is true after changeState(0..3), marking the selected tab;
     * onClick ignores a click on the tab whose flag is already set.
     */
    private boolean isClickLeft = false;
    private boolean isClickRight = false;
    private boolean isClickFixed = false;
    private boolean isClickAbonus = false;
    /**
     * Stays 0 until the fragment first becomes visible, then is set to 1, so setUserVisibleHint
     * fires the initial WEEK request only once.
     */
    private int isUpdate = 0;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Created on a fetch that is shown and rebuilt on each later one; a tab switch that uses
     * stored data reuses it through setData.
     */
    private StatRankAdapter adapter;

    /**
     * Points at whichever per-period list getIncomes stored last, even when that period is not on
     * screen; it refers to one of the four lists below rather than holding its own copy.
     */
    private List<StatRankFundBean> mStatRankFundBeans;
    /**
     * Stored fund lists per period, replaced wholesale on each successful fetch; onClick treats a
     * non-empty list as stored data and an empty one as a reason to fetch again.
     */
    private List<StatRankFundBean> mStatRankFundBeanWeeks;
    private List<StatRankFundBean> mStatRankFundBeanMonths;
    private List<StatRankFundBean> mStatRankFundBeanSeasons;
    private List<StatRankFundBean> mStatRankFundBeanYears;
    /**
     * Whole response data per period, kept so a tab switch can redraw the header from beat_rate
     * and yield_rate without a request.
     */
    private StatRankBean mStatRankBeanWeek;
    private StatRankBean mStatRankBeanMonth;
    private StatRankBean mStatRankBeanSeason;
    private StatRankBean mStatRankBeanYear;
    private SeekCircle stat_header_seekcircle;
    private ImageView statrank_header_iv_circle;
    private TextView statrank_header_tv_growth_rate;
    private LinearLayout stat_header_ll_empty;
    private TextView stat_header_tv_profit;
    private TextView statrank_header_tv_yield;
    private LinearLayout statrank_header_ll;
    private ImageButton statrank_header_ibt_record;
    private ImageButton statrank_header_ibt_trade;
    /**
     * Created on the first visible call of setUserVisibleHint; until then mHandler skips starting
     * it.
     */
    private Animation rotateAnimation;
    // 0周/1月/2季/3年
    private int tabType = 0;
    /**
     * Set once the ring animation reaches rateInt; from then on the seek listener snaps any
     * progress change back to rateInt. changeBackground clears it on every tab change.
     */
    private boolean isClick = false;
    /**
     * Beat rate as a whole percent, which is both the ring's target and the loop bound of the
     * animation thread.
     */
    private int rateInt;
    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the fragment, which is where the ring and image views get updated.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The worker thread boxes each step into an Integer in obj, so the cast matches;
                // only what == 0 is handled.
                Integer m = (Integer) msg.obj;
                stat_header_seekcircle.setProgress(m);
                // The final step equals rateInt and sets isClick, so the ring is pinned from here
                // on.
                if (rateInt == m){
                    isClick = true;
                }
                // Every step calls startAnimation again on the circle image, so the rotation
                // restarts from zero on each message while the ring fills.
                if (rotateAnimation != null){
                    if (statrank_header_iv_circle != null){
                        statrank_header_iv_circle.startAnimation(rotateAnimation);
                    }
                }
            }
        }
    };
    /**
     * Builds a rotation from 0 to 359 degrees about the view's own centre, taking 4000 ms per turn
     * at constant speed and repeating without end.
     */
    public static Animation getRotateAnimation() {
        RotateAnimation ra = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(4000);
        ra.setRepeatCount(Animation.INFINITE);// 无限循环
        ra.setInterpolator(new LinearInterpolator());
        return ra;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_statistic_contrast,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // view and activity are assigned before the super call, so any setup it triggers already
        // finds them; findViewId dereferences view.
        view = getView();
        activity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        statistic_contrast_tv_week = view.findViewById(R.id.statistic_contrast_tv_week);
        statistic_contrast_tv_month = view.findViewById(R.id.statistic_contrast_tv_month);
        statistic_contrast_tv_quarter = view.findViewById(R.id.statistic_contrast_tv_quarter);
        statistic_contrast_tv_year = view.findViewById(R.id.statistic_contrast_tv_year);
        stat_rank_listview = view.findViewById(R.id.stat_rank_listview);
        mSwipyRefreshLayout = view.findViewById(R.id.swipyrefreshlayout);
        // Must run after stat_rank_listview is bound, because initHeaderView adds the header to
        // that list.
        initHeaderView();
    }
    private void initHeaderView() {
        // The header is attached as a ListView header view, so it scrolls with the rows; adapters
        // are only set later in onClick and getIncomes, after this header is added.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.statrank_header_layout, null, false);
        stat_header_seekcircle = headerView.findViewById(R.id.stat_header_seekcircle);
        statrank_header_iv_circle = headerView.findViewById(R.id.statrank_header_iv_circle);
        statrank_header_tv_growth_rate = headerView.findViewById(R.id.statrank_header_tv_growth_rate);
        stat_header_ll_empty = headerView.findViewById(R.id.stat_header_ll_empty);
        stat_header_tv_profit = headerView.findViewById(R.id.stat_header_tv_profit);
        statrank_header_tv_yield = headerView.findViewById(R.id.statrank_header_tv_yield);
        statrank_header_ll = headerView.findViewById(R.id.statrank_header_ll);
        statrank_header_ibt_record = headerView.findViewById(R.id.statrank_header_ibt_record);
        statrank_header_ibt_trade = headerView.findViewById(R.id.statrank_header_ibt_trade);
        stat_rank_listview.addHeaderView(headerView);
    }

    @Override
    protected void setUpView() {
        // All lists start empty rather than null, so the size checks in onClick read an unfetched
        // period as a miss.
        mStatRankFundBeans = new ArrayList<>();
        mStatRankFundBeanMonths = new ArrayList<>();
        mStatRankFundBeanWeeks = new ArrayList<>();
        mStatRankFundBeanSeasons = new ArrayList<>();
        mStatRankFundBeanYears = new ArrayList<>();

        // Only marks the week tab as selected; the first fetch comes from setUserVisibleHint.
        changeState(0);
    }

    @Override
    protected void setListener() {
        statistic_contrast_tv_week.setOnClickListener(this);
        statistic_contrast_tv_month.setOnClickListener(this);
        statistic_contrast_tv_quarter.setOnClickListener(this);
        statrank_header_ibt_record.setOnClickListener(this);
        statrank_header_ibt_trade.setOnClickListener(this);
        statistic_contrast_tv_year.setOnClickListener(this);

        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top refreshes; it re-fetches the current tab's period, e.g.
                // tabType 2 gives "SEASON", and any value other than 1, 2 or 3 falls back to
                // "WEEK".
                switch (direction) {
                    case TOP:
                        String interval = (tabType == 1 ? "MONTH" : ((tabType == 2 ? "SEASON" : (tabType == 3 ? "YEAR" : "WEEK"))));
                        getIncomes(interval);
                        break;
                    default:
                        break;
                }
            }
        });
        stat_header_seekcircle.setOnSeekCircleChangeListener(new SeekCircle.OnSeekCircleChangeListener() {
            @Override
            public void onProgressChanged(SeekCircle seekCircle, int progress, boolean isUser) {
                // Once the fill animation has finished, any other progress change, including a
                // drag by the user, is reset to rateInt.
                if (isClick){
                    stat_header_seekcircle.setProgress(rateInt);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekCircle seekCircle) {

            }

            @Override
            public void onStopTrackingTouch(SeekCircle seekCircle) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // A period tab either redraws from its stored list and response or requests the period;
        // the two header buttons leave the tab state alone.
        int id = v.getId();
        if (id == R.id.statistic_contrast_tv_week) {
            if (!isClickLeft){
                changeState(0);
                // tabType is set before any fetch, because getIncomes only displays a result whose
                // interval matches the current tabType.
                tabType = 0;
                // Stored data is shown at once, the header block is made visible, and the adapter
                // is swapped to this period's list.
                if (mStatRankFundBeanWeeks != null && mStatRankFundBeanWeeks.size() > 0) {
                    statrank_header_ll.setVisibility(View.VISIBLE);
                    stat_header_ll_empty.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.setData(mStatRankFundBeanWeeks, tabType);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new StatRankAdapter(activity, mStatRankFundBeanWeeks, tabType);
                        stat_rank_listview.setAdapter(adapter);
                    }
                    if (mStatRankBeanWeek != null) {
                        setGrowth(mStatRankBeanWeek.beat_rate, mStatRankBeanWeek.yield_rate);
                    } else {
                        getIncomes("WEEK");
                    }
                } else {
                    // An empty stored list, including one from a response with no funds, causes a
                    // new request on every click of this tab.
                    getIncomes("WEEK");
                }
            }
        } else if (id == R.id.statistic_contrast_tv_month) {
            if (!isClickRight){
                changeState(1);
                tabType = 1;
                if (mStatRankFundBeanMonths != null && mStatRankFundBeanMonths.size() > 0) {
                    statrank_header_ll.setVisibility(View.VISIBLE);
                    stat_header_ll_empty.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.setData(mStatRankFundBeanMonths, tabType);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new StatRankAdapter(activity, mStatRankFundBeanMonths, tabType);
                        stat_rank_listview.setAdapter(adapter);
                    }
                    if (mStatRankBeanMonth != null) {
                        setGrowth(mStatRankBeanMonth.beat_rate, mStatRankBeanMonth.yield_rate);
                    } else {
                        getIncomes("MONTH");
                    }
                } else {
                    getIncomes("MONTH");
                }
            }
        } else if (id == R.id.statistic_contrast_tv_quarter) {
            if (!isClickFixed){
                changeState(2);
                tabType = 2;
                if (mStatRankFundBeanSeasons != null && mStatRankFundBeanSeasons.size() > 0) {
                    statrank_header_ll.setVisibility(View.VISIBLE);
                    stat_header_ll_empty.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.setData(mStatRankFundBeanSeasons, tabType);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new StatRankAdapter(activity, mStatRankFundBeanSeasons, tabType);
                        stat_rank_listview.setAdapter(adapter);
                    }
                    if (mStatRankBeanSeason != null) {
                        setGrowth(mStatRankBeanSeason.beat_rate, mStatRankBeanSeason.yield_rate);
                    } else {
                        getIncomes("SEASON");
                    }
                } else {
                    getIncomes("SEASON");
                }
            }
        } else if (id == R.id.statistic_contrast_tv_year) {
            if (!isClickAbonus){
                changeState(3);
                tabType = 3;
                if (mStatRankFundBeanYears != null && mStatRankFundBeanYears.size() > 0) {
                    statrank_header_ll.setVisibility(View.VISIBLE);
                    stat_header_ll_empty.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.setData(mStatRankFundBeanYears, tabType);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new StatRankAdapter(activity, mStatRankFundBeanYears, tabType);
                        stat_rank_listview.setAdapter(adapter);
                    }
                    if (mStatRankBeanYear != null) {
                        setGrowth(mStatRankBeanYear.beat_rate, mStatRankBeanYear.yield_rate);
                    } else {
                        getIncomes("YEAR");
                    }
                } else {
                    getIncomes("YEAR");
                }
            }
        } else if (id == R.id.statrank_header_ibt_record) {//交易记录
            // The host must be a StatisticActivity or this cast throws; a null activity (fragment
            // detached) is skipped.
            StatisticActivity statisticActivity = (StatisticActivity) getActivity();
            if (statisticActivity != null) {
                statisticActivity.back();
            }
        } else if (id == R.id.statrank_header_ibt_trade) {//去交易
            // The trade button hands a fixed in-app route to DispatchUtils with both flags false.
            DispatchUtils.open(getActivity(), "jijindou://main?id=0", false,false);
        }
        // Runs for every click, including ignored repeat clicks on the tab that is already
        // selected.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Resets all tabs and then highlights one: week uses the left shape, month and season the
     * middle shape, year the right shape. A type outside 0 to 3 leaves every tab unselected and
     * every flag false.
     */
    private void changeState(int type){
        changeBackground();
        switch (type){
            case 0:
                isClickLeft = true;
                statistic_contrast_tv_week.setBackgroundResource(R.drawable.top_left_option);
                statistic_contrast_tv_week.setTextColor(getResources().getColor(R.color.color_ffffff));
                break;
            case 1:
                isClickRight = true;
                statistic_contrast_tv_month.setBackgroundResource(R.drawable.top_middle_option);
                statistic_contrast_tv_month.setTextColor(getResources().getColor(R.color.color_ffffff));
                break;
            case 2:
                isClickFixed = true;
                statistic_contrast_tv_quarter.setBackgroundResource(R.drawable.top_middle_option);
                statistic_contrast_tv_quarter.setTextColor(getResources().getColor(R.color.color_ffffff));
                break;
            case 3:
                isClickAbonus = true;
                statistic_contrast_tv_year.setBackgroundResource(R.drawable.top_right_option);
                statistic_contrast_tv_year.setTextColor(getResources().getColor(R.color.color_ffffff));
                break;
        }
    }
    private void changeBackground(){
        // Clearing isClick here unpins the ring, so the next setGrowth animation can move it
        // freely until it reaches the new rateInt.
        isClick = false;
        isClickLeft = false;
        isClickRight = false;
        isClickFixed = false;
        isClickAbonus = false;
        statistic_contrast_tv_week.setBackgroundResource(R.drawable.top_left_noption);
        statistic_contrast_tv_week.setTextColor(getResources().getColor(R.color.color_da5162));
        statistic_contrast_tv_month.setBackgroundResource(R.drawable.top_middle_nooption);
        statistic_contrast_tv_month.setTextColor(getResources().getColor(R.color.color_da5162));
        statistic_contrast_tv_quarter.setBackgroundResource(R.drawable.top_middle_nooption);
        statistic_contrast_tv_quarter.setTextColor(getResources().getColor(R.color.color_da5162));
        statistic_contrast_tv_year.setBackgroundResource(R.drawable.top_right_nooption);
        statistic_contrast_tv_year.setTextColor(getResources().getColor(R.color.color_da5162));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isUpdate == 0) {
                // Matches the week tab that setUpView already selected.
                tabType = 0;
                getIncomes("WEEK");
                isUpdate = 1;
            }
            CustomLog.e("相当于Fragment的onResume");
            // On the first visible call the animation is only created, not started; mHandler
            // starts it when the ring steps begin. Later visible calls restart it directly.
            if (rotateAnimation == null) {
                rotateAnimation = getRotateAnimation();
            }else{
                if (statrank_header_iv_circle != null) {
                    statrank_header_iv_circle.startAnimation(rotateAnimation);
                }
            }
        } else {
            if (statrank_header_iv_circle != null) {
                // Stops the rotation while the fragment is hidden; it is started again the next
                // time the fragment becomes visible.
                statrank_header_iv_circle.clearAnimation();
            }
            CustomLog.e("相当于Fragment的onPause");
        }
    }

    private void getIncomes(final String interval) {
        // Shows the spinner only if it is not already on, e.g. a pull gesture has already turned
        // it on.
        if (mSwipyRefreshLayout != null && !mSwipyRefreshLayout.isRefreshing()) {
            mSwipyRefreshLayout.setRefreshing(true);
        }
        // Maps the period string back to a tab index, e.g. "YEAR" gives 3; any unknown string
        // gives 0, the week tab.
        final int reqType = "MONTH".equals(interval) ? 1 : ("SEASON".equals(interval) ? 2 : ("YEAR".equals(interval) ? 3 : 0));
        StatRankService.getRanks(interval, new DefaultHttpResponseHandler<GetStatRankBean>() {
            @Override
            public void onSuccess(int statusCode, GetStatRankBean response) {
                // When success is false nothing is stored or drawn, and only onFinish acts.
                if (response.success) {
                    // The response is filed under the interval that was requested, and is only
                    // displayed if that interval's tab is still selected when it arrives.
                    List<StatRankFundBean> funds = (response.data != null && response.data.funds != null) ? response.data.funds : new ArrayList<StatRankFundBean>();
                    // Null data or null funds become an empty list, so the size check below never
                    // meets null; the period's stored list and bean are replaced even when the tab
                    // has changed.
                    if (reqType == 0) {
                        mStatRankBeanWeek = response.data;
                        mStatRankFundBeanWeeks = funds;
                        mStatRankFundBeans = mStatRankFundBeanWeeks;
                    } else if (reqType == 1) {
                        mStatRankBeanMonth = response.data;
                        mStatRankFundBeanMonths = funds;
                        mStatRankFundBeans = mStatRankFundBeanMonths;
                    } else if (reqType == 2) {
                        mStatRankBeanSeason = response.data;
                        mStatRankFundBeanSeasons = funds;
                        mStatRankFundBeans = mStatRankFundBeanSeasons;
                    } else if (reqType == 3) {
                        mStatRankBeanYear = response.data;
                        mStatRankFundBeanYears = funds;
                        mStatRankFundBeans = mStatRankFundBeanYears;
                    }
                    if (reqType != tabType) {
                        return;
                    }
                    if (response.data != null){
                        setGrowth(response.data.beat_rate, response.data.yield_rate);
                    }
                    // Shown data always gets a new adapter here, unlike the setData path in
                    // onClick.
                    adapter = new StatRankAdapter(activity, mStatRankFundBeans, tabType);
                    stat_rank_listview.setAdapter(adapter);
                    if (mStatRankFundBeans.size() != 0) {
                        statrank_header_ll.setVisibility(View.VISIBLE);
                        stat_header_ll_empty.setVisibility(View.GONE);
                    } else {
                        // With no funds the ranking block is hidden, the empty block is shown, and
                        // getEmpty fills its yield text.
                        statrank_header_ll.setVisibility(View.GONE);
                        stat_header_ll_empty.setVisibility(View.VISIBLE);
                        getEmpty(interval);
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // A failed ranking request still asks for the average yield; the visibility of the
                // empty block is left as it was.
                getEmpty(interval);
            }
            @Override
            public void onFinish() {
                // Turns off the spinner started in getIncomes, or by a pull gesture.
                if (mSwipyRefreshLayout != null &&mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void getEmpty(String interval) {
        // Fetches the average yield of all users for this period and writes it under the empty
        // block. A failure or an unsuccessful response leaves the text as it was.
        StatRankService.getRankEmptys(interval, new DefaultHttpResponseHandler<GetEmptyStatRankBean>() {
            @Override
            public void onSuccess(int statusCode, GetEmptyStatRankBean response) {
                if (response.success && response.data != null) {
                    EmptyStatRankBean datas = response.data;
                    // The average is formatted by NumberUtil.percentFormat with 2 decimal places
                    // and put after the fixed label.
                    statrank_header_tv_yield.setText("基金⼚用户平均收益"+ NumberUtil.percentFormat(datas.yield_average,2));
                }
            }
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }
            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * Writes the user's yield and beat rate into the header, then animates the ring from 0 up to
     * the beat rate as a whole percent.
     */
    private void setGrowth(String beatrate,String yieldrate) {
        String ymdrate = yieldrate;
        ymdrate = NumberUtil.percentFormat(ymdrate,2);
        stat_header_tv_profit.setText("您的收益率为" + ymdrate);
        String s = beatrate;
        int ratei = 0;
        s = NumberUtil.percentFormat(s,2);
        statrank_header_tv_growth_rate.setText(s);
        // beatrate is read as a fraction and scaled by 100, e.g. "0.4567" gives 45.67, which
        // numberRounding turns into a string that is parsed as an int. Non-numeric text throws
        // NumberFormatException, and a null beatrate makes parseFloat throw.
        ratei = Integer.parseInt(NumberUtil.numberRounding(Float.parseFloat(beatrate)*100+""));
        rateInt = ratei;
        // Posts rateInt + 1 steps, from 0 through rateInt, 10 ms apart; e.g. rateInt 45 gives 46
        // messages over about 460 ms. A negative rateInt posts nothing and leaves isClick false.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int i=0;
                // The loop reads the rateInt field again on every pass, so a later setGrowth call
                // moves the end point of a thread that is already running, and two threads can
                // post steps at the same time.
                while(i<=rateInt){//设置圆环动画
                    Message message=new Message();
                    message.what=0;
                    // i is boxed into the Integer that the handler casts back and passes to
                    // setProgress.
                    message.obj=i;
                    mHandler.sendMessage(message);
                    i++;
                    // Sets the pace of the fill; the worker sleeps here, so only this thread waits
                    // and the handler's thread keeps drawing.
                    SystemClock.sleep(10);//休眠10毫秒
                }
            }
        }).start();
    }

}
