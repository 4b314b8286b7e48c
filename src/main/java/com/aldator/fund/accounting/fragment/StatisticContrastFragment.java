/*
 * Drives a fund ranking screen with four period tabs (week, month, season, year), a list of ranked
 * funds, and a header that animates the user's beat rate on a seek circle. Tab clicks and a top
 * pull-to-refresh call getIncomes. It fetches the period's ranks, caches the response and fund
 * list for that period, and renders them only if that period still matches tabType. Rendering goes
 * through setGrowth, which fills the rate texts and starts a worker thread that feeds progress
 * steps to mHandler; the last step sets isClick, which locks the seek circle at rateInt. An empty
 * ranking, or a failed request, falls back to getEmpty, which shows the average user yield.
 * setUserVisibleHint triggers the first week fetch once, and starts or clears the rotate animation
 * as visibility changes.
 */
package com.aldator.fund.accounting.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.fragment.app.FragmentActivity;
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

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.accounting.activity.StatisticActivity;
import com.aldator.fund.adapter.StatRankAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.network.EmptyStatRankBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetEmptyStatRankBean;
import com.aldator.fund.domain.network.GetStatRankBean;
import com.aldator.fund.domain.network.StatRankBean;
import com.aldator.fund.domain.network.StatRankFundBean;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.StatRankService;
import com.aldator.fund.utils.CustomLog;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.view.SeekCircle;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜Fragment页面
 */
