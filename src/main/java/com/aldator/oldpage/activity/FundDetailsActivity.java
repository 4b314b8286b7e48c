/*
 * Shows one fund's holding: a header of code, name, type, income, cost, shares, value and dividend
 * mode, a five-point line chart of net asset values (NAV), and a paged list of NAV history below
 * it. setUpView reads the FundBean from the intent, stores its code in the shared
 * Constants.fund_code and requests the full details. Each success is rendered by updateData. Pull
 * from the top and integer events 0 or 5 reload page one with getDatas. Pull from the bottom
 * appends further pages through getDatasByPage. The pageStr counter and the mNAVBeans list are the
 * state these paths share.
 */
package com.aldator.oldpage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.aldator.oldpage.R;
import com.aldator.oldpage.adapter.FundDetailsHistoryAdapter;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.base.Constants;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.FundBean;
import com.aldator.oldpage.domain.FundDataBean;
import com.aldator.oldpage.domain.GetFundBean;
import com.aldator.oldpage.domain.GetNAVBean;
import com.aldator.oldpage.domain.NAVBean;
import com.aldator.oldpage.domain.ReceiveHeader;
import com.aldator.oldpage.fragment.LoadingDialogFragment;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.AbonusService;
import com.aldator.oldpage.network.service.FundService;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.oldpage.view.MyMarkerView;
import com.aldator.oldpage.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also listens to chart gestures and value selection and supplies page properties for screen
 * tracking.
 */
