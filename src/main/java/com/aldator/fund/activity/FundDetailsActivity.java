/*
 * Shows one fund's holding: a header with code, name, type, dividend mode and income figures, a
 * line chart of five NAV values, and a paged NAV history list below it. setUpView copies the
 * "FundCode" extra into Constants.fund_code, and getDatas fetches the fund so updateData can fill
 * the header, list adapter and chart. A bottom pull calls getDatasByPage to append the next page.
 * A top pull, or an Integer event of 0 or 5, reloads page one. Tapping the dividend mode asks for
 * confirmation, then changeMode switches it through AbonusService. The fields pageStr, data,
 * adapter and mNAVBeans are shared across these callbacks.
 */
package com.aldator.fund.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.fund.R;
import com.aldator.oldpage.adapter.FundDetailsHistoryAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundBean;
import com.aldator.fund.domain.network.FundDataBean;
import com.aldator.fund.domain.network.GetFundBean;
import com.aldator.fund.domain.network.GetNAVBean;
import com.aldator.fund.domain.network.NAVBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.AbonusService;
import com.aldator.fund.network.service.FundService;
import com.aldator.fund.utils.CustomLog;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DigitalUtil;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.oldpage.view.MyMarkerView;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Clicks, chart gestures and chart value selection are all routed to this activity. The chart
 * callbacks are registered in setLineChart.
 */