public class StatisticContrastFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private FragmentActivity activity;

    private TextView statistic_contrast_tv_week;
    private TextView statistic_contrast_tv_month;
    private TextView statistic_contrast_tv_quarter;
    private TextView statistic_contrast_tv_year;

    /**
     * Selection flags for the week, month, quarter and year tabs, in that order. changeState keeps
     * at most one of them true, and onClick ignores a tap on the tab whose flag is already set.
     */
    private boolean isClickLeft = false;
    private boolean isClickRight = false;
    private boolean isClickFixed = false;
    private boolean isClickAbonus = false;

    private ListView stat_rank_listview;
    private StatRankAdapter adapter;

    /**
     * Points at whichever per-period list the latest successful getIncomes response was filed
     * under; the adapter built in getIncomes reads from it.
     */
    private List<StatRankFundBean> mStatRankFundBeans;

    /**
     * seekcircle
     */
    private SeekCircle stat_header_seekcircle;

    /**
     * Beat rate as a whole percentage, derived in setGrowth; it is the animation's end step and
     * the value the seek circle is locked to.
     */
    private int rateInt;

    private ImageView statrank_header_iv_circle;

    private Animation rotateAnimation;

    /**
     * 0 until the first time the fragment is shown, then 1, so the automatic week fetch happens
     * only once.
     */
    private int isUpdate = 0;

    private StatRankBean mStatRankBeanMonth;//排行榜的Bean类
    private StatRankBean mStatRankBeanWeek;//排行榜的Bean类
    private StatRankBean mStatRankBeanSeason;//排行榜的Bean类
    private StatRankBean mStatRankBeanYear;//排行榜的Bean类

    private List<StatRankFundBean> mStatRankFundBeanMonths;//排行榜的Bean类列表
    private List<StatRankFundBean> mStatRankFundBeanWeeks;//排行榜的Bean类列表
    private List<StatRankFundBean> mStatRankFundBeanSeasons;//排行榜的Bean类列表
    private List<StatRankFundBean> mStatRankFundBeanYears;//排行榜的Bean类列表
    /**
     * Selected period: 0 week, 1 month, 2 season, 3 year. It picks the refresh interval and the
     * adapter mode, and stale responses are checked against it.
     */
    private int tabType = 0;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Becomes true when the progress animation reaches rateInt; from then on the seek circle
     * listener snaps any change back to rateInt. changeBackground clears it on every tab switch.
     */
    private boolean isClick = false;
    private TextView stat_header_tv_profit;
    private TextView statrank_header_tv_yield;
    private TextView statrank_header_tv_growth_rate;
    private LinearLayout stat_header_ll_empty;
    private LinearLayout statrank_header_ll;
    private ImageButton statrank_header_ibt_record;
    private ImageButton statrank_header_ibt_trade;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's root layout_ attributes are not applied against a parent
        // here; the returned view is what getView later returns.
        return inflater.inflate(R.layout.fragment_statistic_contrast, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // view and activity are set before the superclass call; findViewId reads view, and the
        // adapters are built with activity.
        view = getView();
        activity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        statistic_contrast_tv_week = (TextView) view.findViewById(R.id.statistic_contrast_tv_week);
        statistic_contrast_tv_month = (TextView) view.findViewById(R.id.statistic_contrast_tv_month);
        statistic_contrast_tv_quarter = (TextView) view.findViewById(R.id.statistic_contrast_tv_quarter);
        statistic_contrast_tv_year = (TextView) view.findViewById(R.id.statistic_contrast_tv_year);
        stat_rank_listview = (ListView) view.findViewById(R.id.stat_rank_listview);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
        // Must run after stat_rank_listview is assigned, because initHeaderView adds the header to
        // that list.
        initHeaderView();
    }

    private void initHeaderView() {
        // The header is inflated as a separate view, and its widgets are looked up in it, not in
        // the fragment layout; the local view shadows the field.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.statrank_header_layout, null, false);
        stat_header_seekcircle = (SeekCircle) view.findViewById(R.id.stat_header_seekcircle);
        statrank_header_iv_circle = (ImageView) view.findViewById(R.id.statrank_header_iv_circle);
        statrank_header_tv_growth_rate = (TextView) view.findViewById(R.id.statrank_header_tv_growth_rate);
        stat_header_ll_empty = (LinearLayout) view.findViewById(R.id.stat_header_ll_empty);
        stat_header_tv_profit = (TextView) view.findViewById(R.id.stat_header_tv_profit);
        statrank_header_tv_yield = (TextView) view.findViewById(R.id.statrank_header_tv_yield);
        statrank_header_ll = (LinearLayout) view.findViewById(R.id.statrank_header_ll);
        statrank_header_ibt_record = (ImageButton) view.findViewById(R.id.statrank_header_ibt_record);
        statrank_header_ibt_trade = (ImageButton) view.findViewById(R.id.statrank_header_ibt_trade);
        // Added here, before any setAdapter call, so the header sits above the ranked rows.
        stat_rank_listview.addHeaderView(view);
    }


    @Override
    protected void setUpView() {

        // All lists start empty rather than null, so the size checks in onClick and getIncomes
        // work before any response arrives.
        mStatRankFundBeans = new ArrayList<>();
        mStatRankFundBeanMonths = new ArrayList<>();
        mStatRankFundBeanWeeks = new ArrayList<>();
        mStatRankFundBeanSeasons = new ArrayList<>();
        mStatRankFundBeanYears = new ArrayList<>();
        // Marks the week tab as selected at start-up; the week data itself is loaded from
        // setUserVisibleHint.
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
        // Only a pull from the top refreshes. It refetches the selected period and overwrites that
        // period's cache when the response arrives.
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case TOP:
                        String type = "";
                        // Maps tabType to the interval string sent to the service; any value other
                        // than 1, 2 or 3 falls back to WEEK, matching tab 0.
                        if (tabType == 1) {
                            type = "MONTH";
                        } else if (tabType == 2) {
                            type = "SEASON";
                        } else if (tabType == 3) {
                            type = "YEAR";
                        } else {
                            type = "WEEK";
                        }
                        getIncomes(type);
                        break;
                }
            }
        });

        stat_header_seekcircle.setOnSeekCircleChangeListener(new SeekCircle.OnSeekCircleChangeListener() {
            @Override
            public void onProgressChanged(SeekCircle seekCircle, int progress, boolean fromUser) {
                // While the count-up runs, isClick is false and progress moves freely; after it,
                // each change, including a user drag, is reset to rateInt.
                if (isClick) {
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
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.statistic_contrast_tv_week:
                // For each period tab, a tab that is already selected does nothing. Otherwise the
                // tab is selected, and the cached list is shown if it is non-empty; an empty cache
                // triggers a fetch. For example, a month list with five funds redraws at once,
                // with no request.
                if (!isClickLeft) {
                    changeState(0);
                    tabType = 0;
                    if (mStatRankFundBeanWeeks!=null&&mStatRankFundBeanWeeks.size()>0){
                        statrank_header_ll.setVisibility(View.VISIBLE);
                        stat_header_ll_empty.setVisibility(View.GONE);
                        if (adapter != null) {
                            // Reuses the existing adapter and swaps its data and mode, instead of
                            // rebuilding it as getIncomes does.
                            adapter.setData(mStatRankFundBeanWeeks,tabType);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new StatRankAdapter(activity, mStatRankFundBeanWeeks,tabType);
                            stat_rank_listview.setAdapter(adapter);
                        }
                        // The list and the rank bean are cached together in getIncomes, so the
                        // null branch only refetches the header rates.
                        if (mStatRankBeanWeek != null) {
                            setGrowth(mStatRankBeanWeek.beat_rate, mStatRankBeanWeek.yield_rate);
                        } else {
                            getIncomes("WEEK");
                        }
                    }else {
                        // An empty cache is refetched on every tap, including when the last week
                        // response had no funds.
                        getIncomes("WEEK");
                    }

                }
                break;
            case R.id.statistic_contrast_tv_month:
                if (!isClickRight) {
                    changeState(1);
                    tabType = 1;
                    if (mStatRankFundBeanMonths!=null&&mStatRankFundBeanMonths.size()>0){
                        statrank_header_ll.setVisibility(View.VISIBLE);
                        stat_header_ll_empty.setVisibility(View.GONE);
                        if (adapter != null) {
                            adapter.setData(mStatRankFundBeanMonths,tabType);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new StatRankAdapter(activity, mStatRankFundBeanMonths,tabType);
                            stat_rank_listview.setAdapter(adapter);
                        }
                        if (mStatRankBeanMonth != null) {
                            setGrowth(mStatRankBeanMonth.beat_rate, mStatRankBeanMonth.yield_rate);
                        } else {
                            getIncomes("MONTH");
                        }
                    }else {
                        getIncomes("MONTH");
                    }
                }
                break;
            case R.id.statistic_contrast_tv_quarter:
                if (!isClickFixed) {
                    changeState(2);
                    tabType = 2;
                    if (mStatRankFundBeanSeasons!=null&&mStatRankFundBeanSeasons.size()>0){
                        statrank_header_ll.setVisibility(View.VISIBLE);
                        stat_header_ll_empty.setVisibility(View.GONE);
                        if (adapter != null) {
                            adapter.setData(mStatRankFundBeanSeasons,tabType);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new StatRankAdapter(activity, mStatRankFundBeanSeasons,tabType);
                            stat_rank_listview.setAdapter(adapter);
                        }
                        if (mStatRankBeanSeason != null) {
                            setGrowth(mStatRankBeanSeason.beat_rate, mStatRankBeanSeason.yield_rate);
                        } else {
                            getIncomes("SEASON");
                        }
                    }else {
                        getIncomes("SEASON");
                    }
                }
                break;
            case R.id.statistic_contrast_tv_year:
                if (!isClickAbonus) {
                    changeState(3);
                    tabType = 3;
                    if (mStatRankFundBeanYears!=null&&mStatRankFundBeanYears.size()>0){
                        statrank_header_ll.setVisibility(View.VISIBLE);
                        stat_header_ll_empty.setVisibility(View.GONE);
                        if (adapter != null) {
                            adapter.setData(mStatRankFundBeanYears,tabType);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new StatRankAdapter(activity, mStatRankFundBeanYears,tabType);
                            stat_rank_listview.setAdapter(adapter);
                        }
                        if (mStatRankBeanYear != null) {
                            setGrowth(mStatRankBeanYear.beat_rate, mStatRankBeanYear.yield_rate);
                        } else {
                            getIncomes("YEAR");
                        }
                    }else {
                        getIncomes("YEAR");
                    }
                }
                break;
            case R.id.statrank_header_ibt_record://记账
                    // Calls back() on the host, and only if it is a StatisticActivity; a null
                    // activity is skipped.
                    StatisticActivity mActivity = (StatisticActivity)getActivity();
                    if (mActivity!=null){
                        mActivity.back();
                    }
                break;
            case R.id.statrank_header_ibt_trade:
                // Opens MainActivity through the BaseFragment helper toIntent.
                toIntent(MainActivity.class);
                break;
        }
        // Reported after the switch, so every click is tracked, including taps ignored on the
        // already-selected tab.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 改变点击状态
     */
    private void changeState(int i) {

        // Resets all four tabs to the unselected style first, so only the tab chosen by i ends up
        // highlighted; an i outside 0..3 leaves none selected.
        changeBackground();
        switch (i) {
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

    private void changeBackground() {
        // Clearing isClick unlocks the seek circle, so the next setGrowth count-up can move it.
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
            // Runs only on the first visible call; tabType is reset to week so the response passes
            // the stale-tab check in getIncomes.
            if (isUpdate == 0) {
                tabType = 0;
                getIncomes("WEEK");
                isUpdate = 1;
            }
            CustomLog.e("相当于Fragment的onResume");
            // The first visible call only creates the animation; mHandler starts it on each
            // progress step, and later visible calls start it directly.
            if (rotateAnimation == null) {
                rotateAnimation = getRotateAnimation();
            } else {
                if (statrank_header_iv_circle != null) {
                    statrank_header_iv_circle.startAnimation(rotateAnimation);
                }
            }
        } else {
            // Hiding the fragment stops the rotation; the animation object is kept for the next
            // time it is shown.
            if (statrank_header_iv_circle != null) {
                statrank_header_iv_circle.clearAnimation();
            }
            CustomLog.e("相当于Fragment的onPause");
        }
    }

    /**
     * 获取某个区间的收益率
     */
    private void getIncomes(final String interval) {
        // The null check lets this run before the views are found; the spinner is only switched on
        // if it is not already showing.
        if (mSwipyRefreshLayout != null && !mSwipyRefreshLayout.isRefreshing()) {
            mSwipyRefreshLayout.setRefreshing(true);
        }
        // Each request captures its own interval, so an older response arriving late is still
        // filed under the right period.
        StatRankService.getRanks(interval, new DefaultHttpResponseHandler<GetStatRankBean>() {

            @Override
            public void onSuccess(int statusCode, GetStatRankBean response) {
                // A response with success false changes nothing; onFinish still stops the spinner.
                if (response.success) {

                    // The response is filed by the interval it was requested for. It is only
                    // shown if that period's tab is still selected; tabType picks the adapter mode.
                    int type = "MONTH".equals(interval) ? 1 : "SEASON".equals(interval) ? 2 : "YEAR".equals(interval) ? 3 : 0;
                    // A missing data object or fund list becomes an empty list, so the cache and
                    // the size check below never see null.
                    List<StatRankFundBean> funds = (response.data != null && response.data.funds != null) ? response.data.funds : new ArrayList<StatRankFundBean>();
                    if (type == 0) {
                        mStatRankBeanWeek = response.data;
                        mStatRankFundBeanWeeks = funds;
                        mStatRankFundBeans = mStatRankFundBeanWeeks;
                    } else if (type == 1) {
                        mStatRankBeanMonth = response.data;
                        mStatRankFundBeanMonths = funds;
                        mStatRankFundBeans = mStatRankFundBeanMonths;
                    } else if (type == 2) {
                        mStatRankBeanSeason = response.data;
                        mStatRankFundBeanSeasons = funds;
                        mStatRankFundBeans = mStatRankFundBeanSeasons;
                    } else if (type == 3) {
                        mStatRankBeanYear = response.data;
                        mStatRankFundBeanYears = funds;
                        mStatRankFundBeans = mStatRankFundBeanYears;
                    }
                    // The cache has already been updated, so a later tap on that period's tab
                    // shows this data without a new request.
                    if (type != tabType) {
                        return;
                    }
                    if (null != response.data) {
                        setGrowth(response.data.beat_rate, response.data.yield_rate);
                    }
                    // A new adapter is built on every displayed response, replacing the one
                    // onClick may have reused.
                    adapter = new StatRankAdapter(activity, mStatRankFundBeans, tabType);
                    stat_rank_listview.setAdapter(adapter);

                    // With funds, the ranking header is shown; with none, the empty header is
                    // shown and filled with the average yield from getEmpty.
                    if (mStatRankFundBeans.size() != 0) {
                        statrank_header_ll.setVisibility(View.VISIBLE);
                        stat_header_ll_empty.setVisibility(View.GONE);
                    } else {
                        statrank_header_ll.setVisibility(View.GONE);
                        stat_header_ll_empty.setVisibility(View.VISIBLE);
                        getEmpty(interval);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, ErrorInfo error) {
                // On a failed request the cached lists and the visible header are left as they
                // were; only the average yield text is requested.
                getEmpty(interval);
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so the spinner stops however the request ends.
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 获取某个区间的收益率
     */
    private void getEmpty(final String interval) {
        // Only a successful response with data changes the screen; failures and finish need no
        // cleanup, since this call does not show a spinner.
        StatRankService.getRankEmptys(interval, new DefaultHttpResponseHandler<GetEmptyStatRankBean>() {

            @Override
            public void onSuccess(int statusCode, GetEmptyStatRankBean response) {
                if (response.success) {
                    if (response.data != null) {
                        EmptyStatRankBean emptyStatRankBean = response.data;
                        // The average yield is formatted to 2 decimal places by
                        // NumberUtil.percentFormat and appended to the fixed label.
                        statrank_header_tv_yield.setText("基金⽤用户平均收益" + NumberUtil.percentFormat(emptyStatRankBean.yield_average, 2));
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, ErrorInfo error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void setGrowth(String beatRate, String yieldRate) {
        // Both rates arrive as strings and are formatted to 2 decimals for display; the beat rate
        // is shown as its own figure.
        String textContent = NumberUtil.percentFormat(yieldRate, 2);
        stat_header_tv_profit.setText("您的收益率为" + textContent);
        textContent = NumberUtil.percentFormat(beatRate, 2);
        statrank_header_tv_growth_rate.setText(textContent);
        // The beat rate is scaled to a percentage. For example, "0.8" gives 80.0, which is then
        // rounded and parsed into rateInt; a null or non-numeric beatRate makes the parse throw.
        String rate = "" + Float.parseFloat(beatRate) * 100;
        rate = NumberUtil.numberRounding(rate);
        // Integer.parseInt needs numberRounding to return a whole-number string; a value with a
        // decimal point would throw here.
        rateInt = Integer.parseInt(rate);
        // Counts from 0 to rateInt on a worker thread, sleeping 10 ms per step. rateInt 80 sends
        // 81 messages over about 0.8 s; a negative rateInt sends none, so isClick stays false.
        new Thread(new Runnable() {

            @Override
            public void run() {
                int i = 0;
                // rateInt is read on each pass, so a new setGrowth call changes the end point of a
                // thread that is still running.
                while (i <= rateInt) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = i;
                    mHandler.sendMessage(message);
                    i++;
                    SystemClock.sleep(10);
                }
            }
        }).start();
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * fragment, and setProgress runs there rather than on the worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Integer i = (Integer) msg.obj;
                stat_header_seekcircle.setProgress(i);
                // The Integer is unboxed for the comparison; the step equal to rateInt is the one
                // that locks the seek circle.
                if (rateInt == i) {
                    isClick = true;
                }
                // Every progress step starts the rotation, but only once setUserVisibleHint has
                // created rotateAnimation.
                if (rotateAnimation != null && statrank_header_iv_circle != null) {
                    statrank_header_iv_circle.startAnimation(rotateAnimation);
                }
            }
        }
    };

    public static Animation getRotateAnimation() {
        // Rotates from 0 to 359 degrees around the view's centre, since both pivots are half the
        // view's own size.
        Animation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // Each turn takes 4 seconds and repeats without end; the linear interpolator keeps the
        // speed constant rather than easing at each end of a turn.
        animation.setDuration(4000);
        animation.setRepeatCount(Animation.INFINITE);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);

        return animation;
    }
}
