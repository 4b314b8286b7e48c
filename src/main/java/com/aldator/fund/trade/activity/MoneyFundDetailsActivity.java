/*
 * Shows the profile of one money fund: it reads a fund code from the launching intent, requests
 * the fund's details to fill the text views, and draws a yield line chart for one time range. The
 * chart range is chosen by four tabs. switchTime clears every tab through setDefault, highlights
 * one, sets its flag and requests that range's graph, whose response goes to setGraph. The details
 * response is kept in mFundTradeBean, which onClick later reads to pass the fund code to other
 * screens and to run the purchase flow. A loading dialog is shown for the details request and
 * dismissed when that request finishes or the activity pauses.
 */
package com.aldator.fund.trade.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.activity.TradeFundInfoActivity;
import com.aldator.oldpage.activity.TradeFundManagerActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundDetailsGraphBean;
import com.aldator.fund.domain.network.FundDetalisManagerBean;
import com.aldator.fund.domain.network.FundTradeBean;
import com.aldator.fund.domain.network.GetFundDetailsGraphBean;
import com.aldator.fund.domain.network.GetFundTeadeDetailBean;
import com.aldator.fund.domain.network.GraphXaxisBean;
import com.aldator.fund.domain.network.GraphYaxisBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.trade.account.RealNameActivity;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.fund.utils.PersonUtil;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for both interfaces: every view registered in setListener
 * routes to onClick, and the chart reports selections to onValueSelected and onNothingSelected.
 */