public class FundDetailsActivity extends BaseFragmentActivity implements View.OnClickListener, OnChartGestureListener,
        OnChartValueSelectedListener {

    private TextView title_item_message, title_item_back, title_item_right;
    private ListView mListView;
    private Button layout_details_bt_delete, layout_details_bt_edit;
    private TextView fund_details_name;
    private TextView fund_details_code, fund_details_type, fund_details_abonus_mode;//fund_details_abonus_mode  分红方式
    private TextView fund_details_floating_income, fund_details_holding_cost, fund_details_holding_share,
            fund_details_accumulated_earnings, fund_details_market_value;
    private LineChart mChart;

    private FundDetailsHistoryAdapter adapter;
    /**
     * Holds the fund from the last successful getDatas and stays null until then. onClick checks
     * it before building bundles.
     */
    private FundDataBean data;

    /**
     * After updateData this is the same list object as data.nav_list, so pages appended by
     * getDatasByPage also grow the fetched bean's list.
     */
    private List<NAVBean> mNAVBeans;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Page number of the last history page requested. A page-one load resets it to 1, a bottom
     * pull advances it, and a failed page request steps it back.
     */
    private int pageStr = 1;
    /**
     * Set by changeMode before its request and read in that request's success callback to pick the
     * new label.
     */
    private boolean isCash = false;

    /**
     * Kept in a field so that updateData can move the axis bounds to fit each fund's NAV range.
     */
    private YAxis leftAxis;

    /**
     * A single loading dialog instance, created lazily by showLoading and reused for later loads.
     */
    private LoadingDialogFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist when the base
        // class's onCreate runs.
        setContentView(R.layout.activity_fund_details);
        // Registered here and unregistered in onDestroy, so Integer events reach onEventMainThread
        // only while the activity exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        CustomLog.e("onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        CustomLog.e("onDestroy");
        super.onDestroy();
    }

    /**
     * Receives posted Integer events on the main thread. Only 0 and 5 trigger a reload, and only
     * when the network is available. The refresh spinner is shown in place of the loading dialog,
     * and getDatas's onFinish clears it.
     */
    public void onEventMainThread(Integer index) {
        if (index == 0 || index == 5) {
            if (isNetworkAvaiable()) {
                if (mSwipyRefreshLayout != null && !mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(true);
                }
                // getDatas replaces the adapter with page one, so later bottom pulls must count
                // from page 1 again.
                pageStr = 1;
                getDatas(com.aldator.fund.base.Constants.fund_code, false);
            }
        }
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        title_item_right = (TextView) findViewById(R.id.title_item_right);
        mListView = (ListView) findViewById(R.id.fund_details_listview);
        layout_details_bt_edit = (Button) findViewById(R.id.layout_details_bt_edit);
        layout_details_bt_delete = (Button) findViewById(R.id.layout_details_bt_delete);
        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
        // Must run after mListView is assigned, because initHeaderView attaches the header to it.
        initHeaderView();
    }

    private void initHeaderView() {
        // The header is inflated without a parent and added as a ListView header, so it scrolls
        // together with the history rows.
        View view = View.inflate(this, R.layout.activity_fund_details_title, null);
        fund_details_code = (TextView) view.findViewById(R.id.fund_tv_code);
        fund_details_name = (TextView) view.findViewById(R.id.fund_tv_name);
        fund_details_type = (TextView) view.findViewById(R.id.fund_tv_type);
        fund_details_floating_income = (TextView) view.findViewById(R.id.fund_details_floating_income);
        fund_details_holding_cost = (TextView) view.findViewById(R.id.fund_details_holding_cost);
        fund_details_holding_share = (TextView) view.findViewById(R.id.fund_details_holding_share);
        fund_details_abonus_mode = (TextView) view.findViewById(R.id.fund_details_abonus_mode);
        fund_details_market_value = (TextView) view.findViewById(R.id.fund_details_market_value);
        fund_details_accumulated_earnings = (TextView) view.findViewById(R.id.fund_details_accumulated_earnings);
        mChart = (LineChart) view.findViewById(R.id.chart1);
        setLineChart();
        mListView.addHeaderView(view);
    }

    /**
     * Configures the chart once. The left axis range of 0 to 1 set here is only a placeholder
     * until updateData sets real bounds.
     */
    private void setLineChart() {
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        // no description text
        mChart.setDescription("");
        mChart.setNoDataTextDescription("You need to provide data for the chart.");
        mChart.setHighlightEnabled(true);
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // enable dragging, disable scaling
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);

        mChart.setPinchZoom(true);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);

        // set the marker to the chart
        mChart.setMarkerView(mv);

        // enable/disable highlight indicators (the lines that indicate the
        // highlighted Entry)
        mChart.setHighlightEnabled(false);

        XAxis xAxis = mChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setAxisLineColor(Color.rgb(235, 235, 235));
        xAxis.setTextColor(Color.rgb(209, 208, 208));
        xAxis.setTextSize(8);
        leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();

        leftAxis.setAxisMinValue(0f);
        leftAxis.setAxisMaxValue(1);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Axis labels always show four decimals, e.g. 1.23456 becomes "1.2346" and 1.2
                // becomes "1.2000".
                DecimalFormat decimalFormat = new DecimalFormat("0.0000");//小数位数限制
                return decimalFormat.format(value);
            }
        });
        leftAxis.setLabelCount(10);
        leftAxis.setStartAtZero(false);
        leftAxis.setShowOnlyMinMax(false);
        leftAxis.setAxisLineWidth(0);
        leftAxis.setGridColor(Color.rgb(235, 235, 235));
        leftAxis.setAxisLineColor(Color.rgb(235, 235, 235));
        leftAxis.setTextColor(Color.rgb(209, 208, 208));

        // Only the left axis is drawn, and the legend is hidden below because the chart holds a
        // single unnamed dataset.
        mChart.getAxisRight().setEnabled(false);
        mChart.animateXY(1000, 1000);
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setEnabled(false);
    }

    @Override
    protected void setUpView() {
        // getStringExtra returns null when the extra is absent. The value is stored in the static
        // Constants.fund_code, which every later reload and page request reads.
        String fundCode = getIntent().getStringExtra("FundCode");
        Constants.fund_code = fundCode;
        title_item_message.setText(getString(R.string.fund_details_meassage));
        title_item_right.setVisibility(View.VISIBLE);
        layout_details_bt_edit.setText("记赎回");
        layout_details_bt_delete.setText("记申购");
        layout_details_bt_delete.setTextColor(getResources().getColor(R.color.fund_text_color_da5162));
        pageStr = 1;
        // Only this first load passes true, showing the loading dialog. Refresh paths rely on the
        // spinner instead.
        getDatas(com.aldator.fund.base.Constants.fund_code, true);
    }

    /**
     * Each call builds a new adapter, so any history pages appended earlier are dropped and the
     * list shows only the fetched page.
     */
    private void updateData(FundDataBean mFundDataBean) {
        mNAVBeans = mFundDataBean.nav_list;
        adapter = new FundDetailsHistoryAdapter(this, mNAVBeans);
        mListView.setAdapter(adapter);

        fund_details_code.setText(mFundDataBean.code);
        fund_details_type.setText(mFundDataBean.cat);
        fund_details_name.setText(mFundDataBean.nickname);
        String abonusMode = getString(R.string.message_abonus_reinvest);
        // Any dividend_type other than "CASH" is labelled as reinvest.
        if (mFundDataBean.dividend_type.equals("CASH")) {
            abonusMode = getString(R.string.message_abonus_cash);
        }
        fund_details_abonus_mode.setText(abonusMode);
        StringUtils.setIncrementStr(this, mFundDataBean.info.increment, fund_details_floating_income, false);
        fund_details_market_value.setText(DigitalUtil.NumberFormat(mFundDataBean.info.value));
        fund_details_holding_cost.setText(DigitalUtil.strNumberFormat(mFundDataBean.info.hold_total, 2));
        fund_details_holding_share.setText(DigitalUtil.NumberFormat(mFundDataBean.info.shares));

        StringUtils.setIncrementStr(this, mFundDataBean.info.increment_accumulated, fund_details_accumulated_earnings,
                false);

        // The chart is filled only when at least five NAV entries arrive. Otherwise it keeps
        // whatever data it already had.
        if (mFundDataBean.nav_list != null && mFundDataBean.nav_list.size() >= 5) {
            DigitalUtil.strNumberFormat(mFundDataBean.nav_list.get(0).NAV, 4);

            float max = Float.parseFloat(mFundDataBean.graph.max);
            float min = Float.parseFloat(mFundDataBean.graph.min);
            // The axis is padded by 0.01 on each side, e.g. graph min 1.20 and max 1.35 give an
            // axis from 1.19 to 1.36.
            leftAxis.setAxisMinValue(min - 0.01f);
            leftAxis.setAxisMaxValue(max + 0.01f);

            ArrayList<Entry> yVals = new ArrayList<Entry>();
            ArrayList<String> xVals = new ArrayList<String>();
            ArrayList<NAVBean> NAVBeans = new ArrayList<NAVBean>();

            // the five most recent values, oldest first
            for (int i = 0; i < 5; i++) {
                NAVBean navBean = mFundDataBean.nav_list.get(i);
                // Inserting at index 0 reverses the first five entries: nav_list a,b,c,d,e becomes
                // e,d,c,b,a.
                NAVBeans.add(0, navBean);
            }

            for (int i = 0; i < 5; i++) {
                NAVBean navBean = NAVBeans.get(i);
                float nav = Float.parseFloat(navBean.NAV);
                // The x index i matches the position of the date label added to xVals in the same
                // pass, which keeps each point aligned with its label.
                yVals.add(new Entry(nav, i));
                String date = DateUtil.getDateForISO8601(navBean.day);
                long time = DateUtil.format(date, "yyyy-MM-dd");
                // Each label is the entry's day passed through DateUtil and printed as MM.dd.
                String s1 = DateUtil.format(time, "MM.dd");
                xVals.add(s1);
            }
            setData(xVals, yVals);
        }
    }

    /**
     * A failed request is ignored, so the screen keeps the previous data. onFinish closes the
     * dialog, if shown, and the spinner in either case.
     */
    private void getDatas(final String codeStr, final boolean isShow) {
        if (isShow)
            showLoading();
        FundService.getFundDatas(codeStr, new DefaultHttpResponseHandler<GetFundBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundBean getFundBean) {
                // Stored before updateData so that onClick can read code, nickname, cat and
                // shares.
                data = getFundBean.data;
                updateData(data);
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {
            }

            @Override
            public void onFinish() {
                if (isShow)
                    dismissLoading();
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Requests one history page by number. If no adapter exists yet, the result becomes the list.
     * Otherwise it is appended to mNAVBeans, the list the adapter already shows, and then the
     * adapter is refreshed.
     */
    private void getDatasByPage(final String codeStr, final String page) {
        FundService.getNAVDatas(codeStr, page, new DefaultHttpResponseHandler<GetNAVBean>() {
            @Override
            public void onSuccess(int statusCode, GetNAVBean getFundBean) {
                List<NAVBean> result = getFundBean.data;
                if (adapter == null) {
                    mNAVBeans = result;
                    adapter = new FundDetailsHistoryAdapter(FundDetailsActivity.this, mNAVBeans);
                    mListView.setAdapter(adapter);
                } else {
                    mNAVBeans.addAll(result);
                    adapter.SetDatas(mNAVBeans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {
                // Undoes the increment made in onRefresh, so the next bottom pull asks for the
                // same page again.
                pageStr--;
            }

            @Override
            public void onFinish() {
                if (mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        layout_details_bt_delete.setOnClickListener(this);
        layout_details_bt_edit.setOnClickListener(this);
        title_item_right.setOnClickListener(this);
        fund_details_abonus_mode.setOnClickListener(this);

        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                switch (swipyRefreshLayoutDirection) {
                    case TOP:
                        // A top pull reloads everything, which also replaces the adapter with page
                        // one.
                        pageStr = 1;
                        getDatas(com.aldator.fund.base.Constants.fund_code, false);
                        break;
                    case BOTTOM:
                        // pageStr is advanced before the request and stepped back if the request
                        // fails. A top refresh, the event handler or setUpView sets it back to 1.
                        pageStr++;
                        // The page is sent as a decimal string, e.g. the first bottom pull after a
                        // reload sends "2".
                        getDatasByPage(com.aldator.fund.base.Constants.fund_code, "" + pageStr);
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle is built for each click, so extras from one target never leak into
        // another.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.title_item_right:
                // RecordActivity is opened even before data loads, just without the codeStr extra.
                if (data != null) {
                    bundle.putString("codeStr", data.code);
                }
                toIntent(RecordActivity.class, bundle);
                break;
            case R.id.layout_details_bt_edit:
                if (data != null) {
                    // Does nothing until the fund has loaded. Once it has, it passes the fund's
                    // code, name, category and shares to FundRedeemActivity with redeem_fund set
                    // to 1.
                    FundBean fundBean = new FundBean(data.code, null, data.nickname, data.cat, data.info.shares);
                    bundle.putSerializable("fundBean", fundBean);
                    bundle.putInt("redeem_fund", 1);
                    toIntent(FundRedeemActivity.class, bundle);
                }
                break;
            case R.id.layout_details_bt_delete:
                if (data != null) {
                    // With data loaded, the purchase screen gets the fund plus isEdit 2 and
                    // add_buy 2. Without data, it opens with no extras.
                    FundBean fundBean = new FundBean(data.code, null, data.nickname, data.cat, data.info.shares);
                    bundle.putSerializable("fundBean", fundBean);
                    bundle.putInt("isEdit", 2);
                    bundle.putInt("add_buy", 2);//添加申购记录
                    toIntent(FundPurchaseActivity.class, bundle);
                } else {
                    toIntent(FundPurchaseActivity.class);
                }
                break;
            case R.id.fund_details_abonus_mode://修改分红方式
                edit();
                break;
            default:
                break;
        }
    }

    /**
     * The target mode comes from the label currently shown, not from data.dividend_type. A cash
     * label requests "REINVEST" and sets isCash to true, and any other label requests "CASH".
     */
    private void changeMode() {
        isCash = false;
        String codeStr = fund_details_code.getText().toString().trim();
        String abonus = fund_details_abonus_mode.getText().toString().trim();
        String abonusMode = "CASH";
        if (abonus.equals(getString(R.string.message_abonus_cash))) {
            abonusMode = "REINVEST";
            isCash = true;
        }
        // event is called before the request, so it runs whether or not the change succeeds.
        event("fund_detail_changed_dividend_type");
        AbonusService.setAbonusMode(codeStr, abonusMode, "", new DefaultHttpResponseHandler<ReceiveHeader>() {
            @Override
            public void onSuccess(int statusCode, ReceiveHeader homeBean) {
                if (homeBean.success) {
                    showMessage("修改分红方式成功");
                    // The label flips only when the response's success flag is true. For example,
                    // isCash false means "CASH" was requested, so the cash label is shown.
                    if (!isCash) {
                        fund_details_abonus_mode.setText(getString(R.string.message_abonus_cash));
                    } else {
                        fund_details_abonus_mode.setText(getString(R.string.message_abonus_reinvest));
                    }
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo errorInfo) {
                if (null != errorInfo) {
                    if (!errorInfo.success) {
                        // Each map key with a non-empty list yields its own message, its lines
                        // joined by newlines. For example, ["a","b"] builds "a\nb\n", and the
                        // trailing newline is cut to give "a\nb".
                        for (Map.Entry<String, ArrayList<String>> item : errorInfo.messages.entrySet()) {
                            if (item.getValue() != null && item.getValue().size() > 0) {
                                String showStr = "";
                                for (String str : item.getValue()) {
                                    showStr += str + "\n";
                                }
                                if (showStr.length() > 0) {
                                    showMessage(showStr.substring(0, showStr.length() - 1));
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
     * Only the right-hand button calls changeMode. The left one just closes the dialog without a
     * request.
     */
    private void edit() {
        DialogUtils.OnTwoButtonDialog(FundDetailsActivity.this, "是否修改分红方式？", "取消", "确认", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
                changeMode();
            }
        }).show();
    }

    /**
     * Draws a single plain line in rgb(255,103,145), with circles, values, fill and cubic
     * smoothing turned off. The local LineData named data hides the field data inside this method.
     */
    private void setData(ArrayList<String> xVals, ArrayList<Entry> yVals) {
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals, "");
        set1.setColor(Color.rgb(255, 103, 145));
        set1.setCircleColor(Color.rgb(255, 103, 145));
        set1.setLineWidth(2f);
        set1.setCircleSize(1f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(10f);
        set1.setFillAlpha(65);
        set1.setFillColor(Color.rgb(255, 103, 145));
        set1.setDrawCubic(false);
        set1.setDrawFilled(false);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);
        // set data
        mChart.setData(data);
    }

    /**
     * This and the chart callbacks below do nothing. They exist because the class implements both
     * chart listener interfaces.
     */
    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * The isAdded check keeps the same fragment from being shown twice when loads overlap.
     */
    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded()) {
            FragmentManager manager = getSupportFragmentManager();
            fragment.show(manager, "funddetailloading");
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    protected void onPause() {
        // Closes the loading dialog when the activity pauses, even if the request it was shown for
        // has not finished.
        super.onPause();
        dismissLoading();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is neither stored nor read, so a FundCode delivered here does not change
        // the fund shown.
        super.onNewIntent(intent);
    }
}