public class FundDetailsActivity extends BaseFragmentActivity implements View.OnClickListener, OnChartGestureListener,
        OnChartValueSelectedListener, ScreenAutoTracker {
    /**
     * Intent extra key under which invoke stores the FundBean and setUpView reads it back.
     */
    private static final java.lang.String FUND_BEAN_DATA = "FUND_BEAN_DATA";
    private ListView mListView;
    private TextView title_item_right, title_item_message, title_item_back;
    private TextView fund_details_code, fund_details_name, fund_details_type, fund_details_floating_income,
            fund_details_holding_cost, fund_details_holding_cost_item,
            fund_details_holding_share, fund_details_abonus_mode,
            fund_details_market_value, fund_details_accumulated_earnings;
    private RelativeLayout fund_details_rl_fund_archives_entry;
    private Button layout_details_bt_edit, layout_details_bt_delete;
    private FundDetailsHistoryAdapter adapter;
    private LineChart mChart;
    private YAxis leftAxis;
    /**
     * History rows shown by the adapter; bottom paging appends to this same list object.
     */
    private List<NAVBean> mNAVBeans;
    // 下拉刷新
    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Last page requested. It is reset to 1 by top refresh and events, incremented before a bottom
     * fetch, and decremented again if that fetch fails.
     */
    private int pageStr = 1;
    /**
     * Latest details response. It stays null until the first success, and onClick checks it before
     * using it.
     */
    private FundDataBean data;
    /**
     * Fund passed in by invoke; it is used for the confirmation text in edit and for tracking
     * properties.
     */
    private FundBean mFundBean;

    /**
     * Starts this screen for the given fund. Callers should use this so that setUpView finds the
     * FUND_BEAN_DATA extra it dereferences.
     */
    public static void invoke(Activity activity, FundBean fundBean) {
        Intent intent = new Intent(activity, FundDetailsActivity.class);
        intent.putExtra(FUND_BEAN_DATA, fundBean);
        activity.startActivity(intent);
    }

    /**
     * The layout is set and the EventBus subscription registered before the base class's onCreate
     * runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fund_details);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Unregisters from EventBus so that onEventMainThread is no longer delivered after the
     * activity is destroyed.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus handler run on the main thread. Only values 0 and 5, and only while the network is
     * available, trigger a reload; every other value is ignored.
     */
    public void onEventMainThread(Integer event) {
        if ((event == 0 || event == 5) && isNetworkAvaiable()) {
            // Shows the spinner unless a pull is already in progress; getDatas's onFinish hides it
            // again.
            if (mSwipyRefreshLayout != null && !mSwipyRefreshLayout.isRefreshing()) {
                mSwipyRefreshLayout.setRefreshing(true);
            }
            // Resets paging because getDatas replaces the list with the first page of history.
            pageStr = 1;
            getDatas(Constants.fund_code, false);
        }
    }


    /**
     * mListView has to be found before initHeaderView, which adds the header view to it.
     */
    @Override
    protected void findViewId() {
        // 标题
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        title_item_right = (TextView) findViewById(R.id.title_item_right);

        mListView = (ListView) findViewById(R.id.fund_details_listview);
        layout_details_bt_edit = (Button) findViewById(R.id.layout_details_bt_edit);
        layout_details_bt_delete = (Button) findViewById(R.id.layout_details_bt_delete);

        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
        initHeaderView();
    }

    /**
     * Inflates the summary-and-chart header and attaches it as the list's header row, so it
     * scrolls together with the history rows.
     */
    private void initHeaderView() {
        View headerview = View.inflate(this, R.layout.activity_fund_details_title, null);

        fund_details_code = (TextView) headerview.findViewById(R.id.fund_tv_code);
        fund_details_name = (TextView) headerview.findViewById(R.id.fund_tv_name);
        fund_details_type = (TextView) headerview.findViewById(R.id.fund_tv_type);
        fund_details_floating_income = (TextView) headerview.findViewById(R.id.fund_details_floating_income);
        fund_details_holding_cost = (TextView) headerview.findViewById(R.id.fund_details_holding_cost);
        fund_details_holding_cost_item = (TextView) headerview.findViewById(R.id.fund_details_holding_cost_item);
        fund_details_holding_share = (TextView) headerview.findViewById(R.id.fund_details_holding_share);
        fund_details_abonus_mode = (TextView) headerview.findViewById(R.id.fund_details_abonus_mode);
        fund_details_market_value = (TextView) headerview.findViewById(R.id.fund_details_market_value);
        fund_details_accumulated_earnings = (TextView) headerview.findViewById(R.id.fund_details_accumulated_earnings);
        fund_details_rl_fund_archives_entry = (RelativeLayout) headerview.findViewById(R.id.fund_details_rl_fund_archives_entry);

        // The chart is configured here, once, so that leftAxis is set before any updateData call
        // uses it.
        mChart = (LineChart) headerview.findViewById(R.id.chart1);
        setLineChart();
        mListView.addHeaderView(headerview);
    }

    /**
     * Configures the chart's fixed appearance. Only the left Y axis and the bottom X axis are
     * drawn, and the legend is hidden.
     */
    private void setLineChart() {
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        mChart.setDescription("");// 显示在比例图上
        // 设置数据上显示文本
        mChart.setNoDataTextDescription("");
        // 默认显示的文本
        mChart.setNoDataText("");
        // 允许点击高亮
        mChart.setHighlightEnabled(true);
        // 允许拖拽图表
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        // 禁止缩放
        mChart.setScaleEnabled(false);
        // 如果禁用,扩展可以在x轴和y轴分别完成
        mChart.setPinchZoom(true);
        // 自定义标记提示
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        // 将MarkerView设置给Chart
        mChart.setMarkerView(mv);
        // This later call overrides the earlier setHighlightEnabled(true), so tap highlighting
        // ends up off.
        mChart.setHighlightEnabled(false);

        XAxis xAxis = mChart.getXAxis();

        // 设置X轴坐标的位置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 不绘制X轴方向的网格线
        xAxis.setDrawGridLines(false);

        xAxis.setSpaceBetweenLabels(1);
        // 设置X轴坐标的颜色
        xAxis.setAxisLineColor(Color.rgb(235, 235, 235));
        // 设置X轴上数值的颜色
        xAxis.setTextColor(Color.rgb(209, 208, 208));
        // 设置X轴上文字的大小
        xAxis.setTextSize(8);
        // Keeps the left axis in a field so that updateData can later set its range to the fetched
        // graph bounds.
        leftAxis = mChart.getAxisLeft();
        // 清除图表左侧的所有绘制线
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid
        // overlapping lines
        // 设置Y轴最小值
        leftAxis.setAxisMinValue(0f);
        // 设置Y轴最大值
        leftAxis.setAxisMaxValue(1f);
        // 自定义左侧Y轴坐标显示的数值
        leftAxis.setValueFormatter(new ValueFormatter() {
            // Formats axis labels to four decimals; for example, 1.23456 is shown as "1.2346".
            private DecimalFormat mFormat = new DecimalFormat("0.0000");

            @Override
            public String getFormattedValue(float value) {
                return mFormat.format(value);
            }
        });
        // 设置设置Y轴显示的数格数
        leftAxis.setLabelCount(10);
        // 如果设置为false，Y轴坐标就能依据真实的数据设置比如这里是74.08,那么最小显示的就是74.08而不是0
        // 而为true的时候，不管真实最小数值是多少都是以0为最小值
        leftAxis.setStartAtZero(false);

        // Labels are spread across the range instead of showing only the two ends.
        leftAxis.setShowOnlyMinMax(false);
        // 设置图表左侧Y轴的线宽
        leftAxis.setAxisLineWidth(0f);
        // 设置图表左侧Y轴上横向线条的颜色
        leftAxis.setGridColor(Color.rgb(235, 235, 235));
        // 设置图表左侧Y轴颜色
        leftAxis.setAxisLineColor(Color.rgb(235, 235, 235));
        // 设置图表左侧Y轴上数值显示的颜色
        leftAxis.setTextColor(Color.rgb(209, 208, 208));

        // 设置图表右侧Y轴不显示
        mChart.getAxisRight().setEnabled(false);
        // 初始化图表底部描述
        Legend mLegend = mChart.getLegend();
        // 设置图示的形态，为线形
        mLegend.setForm(Legend.LegendForm.LINE);
        // The legend is disabled, so the LINE form set just above has no visible effect.
        mLegend.setEnabled(false);
    }


    /**
     * Must run after findViewId because it writes to the title and button views. It assumes the
     * FUND_BEAN_DATA extra is present.
     */
    @Override
    protected void setUpView() {
        mFundBean = (FundBean) getIntent().getSerializableExtra(FUND_BEAN_DATA);
        // The code is written to the shared static field that the refresh and paging paths read,
        // instead of to mFundBean.
        Constants.fund_code = mFundBean.code;
        title_item_message.setText(getString(R.string.fund_details_meassage));

        title_item_right.setVisibility(View.VISIBLE);

        layout_details_bt_edit.setText("记赎回");
        layout_details_bt_delete.setText("记申购");
        layout_details_bt_delete.setTextColor(getResources().getColor(R.color.color_da5162));
        // Starts with the spinner dialog shown (isLoading true), unlike pull refreshes.
        pageStr = 1;
//        开始获取数据了
        getDatas(Constants.fund_code, true);
    }

    /**
     * Renders a details response. Each call builds a new adapter from nav_list, so any pages
     * appended earlier are dropped. The chart is redrawn only when at least five NAV points exist.
     */
    private void updateData(FundDataBean data) {
        mNAVBeans = data.nav_list;
        adapter = new FundDetailsHistoryAdapter(FundDetailsActivity.this, mNAVBeans);
        mListView.setAdapter(adapter);
//        显示基金代码及名称
        fund_details_code.setText(data.code);
        fund_details_type.setText(data.cat);
        fund_details_name.setText(data.nickname);


        String resinvet = getString(R.string.message_abonus_reinvest);
        String cash = getString(R.string.message_abonus_cash);

        // Any value other than "CASH" is shown as reinvest. changeMode later reads this label back
        // to decide which mode to request.
        String dividend_type = data.dividend_type.equals("CASH") ? cash : resinvet;

        fund_details_abonus_mode.setText(dividend_type);

        String floating_income = data.info.increment;
        StringUtils.setIncrementStr(this, floating_income, fund_details_floating_income, false);
        fund_details_market_value.setText(NumberUtil.numberFormat(data.info.value));

        fund_details_holding_cost_item.setText("单位成本");
        // Holding cost is shown with four decimals, the same precision as the chart's axis labels.
        fund_details_holding_cost.setText(NumberUtil.strNumberFormat(data.info.hold, 4));
        fund_details_holding_share.setText(NumberUtil.numberFormat(data.info.shares));

        StringUtils.setIncrementStr(this, data.info.increment_accumulated, fund_details_accumulated_earnings, false);

        // With no list, or fewer than five points, the method returns here and the chart keeps
        // whatever it showed before.
        if (data.nav_list == null || data.nav_list.size() < 5) {
            return;
        }

        NumberUtil.strNumberFormat(data.nav_list.get(0).NAV, 4);

        // The axis bounds come from the response's graph block, not from the five plotted points.
        final float pickValueTmpMax = Float.parseFloat(data.graph.max);
        final float pickValueTmpMin = Float.parseFloat(data.graph.min);



        // Pads the range by 0.01 on each side; for example, a max of 1.2345 and a min of 1.2000
        // give an axis from 1.1900 to 1.2445.
        leftAxis.setAxisMinValue(pickValueTmpMin - 0.01f);
        // 设置Y轴最大值
        leftAxis.setAxisMaxValue(pickValueTmpMax + 0.01f);

        ArrayList<Entry> yValues = new ArrayList<Entry>();
        ArrayList<String> xValues = new ArrayList<String>();

        // Inserting each item at index 0 reverses the first five: [a,b,c,d,e] becomes [e,d,c,b,a],
        // so the fifth item is plotted at x=0 and the first item at x=4.
        List<NAVBean> datas = new ArrayList<NAVBean>();
        // 取前5条并倒序排列
        for (int i = 0; i < 5; i++) {
            datas.add(0, data.nav_list.get(i));
        }

        for (int i = 0; i < 5; i++) {
            NAVBean point = datas.get(i);
            float value = Float.parseFloat(point.NAV);
            yValues.add(new Entry(value, i));
            // The ISO-8601 day is formatted to year-month-day, then that text is reformatted to a
            // short "MM.dd" axis label.
            xValues.add(DateUtil.format(DateUtil.format(DateUtil.getDateForISO8601(point.day), "yyyy-MM-dd"), "MM.dd"));
        }
        // Five Y entries with X indexes 0 to 4 pair with the five labels in the same order.
        setData(xValues, yValues);
    }


    /**
     * Fetches the full fund details. isLoading selects the modal spinner (first load) or relies on
     * the pull spinner (refreshes).
     */
    private void getDatas(String code, final boolean isLoading) {
        if (isLoading) {
            showLoading();
        }
        // A failure changes nothing on screen; onFinish still clears whichever spinner was shown.
        FundService.getFundDatas(code, new DefaultHttpResponseHandler<GetFundBean>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo info) {

            }

            @Override
            public void onSuccess(int statusCode, GetFundBean response) {
                // Stores the response before rendering so that the click handlers can read it.
                data = response.data;
                updateData(data);
            }

            @Override
            public void onFinish() {
                if (isLoading) {
                    dismissLoading();
                }
                // Clears the pull spinner for both top refreshes and event-triggered reloads.
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Fetches one page of NAV history and appends it to the list; pageStr is passed as text.
     */
    private void getDatasByPage(String code, String pageStr) {
        FundService.getNAVDatas(code, pageStr, "", new DefaultHttpResponseHandler<GetNAVBean>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo info) {
                // Undoes the increment made before the request, so the next bottom pull asks for
                // the same page again.
                FundDetailsActivity.this.pageStr--;
            }
            @Override
            public void onSuccess(int statusCode, GetNAVBean response) {
                List<NAVBean> nav_list = response.data;
                // Without an earlier details load there is no adapter yet, so this page becomes
                // the whole list.
                if (adapter == null) {
                    mNAVBeans = nav_list;
                    adapter = new FundDetailsHistoryAdapter(FundDetailsActivity.this, mNAVBeans);
                    mListView.setAdapter(adapter);
                } else {
                    // Appends to the list the adapter already holds, then hands it back and asks
                    // for a redraw.
                    mNAVBeans.addAll(nav_list);
                    adapter.SetDatas(mNAVBeans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Wires the clicks handled by onClick and the two pull directions of the refresh layout.
     */
    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        layout_details_bt_delete.setOnClickListener(this);
        layout_details_bt_edit.setOnClickListener(this);
        title_item_right.setOnClickListener(this);
        fund_details_abonus_mode.setOnClickListener(this);
        fund_details_rl_fund_archives_entry.setOnClickListener(this);
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // TOP reloads details and page one. BOTTOM asks for the next page, e.g. pageStr 1
                // becomes 2 and "2" is sent.
                switch (direction) {
                    case TOP:
                        pageStr = 1;
                        getDatas(Constants.fund_code, false);
                        break;
                    case BOTTOM:
                        pageStr++;
                        getDatasByPage(Constants.fund_code, pageStr + "");
                        break;
                }
            }
        });
    }

    /**
     * Set by changeMode to whether the label showed cash when the change was requested; onSuccess
     * reads it to flip the label.
     */
    private boolean isCash = false;

    /**
     * Dispatches by view id. The "delete" button is labelled as a purchase entry and opens
     * FundPurchaseActivity, while the "edit" button is labelled as a redemption and opens
     * FundRedeemActivity.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // One bundle is created per click, and only the branches that navigate fill it.
        Bundle bundle = new Bundle();
        if (vId == R.id.title_item_back) {
            Back();
        } else if (vId == R.id.title_item_right) {
            // RecordActivity is opened even before data loads, in that case with no "codeStr"
            // extra.
            if (data != null) {
                bundle.putString("codeStr", data.code);
            }

            toIntent(RecordActivity.class, bundle);
        } else if (vId == R.id.layout_details_bt_delete) {
            // With loaded data, the purchase screen gets a FundBean built from the response plus
            // the isEdit and add_buy flags; without it, that screen opens with no extras.
            if (data != null) {
                FundBean bean = new FundBean(data.code, null, data.nickname, data.cat, data.info.shares, "");
                bundle.putSerializable("fundBean", bean);

                bundle.putInt("isEdit", 2);
                bundle.putInt("add_buy", 2);
                toIntent(FundPurchaseActivity.class, bundle);
            } else {
                toIntent(FundPurchaseActivity.class);
            }
        } else if (vId == R.id.layout_details_bt_edit) {
            // The redeem screen opens only once data has loaded; before that, this click does
            // nothing besides tracking.
            if (data != null) {
                FundBean bean = new FundBean(data.code, null, data.nickname, data.cat, data.info.shares, "");
                bundle.putSerializable("fundBean", bean);

                bundle.putInt("redeem_fund", 1);
                toIntent(FundRedeemActivity.class, bundle);
            }
        } else if (vId == R.id.fund_details_abonus_mode) {
            edit();
        } else if (vId == R.id.fund_details_rl_fund_archives_entry) {
            if (data != null) {
                // Builds the dispatch scheme from the host constant and a fund-code parameter,
                // then opens it.
                String scheme = DispatchUtils.HOST_TRADE_FUND_DETAIL + DispatchUtils.PARAM_FUND_CODE + "=" + data.code;
                openUrl(scheme);
            }
        }
        // Reports every click to analytics, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);


    }


    /**
     * Requests the opposite of the dividend mode currently shown, using the fund code from the
     * header text that updateData filled.
     */
    private void changeMode() {
        isCash = false;
        String code = fund_details_code.getText().toString().trim();
        String isCashtemp = fund_details_abonus_mode.getText().toString().trim();
        String mode = "";
        // If the label shows cash, REINVEST is requested and isCash is set to true; any other
        // label requests CASH.
        if (isCashtemp.equals(getString(R.string.message_abonus_cash))) {
            isCash = true;
            mode = "REINVEST";
        } else {
            mode = "CASH";
        }
        event("fund_detail_changed_dividend_type");
        // The label changes only after the server confirms, so a failed request leaves the old
        // mode displayed.
        AbonusService.setAbonusMode(code, mode, "", new DefaultHttpResponseHandler<ReceiveHeader>() {

            @Override
            public void onFailure(int statusCode, ErrorInfo info) {
                if (info != null && !info.success) {
                    // Shows one message per field that has messages. For example, ["a","b"]
                    // becomes "a\nb\n", and the trailing newline is cut off, giving "a\nb".
                    for (Map.Entry<String, ArrayList<String>> str : info.messages.entrySet()) {
                        if (str.getValue() != null && str.getValue().size() > 0) {
                            String message = "";
                            for (String result : str.getValue()) {
                                message += result + "\n";
                            }
                            if (message.length() > 0) {
                                showMessage(message.substring(0, message.length() - 1));
                            }
                        }
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, ReceiveHeader response) {
                if (response.success) {
                    showMessage("修改分红方式成功");
                    // Flips the label: cash was requested when isCash is false, so the cash string
                    // is shown.
                    if (!isCash) {
                        fund_details_abonus_mode.setText(getString(R.string.message_abonus_cash));
                    } else {
                        fund_details_abonus_mode.setText(getString(R.string.message_abonus_reinvest));
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Asks for confirmation before changing the dividend mode; only the right-hand confirm button
     * calls changeMode.
     */
    private void edit() {

        // When the fund has real trades, the prompt warns that only this ledger's mode changes.
        boolean hasTrade = mFundBean != null ? mFundBean.has_trade : false;
        String content;
        if (hasTrade) {
            content = "修改账本不会变更真实交易的分红方式，确认修改？";
        } else {
            content = "是否修改分红方式？";
        }

        DialogUtils.OnCommonTwoButtonClickListener listener = new DialogUtils.OnCommonTwoButtonClickListener() {

            @Override
            public void onRightButtonClick() {
                changeMode();

            }

            @Override
            public void onLeftButtonClick() {

            }
        };

        DialogUtils.OnTwoButtonDialog(this, content, "取消", "确认", listener).show();
    }

    /**
     * 设置数据
     *
     * @param xValues
     * @param yValues
     */
    private void setData(ArrayList<String> xValues, ArrayList<Entry> yValues) {


        // Builds a single plain line series: no circles, no value labels, and no fill. The fill
        // colour and alpha take effect only if filling is turned on.
        LineDataSet set1;
        set1 = new LineDataSet(yValues, "");
        set1.setColor(Color.rgb(255, 103, 145));
        set1.setCircleColor(Color.rgb(255, 103, 145));
        set1.setLineWidth(2f);
        set1.setCircleSize(1f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(10f);
        // 设置曲线填充
        set1.setFillAlpha(65);
        set1.setFillColor(Color.rgb(255, 103, 145));
        set1.setDrawCubic(false);
        set1.setDrawFilled(false);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1); // add the datasets
        // 设置数据
        LineData data = new LineData(xValues, dataSets);

        // Replacing the chart data also replaces the previous five points.
        mChart.setData(data);
    }

    // 各个手势监听
    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    /**
     * The gesture callbacks have empty bodies, so touches only do what the chart's own drag
     * setting allows.
     */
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

    /**
     * One loading dialog is reused for every load of this activity.
     */
    private LoadingDialogFragment fragment;

    /**
     * The isAdded check keeps a second show from stacking the same fragment while it is already
     * displayed.
     */
    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded()) {
            FragmentManager fragManager = getSupportFragmentManager();
            fragment.show(fragManager, "funddetailloading");
        }
    }

    /**
     * Safe to call when nothing was shown; onPause also calls it so the dialog does not stay up
     * after leaving the screen.
     */
    public void dismissLoading() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }


    // 单击、长按
    @Override
    public void onValueSelected(Entry entry, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Closes any loading dialog when the screen goes to the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        dismissLoading();
    }

    /**
     * The new intent is not stored, so getIntent() and the displayed fund stay those of the first
     * launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    /**
     * Tags tracked events with the fund code under "product_code" when a fund was passed in;
     * otherwise the base properties are used.
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        if (mFundBean != null) {
            return SensorsAPIWrapper.getJSONObject(new Object[]{"product_code", mFundBean.code});
        }
        return super.getTrackProperties();
    }

    /**
     * Fixed page title used for tracking.
     */
    @Override
    protected String getPageTitle() {
        return "记账-基金详情页";
    }

    /**
     * Fixed screen identifier reported to the screen tracker.
     */
    @Override
    public String getScreenUrl() {
        return "jijindou://book_fund_detail";
    }

}