public class MoneyFundDetailsActivity extends BaseFragmentActivity implements View.OnClickListener,
                                                                              OnChartValueSelectedListener {
    private TextView title_item_back;
    private TextView title_item_message;
    private LineChart mChart;
    private TextView trade_fund_details_tv_name;
    private TextView trade_fund_details_tv_type;
    private TextView trade_fund_details_tv_ranking;
    private TextView trade_fund_details_daily_limit;
    private TextView trade_fund_details_tv_profit_year;
    private TextView trade_fund_details_tv_manager;
    private TextView trade_fund_details_tv_nav;

    private RelativeLayout trade_fund_details_rl_manager;
    private RelativeLayout trade_fund_details_rl_info;
    private RelativeLayout trade_fund_details_rl_chart;

    private LinearLayout trade_record_details_ll_income;

    private TextView trade_fund_details_graph_tv_half_year;
    private TextView trade_fund_details_graph_tv_month;
    private TextView trade_fund_details_graph_tv_quarter;
    private TextView trade_fund_details_graph_tv_year;

    private ImageView trade_fund_details_graph_iv_half_year;
    private ImageView trade_fund_details_graph_iv_month;
    private ImageView trade_fund_details_graph_iv_quarter;
    private ImageView trade_fund_details_graph_iv_year;

    private TextView trade_fund_details_tv_click_purchase;

    /**
     * Range-tab flags. After any switchTime call exactly one of the four is true, because
     * setDefault clears them all first. isMonth starts true to match the switchTime(1) call in
     * setUpView. onClick reads these flags to skip a request when the tapped tab is already the
     * current one.
     */
    private boolean isHalf = false;
    private boolean isMonth = true;
    private boolean isQuarter = false;
    private boolean isYear = false;
    /**
     * Details returned by the server; it stays null until fundDetails succeeds. onClick and
     * getAccountMe both check for null before using it.
     */
    private FundTradeBean mFundTradeBean;
    /**
     * Status text passed to the purchase analytics event. It is only assigned on the not-logged-in
     * and no-account paths and is never cleared, so it keeps the last value set.
     */
    String msg;
    /**
     * Created lazily and reused, so repeated showLoading calls do not stack dialogs.
     */
    private LoadingDialogFragment fragment;
    /**
     * Starts as the intent's fund code. setData then overwrites it with the code in the server
     * response, and getGraph and getTrackProperties use whichever value is current.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate, and findViewId looks its views up in this
        // layout, so the layout must already be in place when that lookup runs.
        setContentView(R.layout.activity_money_fund_details);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);

        trade_fund_details_tv_name = (TextView) findViewById(R.id.trade_fund_details_tv_name);
        trade_fund_details_tv_type = (TextView) findViewById(R.id.trade_fund_details_tv_type);
        trade_fund_details_tv_ranking = (TextView) findViewById(R.id.trade_fund_details_tv_ranking);
        trade_fund_details_daily_limit = (TextView) findViewById(R.id.trade_fund_details_daily_limit);
        trade_fund_details_tv_profit_year =
                (TextView) findViewById(R.id.trade_fund_details_tv_profit_year);
        trade_fund_details_tv_manager = (TextView) findViewById(R.id.trade_fund_details_tv_manager);
        trade_fund_details_tv_nav = (TextView) findViewById(R.id.trade_fund_details_tv_nav);

        trade_fund_details_rl_manager =
                (RelativeLayout) findViewById(R.id.trade_fund_details_rl_manager);
        trade_fund_details_rl_info = (RelativeLayout) findViewById(R.id.trade_fund_details_rl_info);
        trade_fund_details_rl_chart =
                (RelativeLayout) findViewById(R.id.trade_fund_details_rl_chart);

        trade_record_details_ll_income =
                (LinearLayout) findViewById(R.id.trade_record_details_ll_income);

        trade_fund_details_graph_tv_half_year =
                (TextView) findViewById(R.id.trade_fund_details_graph_tv_half_year);
        trade_fund_details_graph_tv_month =
                (TextView) findViewById(R.id.trade_fund_details_graph_tv_month);
        trade_fund_details_graph_tv_quarter =
                (TextView) findViewById(R.id.trade_fund_details_graph_tv_quarter);
        trade_fund_details_graph_tv_year =
                (TextView) findViewById(R.id.trade_fund_details_graph_tv_year);

        trade_fund_details_graph_iv_half_year =
                (ImageView) findViewById(R.id.trade_fund_details_graph_iv_half_year);
        trade_fund_details_graph_iv_month =
                (ImageView) findViewById(R.id.trade_fund_details_graph_iv_month);
        trade_fund_details_graph_iv_quarter =
                (ImageView) findViewById(R.id.trade_fund_details_graph_iv_quarter);
        trade_fund_details_graph_iv_year =
                (ImageView) findViewById(R.id.trade_fund_details_graph_iv_year);
        trade_fund_details_tv_click_purchase =
                (TextView) findViewById(R.id.trade_fund_details_tv_click_purchase);
        mChart = (LineChart) findViewById(R.id.trade_fund_details_chart);
    }

    /**
     * Runs the startup sequence: load the details, size the chart box, configure the chart, then
     * select the month tab. The month tab's graph request goes out independently of the details
     * request.
     */
    @Override
    protected void setUpView() {
        title_item_message.setText(R.string.title_fund_archives);
        // If the intent has no such extra, code is null and both requests are sent with a null
        // code.
        code = getIntent().getStringExtra(DispatchUtils.PARAM_FUND_CODE);
        fundDetails(code);
        // The chart box is given a 0.618 height-to-width ratio; the product is truncated to int,
        // so a width of 1080 gives a height of 667.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,
                (int) (width * 0.618));
        trade_fund_details_rl_chart.setLayoutParams(layoutParams);

        initChart();
        switchTime(1);
    }

    /**
     * Configures a static chart. Touch, drag, scale and pinch are all off, and the legend and
     * right axis are hidden, so only the left axis labels and the line itself are shown.
     */
    private void initChart() {
        mChart.setDrawGridBackground(false);
        mChart.setDescription(""); // 设置解释语句
        mChart.setNoDataTextDescription("暂时没有数据"); // 没有数据时显示的文字
        // enable / disable highlight indicators (the lines that indicate the
        // values of the touched entry)
        mChart.setHighlightEnabled(true);

        // enable touch gestures
        mChart.setTouchEnabled(false);

        // enable scaling and dragging
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);// 不显示网格线
        xAxis.setSpaceBetweenLabels(1);// 间隔多个label，横坐标间隔多个，数据会按照比例显示
        xAxis.setAxisLineColor(Color.rgb(235, 235, 235));
        xAxis.setTextColor(Color.rgb(209, 208, 208));
        xAxis.setTextSize(8.f);

        mChart.setOnChartValueSelectedListener(this);

        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // The server's y values are fractions, so the label multiplies by 100 before formatting.
        // For example, 0.0325 becomes 3.25 and is shown as "3.25％". The full-width percent sign is
        // not DecimalFormat's percent symbol, so it is appended as a literal and causes no second
        // scaling.
        axisLeft.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                DecimalFormat df3 = new DecimalFormat("0.00％");
                String string = df3.format(value * 100);
                return string;

            }
        });
        axisLeft.setLabelCount(10);// 固定10个label
        // Letting the axis start away from zero fits it to the data's own range, so small
        // day-to-day yield changes are not flattened against a zero baseline.
        axisLeft.setStartAtZero(false);
        axisLeft.setShowOnlyMinMax(false);// 只显示最大值，最小值
        axisLeft.setAxisLineWidth(0f);
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setGridColor(Color.rgb(235, 235, 235));

        axisLeft.setAxisLineColor(Color.rgb(235, 235, 235));
        axisLeft.setTextColor(Color.rgb(209, 208, 208));

        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);// 不显示
        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        l.setForm(Legend.LegendForm.LINE);
        l.setEnabled(false);
    }

    /**
     * time must be one of the range keys passed by switchTime. A successful response redraws the
     * chart through setGraph. If bean.success is false the chart is left unchanged and no message
     * is shown.
     */
    private void getGraph(String time) {
        FundTradeService.fundDetailsGraph(code, null, time,
                new DefaultHttpResponseHandler<GetFundDetailsGraphBean>() {

                    @Override
                    public void onSuccess(int statusCode, GetFundDetailsGraphBean bean) {
                        if (bean.success) {
                            FundDetailsGraphBean data = bean.data;
                            setGraph(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, ErrorInfo error) {
                        // Each key in error.messages yields its own message: the key's strings are
                        // joined with newlines and the trailing newline is cut off. For example,
                        // ["a","b"] is shown as "a\nb". Keys with a null or empty list are
                        // skipped.
                        if (error != null && !error.success) {
                            for (Map.Entry<String, ArrayList<String>> entities : error.messages
                                    .entrySet()) {
                                if (entities.getValue() != null && entities.getValue().size() > 0) {
                                    String errorInfo = "";
                                    for (String str : entities.getValue()) {
                                        errorInfo = errorInfo + str + "\n";
                                    }
                                    if (errorInfo.length() > 0)
                                        showMessage(errorInfo.substring(0,
                                                errorInfo.length() - 1));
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
     * Builds one LineData from the response. The x labels come from x_axis.dots, and each y_axis
     * entry becomes one coloured line. A null graph leaves the chart as it was, although
     * resetTracking has already run.
     */
    private void setGraph(FundDetailsGraphBean graph) {
        mChart.resetTracking();
        if (graph != null) {
            ArrayList<String> xVals = new ArrayList<String>();

            ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();

            GraphXaxisBean xaxisB = graph.x_axis;
            if (xaxisB != null) {
                String[] xdotd = xaxisB.dots;
                if (xdotd != null && xdotd.length > 0) {
                    for (int i = 0; i < xdotd.length; i++) {
                        // Each dot is parsed with the year-month-day pattern and rewritten in
                        // month.day form, so the labels stay short under the 8pt axis text.
                        xVals.add(DateUtil.format(DateUtil.format(xdotd[i], "yyyy-MM-dd"), "MM.dd"));
                    }
                }
            }

            List<GraphYaxisBean> listY = graph.y_axis;
            if (listY != null && listY.size() > 0) {
                for (int i = 0; i < listY.size(); i++) {
                    ArrayList<Entry> yVals = new ArrayList<Entry>();
                    GraphYaxisBean y = listY.get(i);
                    Float[] yDot = y.dots;
                    // A null dot is skipped, but its index j is still used for the following
                    // points. Each point therefore stays aligned with the x label of the same
                    // position, and the null shows up as a gap rather than a shift. A null dots
                    // array is not checked here and would throw.
                    for (int j = 0; j < yDot.length; j++) {
                        Float yF = yDot[j];
                        if (yF != null) {
                            yVals.add(new Entry(yF, j));
                        }
                    }
                    LineDataSet set1 = new LineDataSet(yVals, y.name);
                    set1.setLineWidth(1f);
                    set1.setCircleSize(4f);// dot Size
                    // The series colour is parsed from the server string. Color.parseColor throws
                    // IllegalArgumentException if the string is not a colour it recognises.
                    int color = Color.parseColor(y.color);
                    set1.setColor(color);// 线的颜色
                    set1.setCircleColor(color);// 点的颜色
                    set1.setLineWidth(1f);// 宽度
                    set1.setCircleSize(0.5f);// 点的大小
                    set1.setDrawCircleHole(false);// 取消空心点
                    // A value text size of 0 stops the chart from drawing a number beside each
                    // point.
                    set1.setValueTextSize(0f);// valueFont

                    set1.setFillAlpha(65);// 透明度
                    set1.setFillColor(color);

                    dataSets.add(set1); // add the datasets
                }
            }

            // The x labels and every data set are passed together, so each Entry's x index refers
            // to a position in xVals.
            LineData data = new LineData(xVals, dataSets);

            // set data
            mChart.setData(data);
            mChart.invalidate();
        }
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        trade_fund_details_graph_tv_half_year.setOnClickListener(this);
        trade_fund_details_graph_tv_month.setOnClickListener(this);
        trade_fund_details_graph_tv_quarter.setOnClickListener(this);
        trade_fund_details_graph_tv_year.setOnClickListener(this);
        trade_fund_details_rl_manager.setOnClickListener(this);
        trade_record_details_ll_income.setOnClickListener(this);
        trade_fund_details_rl_info.setOnClickListener(this);
        trade_fund_details_tv_click_purchase.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The bundle always goes to the detail screens opened below. It only carries
        // trade_fund_code once the details have loaded, so a tap before that sends an empty
        // bundle.
        Bundle bun = new Bundle();
        if (null != mFundTradeBean) {
            bun.putString("trade_fund_code", mFundTradeBean.code);
        }
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.trade_fund_details_tv_click_purchase:// 点击购买
                // A logged-in user goes on to the account check in getAccountMe. Anyone else is
                // sent to the trade login, with msg set to the not-logged-in text.
                if(FundApplication.isLogin()) {
                    getAccountMe();
                }else{
                    PersonUtil.reTradeLogin();
                    msg = "未登录";
                }
                // The purchase analytics event needs the fund's name and code. It is skipped until
                // the details have loaded, but the click itself is still tracked before returning,
                // as on every other path.
                if(null == mFundTradeBean){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                SensorsAPIWrapper.fundApply(mFundTradeBean.nickname,mFundTradeBean.code,false,msg);
                break;
            case R.id.trade_record_details_ll_income:
                toIntent(MoneyFundIncomeActivity.class, bun);
                break;
            case R.id.trade_fund_details_rl_info:
                toIntent(TradeFundInfoActivity.class, bun);
                break;
            case R.id.trade_fund_details_rl_manager:
                event("per_manager");
                toIntent(TradeFundManagerActivity.class, bun);
                break;
            case R.id.trade_fund_details_graph_tv_half_year:
                // Each range tab only calls switchTime when it is not already selected, so tapping
                // the current tab sends no new request.
                if (!isHalf) {
                    switchTime(0);
                }
                break;
            case R.id.trade_fund_details_graph_tv_month:
                if (!isMonth) {
                    switchTime(1);
                }
                break;
            case R.id.trade_fund_details_graph_tv_quarter:
                if (!isQuarter) {
                    switchTime(2);
                }
                break;
            case R.id.trade_fund_details_graph_tv_year:
                if (!isYear) {
                    switchTime(3);
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Offered when the user has no fund account. The right button opens RealNameActivity with
     * argument 3, and the left button only closes the dialog.
     */
    private void showDialog() {
        DialogUtils.OnTradeTwoButtonTwoMsgDialog(this, "尚未开通基金账户", "无法使用基金钱包", "取消", "立即开户",
                new DialogUtils.OnCommonTwoButtonClickListener() {
                    @Override
                    public void onRightButtonClick() {
                        RealNameActivity.invoke(MoneyFundDetailsActivity.this, 3);
                    }

                    @Override
                    public void onLeftButtonClick() {

                    }
                }).show();
    }

    /**
     * The loading dialog is shown before the request and removed in onFinish, so it goes away on
     * failure as well as on success. A response with success false stores nothing and leaves the
     * views empty.
     */
    private void fundDetails(String code) {
        showLoading();
        FundTradeService.fundDetails(code, new DefaultHttpResponseHandler<GetFundTeadeDetailBean>() {

            @Override
            public void onSuccess(int statusCode, GetFundTeadeDetailBean bean) {
                if (bean.success) {
                    mFundTradeBean = bean.data;
                    setData(mFundTradeBean);
                }
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
                if (error != null && !error.success) {
                    for (Map.Entry<String, ArrayList<String>> entities : error.messages.entrySet()) {
                        if (entities.getValue() != null && entities.getValue().size() > 0) {
                            String errorInfo = "";
                            for (String str : entities.getValue()) {
                                errorInfo = errorInfo + str + "\n";
                            }
                            if (errorInfo.length() > 0)
                                showMessage(errorInfo.substring(0, errorInfo.length() - 1));
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * Fills the header from the details. The displayed name is the nickname followed by the code
     * in brackets, and the analytics event is sent each time details arrive.
     */
    private void setData(FundTradeBean data) {
        if (data != null) {
            code = data.code;
            String name = data.nickname + "(" + data.code + ")";
            SensorsAPIWrapper.track("FundView", "code",code, "name", data.nickname);
            trade_fund_details_tv_name.setText(name);
            trade_fund_details_tv_type.setText(data.cat_name);

            trade_fund_details_tv_ranking.setText(data.rank_1_year);

            List<FundDetalisManagerBean> managers = data.managers;

            // Only the first two managers are shown, joined by a comma. For example, three
            // managers A, B and C display as "A,B". With one manager there is no comma.
            if (managers != null && managers.size() > 0) {
                StringBuffer mName = new StringBuffer();
                for (int i = 0; i < managers.size(); i++) {
                    if (i == 2) {
                        // 最多显示两个基金经理
                        break;
                    }
                    FundDetalisManagerBean managerBean = managers.get(i);
                    if (i == 1) {
                        mName.append(",");
                    }
                    mName.append(managerBean.name);
                }
                trade_fund_details_tv_manager.setText(mName.toString());
            }
            
            
            // The 7-day annualised yield is rendered by StringUtils.setYieldStr into the
            // daily-limit view, with true passed as its last argument.
            StringUtils.setYieldStr(MoneyFundDetailsActivity.this, data.apr_7day, trade_fund_details_daily_limit, true);

            // The per-10k yield is formatted by NumberUtil.strNumberFormat with 4 passed as the
            // digit count.
            trade_fund_details_tv_profit_year.setText(NumberUtil.strNumberFormat(data.yield_10k, 4));
            // This view is not bound to any response field; it always shows a fixed zero
            // percentage.
            trade_fund_details_tv_nav.setText("0.00%");
            
            // The purchase button is shown only when the fund is on sale, so onClick can only
            // reach the purchase case for an on-sale fund.
            if (data.is_onsell) {
                trade_fund_details_tv_click_purchase.setVisibility(View.VISIBLE);
            }else {
                trade_fund_details_tv_click_purchase.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Touch is disabled in initChart, so taps do not select chart values. Both callbacks are
     * empty.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * flag selects the range: 0 is half year, 1 month, 2 three months and 3 year. Each case
     * highlights its tab, sets its flag and requests the matching graph. Any other value only
     * resets the tabs and sends no request.
     */
    private void switchTime(int flag) {
        setDefault();
        int color = getResources().getColor(R.color.color_da5162);
        switch (flag) {
            case 0:
                trade_fund_details_graph_tv_half_year.setTextColor(color);
                trade_fund_details_graph_iv_half_year.setImageResource(R.drawable.color_da5162);
                isHalf = true;
                getGraph("DURING_HALF_YEAR");
                break;
            case 1:
                trade_fund_details_graph_tv_month.setTextColor(color);
                trade_fund_details_graph_iv_month.setImageResource(R.drawable.color_da5162);
                isMonth = true;
                getGraph("DURING_MONTH");
                break;
            case 2:
                trade_fund_details_graph_tv_quarter.setTextColor(color);
                trade_fund_details_graph_iv_quarter.setImageResource(R.drawable.color_da5162);
                isQuarter = true;
                getGraph("DURING_3_MONTH");
                break;
            case 3:
                trade_fund_details_graph_tv_year.setTextColor(color);
                trade_fund_details_graph_iv_year.setImageResource(R.drawable.color_da5162);
                isYear = true;
                getGraph("DURING_YEAR");
                break;
            default:
                break;
        }
    }

    /**
     * Puts every tab in its unselected state: all flags are false, all text is grey and all
     * indicator images are cleared. switchTime relies on this so that only the newly chosen tab
     * ends up highlighted.
     */
    private void setDefault() {
        isHalf = false;
        isMonth = false;
        isQuarter = false;
        isYear = false;

        int color = getResources().getColor(R.color.color_9b9b9b);
        trade_fund_details_graph_tv_half_year.setTextColor(color);
        trade_fund_details_graph_tv_month.setTextColor(color);
        trade_fund_details_graph_tv_quarter.setTextColor(color);
        trade_fund_details_graph_tv_year.setTextColor(color);

        trade_fund_details_graph_iv_half_year.setImageBitmap(null);
        trade_fund_details_graph_iv_quarter.setImageBitmap(null);
        trade_fund_details_graph_iv_month.setImageBitmap(null);
        trade_fund_details_graph_iv_year.setImageBitmap(null);
    }

    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // The dialog is not shown a second time while it is already added, nor while the activity
        // is finishing, because showing a fragment on a finishing activity can fail.
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.show(fragmentManager, "TradeFundDetailsloading");
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss is used because this can run from a network callback after
            // the activity's state has been saved, when a plain dismiss would throw.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is closed whenever the activity leaves the foreground, even if the details
        // request is still running.
        dismissLoading();
    }

    /**
     * Only called for logged-in users. With an open account it opens the fund's purchase page, and
     * only when buy_h5_url is non-empty. Without an account it records the no-account text in msg
     * and shows the account-opening dialog.
     */
    private void getAccountMe() {
        if (AccountService.getOpenAccount()) {
            String url = mFundTradeBean == null ? null : mFundTradeBean.buy_h5_url;
            if (url != null && url.length() > 0) {
                DispatchUtils.open(this, url, false, false);
            }
        } else {
            msg ="未开户";
            showDialog();
        }
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsAPIWrapper.getJSONObject(
                new Object[]{"product_code",code});
    }

    @Override
    protected String getPageTitle() {
        // Page title reported to analytics; the text is Chinese for "money fund profile page".
        return "货基档案页";
    }

}
