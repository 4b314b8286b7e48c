/*
 * Shows past fund target products: a line chart of return series with hollow markers on dates
 * where targets were met, a summary sentence, and three tabbed lists that share one swipe-refresh
 * layout. setUpView starts two network requests whose callbacks fill the chart through setGraph
 * and the summary text. Page changes record the current tab, which routes top and bottom refreshes
 * to the matching fragment and restores that tab's saved scroll offset. Sticky-header callbacks
 * and scroll changes cooperate through startSticky and three per-tab offsets, and the marker view
 * asks getShowText for labels drawn from the x-index map built by setGraph.
 */
package com.aldator.fund.trade.target;

import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.FragmentTabAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundDetailsGraphBean;
import com.aldator.fund.domain.network.GetFundDetailsGraphBean;
import com.aldator.fund.domain.network.GraphXaxisBean;
import com.aldator.fund.domain.network.GraphYaxisBean;
import com.aldator.fund.domain.network.STHistoryBean;
import com.aldator.fund.fragment.TargetListFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ActivityService;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.PopupUtils;
import com.aldator.fund.utils.TabLayoutUtils;
import com.aldator.fund.view.StickyNestedScrollView;
import com.aldator.fund.view.TLCViewPager;
import com.aldator.fund.view.TargetMarkerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TargetListActivity extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, OnChartValueSelectedListener, TargetMarkerView.OnShowMarkViewListener, NestedScrollView.OnScrollChangeListener, StickyNestedScrollView.OnStickyListener {

    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.nestedScrollView)
    StickyNestedScrollView nestedScrollView;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.target_chart)
    LineChart mChart;
    @BindView(R.id.tv_target_desc)
    TextView tvTargetDesc;

    /**
     * Created once in initTabLayout; refreshTabLayout relies on it, so that method must only run
     * after the tabs are set up.
     */
    private FragmentTabAdapter mAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * Latest vertical scroll position, copied into all three tab offsets when sticking begins.
     */
    private int scrollY;
    /**
     * Index of the selected page (0, 1 or 2); refresh routing, offset saving and offset restoring
     * all branch on it, with any value other than 0 or 1 treated as the third tab.
     */
    private int position;
    /**
     * Saved scroll offsets per tab; all three being zero means nothing is restored on tab change.
     */
    private int tab1ScroolY, tab2ScroolY, tab3ScroolY;
    /**
     * Counts OnStartSticky calls since the last OnStopSticky: -1 means not sticky, 0 means the
     * offsets were just seeded, and only values above 0 let scrolling update the current tab's
     * offset.
     */
    private int startSticky = -1;
    private String[] titles;

    /**
     * Three %s take counts, the two %.2f take ratios already multiplied by 100, and %% prints a
     * literal percent sign; for example yearly_roe 0.0725 becomes "7.25%".
     */
    public static String TARGET_BEFORE_DESC = "共发车%s期，%s期已达标5%%~8%%，平均运行%s个月。投资年化回报是%.2f%%。跑赢了大盘%.2f%%以上。";
    /**
     * Maps an x-axis index to the products that met their target on that date; rebuilt by each
     * setGraph call and read by getShowText.
     */
    private Map<Integer, List<GraphXaxisBean>> xValsHasDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind in findViewId searches the content view, so the layout has to be set
        // before that hook runs.
        setContentView(R.layout.activity_target_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
        initTabLayout();
    }

    /**
     * 达标历史记录
     */
    private void loadTargetHistory() {
        ActivityService.getStHistory(new DefaultHttpResponseHandler<STHistoryBean>() {
            @Override
            public void onSuccess(int statusCode, STHistoryBean info) {
                if (info != null){
                    // Assumes info.data is present whenever info is; the ratios are scaled to
                    // percent here because the format string only prints them.
                    String desc = String.format(TARGET_BEFORE_DESC, info.data.st_total, info.data.st_targeted, info.data.average_run_month, info.data.yearly_roe *100, info.data.exceed_roe*100);
                    tvTargetDesc.setText(desc);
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

    private void initTabLayout() {
        fragments = new ArrayList<>();
        // Each fragment gets its tab index as argument and the same shared refresh layout, whose
        // single listener below dispatches to whichever fragment is current.
        final TargetListFragment fragment1 = TargetListFragment.newInstance(0);
        fragment1.setSwipyRefreshLayout(mSwipyRefreshLayout);
        final TargetListFragment fragment2 = TargetListFragment.newInstance(1);
        fragment2.setSwipyRefreshLayout(mSwipyRefreshLayout);
        final TargetListFragment fragment3 = TargetListFragment.newInstance(2);
        fragment3.setSwipyRefreshLayout(mSwipyRefreshLayout);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        titles = new String[]{"全部", "已达标", "运行中"};
        mAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(mAdapter);
        // A limit of 3 on each side keeps all three pages alive, so their state survives switching
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        // onPageSelected must update position before the refresh listener or scroll saving can
        // target the right tab.
        viewPager.addOnPageChangeListener(this);
        nestedScrollView.setOnScrollChangeListener(this);
        nestedScrollView.setOnStickyListener(this);
        initLineChart();
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case TOP:
                        // position is kept current by onPageSelected; index 2 and anything else
                        // fall to the third fragment.
                        if (position == 0) {
                            fragment1.topRefresh();
                        } else if (position == 1) {
                            fragment2.topRefresh();
                        } else {
                            fragment3.topRefresh();
                        }
                        break;
                    // A pull from the bottom asks the current fragment for its next page instead
                    // of a reload.
                    case BOTTOM:
                        if (position == 0) {
                            fragment1.bottomRefresh();
                        } else if (position == 1) {
                            fragment2.bottomRefresh();
                        } else {
                            fragment3.bottomRefresh();
                        }
                        break;
                }
            }
        });
    }

    private void initLineChart() {
        //图表描述
        mChart.setDescription("");
        mChart.setNoDataTextDescription("");
        mChart.setNoDataText("暂时没有数据");
        mChart.setDrawGridBackground(false);
        mChart.setHighlightEnabled(true);
        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        // Dragging stays on while scaling is off, so the user pans without zooming.
        mChart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴数据在底部，默认在顶部
        xAxis.setDrawGridLines(false); //不绘制X轴上对应的坐标线

        //X轴每两个值之间的间隔，避免过长显示不全
        xAxis.setSpaceBetweenLabels(5);
        xAxis.setAxisLineColor(Color.rgb(235, 235, 235));//X轴的线条颜色
        xAxis.setTextColor(Color.parseColor("#9B9B9B"));
        xAxis.setTextSize(9);
        mChart.setOnChartValueSelectedListener(this);


        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.removeAllLimitLines(); // reset all limit lines  重置所有限制线以避免重叠线
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The fullwidth ％ is not DecimalFormat's percent symbol, so it prints as a literal
                // and the value is scaled by hand: 0.0325 becomes "3.25％".
                DecimalFormat format = new DecimalFormat("0.00％");
                return format.format(value * 100);
            }
        });
        axisLeft.setLabelCount(4);
        //设置Y轴不从0开始
        axisLeft.setStartAtZero(false);
        axisLeft.setShowOnlyMinMax(false);
        axisLeft.setAxisLineWidth(0.0f);
        axisLeft.setGridColor(Color.rgb(235, 235, 235));//网格线
        axisLeft.setAxisLineColor(Color.rgb(235, 235, 235));//框框
        axisLeft.setTextColor(Color.parseColor("#9B9B9B"));

        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);//设置坐标轴不可用
        //去掉图例显示
        Legend mLegend = mChart.getLegend();
        mLegend.setEnabled(false);

        // The marker calls back into getShowText to choose the text shown for a touched point.
        TargetMarkerView mv = new TargetMarkerView(this, R.layout.custom_marker_view_target);
        mv.setOnShowMarkViewListener(this);
        // Set the marker to the chart
        mChart.setMarkerView(mv);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText("小目标往期产品");
        // The loading popup is shown before both requests start; getGraph and loadTargetHistory
        // run independently and may finish in either order.
        PopupUtils.showLoading(this);
        getGraph();

        loadTargetHistory();
    }

    private void getGraph() {
        String etId = "";
        FundTradeService.targetGraph(etId, new DefaultHttpResponseHandler<GetFundDetailsGraphBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundDetailsGraphBean info) {

                // Only a successful response reaches setGraph; failures leave the chart showing
                // its no-data text.
                if (info.success) {
                    FundDetailsGraphBean data = info.data;
                    setGraph(data);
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


    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.title_item_back) {
            Back();
        }
        // Runs for every click after any navigation, so each click is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    /**
     * 更新TabLayout标题中的期数
     */
    public void refreshTabLayout(String[] totals) {
        // totals must hold at least three entries in tab order; for example {"12","8","4"} gives
        // "全 部 12 期", "已 达 标 8 期" and "运 行 中 4 期".
        String[] strings = new String[]{"全 部 " + totals[0] + " 期", "已 达 标 " + totals[1] + " 期", "运 行 中 " + totals[2] + " 期"};
        mAdapter.setTitles(strings);
        mAdapter.notifyDataSetChanged();
        // Widens the tab indicator to 90dp, converted to pixels, after the titles have changed.
        TabLayoutUtils.setTabIndicatorWidth(tabLayout, AndroidUtils.dip2px(this, 90));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The field is updated first because refresh routing and scroll saving read it.
        this.position = position;
        ((TLCViewPager) viewPager).resetHeight(position);
        changeTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The position is always remembered so OnStartSticky can seed the offsets from it.
        this.scrollY = scrollY;
        // Offsets are saved per tab only after the sticky header has started more than once since
        // it last stopped.
        if (startSticky > 0) {
            if (position == 0) {
                tab1ScroolY = scrollY;
            } else if (position == 1) {
                tab2ScroolY = scrollY;
            } else {
                tab3ScroolY = scrollY;
            }
        }
    }

    public void changeTab(int position) {
        // When all offsets are zero, which OnStopSticky guarantees, the scroll view keeps its
        // current position.
        if (tab1ScroolY != 0 || tab2ScroolY != 0 || tab3ScroolY != 0) {
            if (position == 0) {
                nestedScrollView.setScrollY(tab1ScroolY);
            } else if (position == 1) {
                nestedScrollView.setScrollY(tab2ScroolY);
            } else {
                nestedScrollView.setScrollY(tab3ScroolY);
            }
        }
    }

    @Override
    public void OnStartSticky(View stickyView) {
        // The first call after a stop moves the counter from -1 to 0 and seeds every tab with the
        // current position, so a newly shown tab opens with the header still stuck.
        startSticky++;
        if (startSticky == 0) {
            tab1ScroolY = scrollY;
            tab2ScroolY = scrollY;
            tab3ScroolY = scrollY;
        }
    }

    @Override
    public void OnStopSticky(View stickyView) {
        // Resetting to -1 and zeroing the offsets disables both saving and restoring until the
        // header sticks again.
        startSticky = -1;
        tab1ScroolY = 0;
        tab2ScroolY = 0;
        tab3ScroolY = 0;

    }

    private void setGraph(FundDetailsGraphBean graph) {
        // Clears any in-progress touch tracking before the data is replaced.
        mChart.resetTracking();
        if (graph != null) {
            ArrayList<String> xVals = new ArrayList<String>();
            xValsHasDay = new HashMap<>();
            List<LineDataSet> dataSets = new ArrayList<LineDataSet>();
            //设置xVals 数据
            if (graph.x_axis != null) {
                GraphXaxisBean x_axis = graph.x_axis;
                String dots[] = x_axis.dots;
                if (dots != null && dots.length > 0) {
                    for (int i = 0; i < dots.length; i++) {
                        // graph.targeted_days must not be null when dots exist; it is keyed by the
                        // raw dot string, and only dates with targeted products get an entry.
                        if (graph.targeted_days.get(dots[i]) != null){
                            xValsHasDay.put(i, graph.targeted_days.get(dots[i]));
                        }
                        // The label keeps only month and day, so every x index lines up with one
                        // position in dots.
                        xVals.add(DateUtil.getYMDForISO8601(dots[i], "MM.dd"));
                    }
                }
            }
            //设置yVals 数据
            List<GraphYaxisBean> y_axis = graph.y_axis;
            if (y_axis != null && y_axis.size() > 0) {
                List<Entry> hasDayEntries = new ArrayList<Entry>();
                // 计算所有曲线的最大最小值以适配坐标轴
                float max = 0;
                float min = 0;
                for (int i = 0; i < y_axis.size(); i++) {
                    List<Entry> yVals = new ArrayList<Entry>();
                    GraphYaxisBean graphYaxis = y_axis.get(i);
                    // dots must not be null; its indices must match the x labels built above,
                    // because j becomes each entry's x index.
                    Float[] dots = graphYaxis.dots;
                    for (int j = 0; j < dots.length; j++) {
                        Float dot = dots[j];
                        // Null values are left out, so the line skips those dates instead of
                        // dropping to zero.
                        if (dot != null) {
                            yVals.add(new Entry(dot, j));
                        }
                        // Only the first series gets hollow markers, placed at indices that have
                        // targeted products.
                        if (i == 0 && dot != null && xValsHasDay.get(j) != null){
                            hasDayEntries.add(new Entry(dot, j));
                        }
                    }
                    LineDataSet dataSet = new LineDataSet(yVals, graphYaxis.name);
                    dataSet.setLineWidth(1.0f);
                    // graphYaxis.color must be a colour string that Color.parseColor accepts, or
                    // parsing throws.
                    int parseColor = Color.parseColor(graphYaxis.color);
                    dataSet.setColor(parseColor);
                    dataSet.setCircleColor(parseColor);
                    if (i == 0) {
                        dataSet.setLineWidth(2.0f);
                    }
                    dataSet.setCircleSize(0.5f);
                    dataSet.setDrawCircleHole(false);
                    dataSet.setValueTextSize(0);//折点上值的大小
                    dataSet.setFillAlpha(65);
                    dataSet.setFillColor(parseColor);
                    // Other series cannot be highlighted, so touches select only points on the
                    // first series.
                    dataSet.setHighlightEnabled(false);
                    if (i == 0) {
                        dataSet.setLineWidth(2.0f);
                        dataSet.setHighlightEnabled(true);
                        LineDataSet dataSet_hole = new LineDataSet(hasDayEntries, graphYaxis.name);
                        dataSet_hole.setLineWidth(1.0f);
                        // 设置线颜色为透明
                        dataSet_hole.setColor(Color.parseColor("#01000000"));
                        // 设置点颜色
                        dataSet_hole.setCircleColor(parseColor);
                        dataSet_hole.setCircleSize(4f);
                        // 点显示空心
                        dataSet_hole.setDrawCircleHole(true);
                        // 点上值大小
                        dataSet_hole.setValueTextSize(0f);
                        // 不高亮
                        dataSet_hole.setHighlightEnabled(false);
                        dataSet_hole.setFillAlpha(65);
                        dataSet_hole.setFillColor(parseColor);
                        // The marker set goes straight after the first series, so the remaining
                        // series sit one data-set index later than their position in y_axis.
                        dataSets.add(dataSet);
                        dataSets.add(dataSet_hole);
                    } else {
                        dataSets.add(dataSet);
                    }
                    // Series without both bounds are ignored; the first series seeds the range,
                    // and later ones can only widen it. If the first series has no bounds, 0 stays
                    // inside the range.
                    if (graphYaxis.min != null && graphYaxis.max != null) {
                        if (i == 0) {
                            min = graphYaxis.min;
                            max = graphYaxis.max;
                        }
                        if (min > graphYaxis.min) {
                            min = graphYaxis.min;
                        }
                        if (max < graphYaxis.max) {
                            max = graphYaxis.max;
                        }
                    }
                }

                YAxis axisLeft = mChart.getAxisLeft();
                // Pads the axis by a tenth of the span, e.g. min 0.02 and max 0.10 give the range
                // 0.012 to 0.108; when min equals max the span is |max| instead, so 0.05 gives
                // 0.045 to 0.055.
                float verticalSpace = max != min ? max - min : Math.abs(max);
                axisLeft.setAxisMaxValue((verticalSpace / 10) + max);
                float axisMinValue = max != min ? min - (max - min) / 10f : min - Math.abs(min) / 10f;
                axisLeft.setAxisMinValue(axisMinValue);
            }
            // create a data object with the datasets
            LineData data = new LineData(xVals, dataSets);
            mChart.setData(data);
            //刷新
            mChart.invalidate();
        }

    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public String getShowText(int index) {
        // Returns null until setGraph has built the map, so the marker shows nothing before the
        // data arrives.
        if (xValsHasDay == null) return null;
        String showText = null;
        List<GraphXaxisBean> dayBean = xValsHasDay.get(index);
        if (dayBean == null){
            List<Integer> indexList = new ArrayList<>();
            // The loop runs only once, checking index+1 and then index-1, so a match at index-1
            // replaces one at index+1: for index 5 with 4 and 6 mapped, the products at 4 are
            // used.
            for (int i = 1; i < 2; i++){
                indexList.add(index + i);
                indexList.add(index - i);
            }
            for (Integer integer : indexList) {
                if (xValsHasDay.keySet().contains(integer)) {
                    dayBean = xValsHasDay.get(integer);
                }
            }
        }
        if (dayBean != null){
            // More than three products give a count, e.g. "共5期小目标达标"; three or fewer give their
            // names joined by commas.
            if (dayBean.size() > 3){
                showText = "共" + dayBean.size() + "期小目标达标";
            } else {
                for (GraphXaxisBean bean : dayBean) {
                    if (TextUtils.isEmpty(showText)){
                        showText = bean.name;
                    } else {
                        showText += "," + bean.name;
                    }
                }
            }
        }
        return showText;
    }

    private LineData convertData() {
        return null;
    }
}
