/*
 * Shows one money-market fund's profile and a trend chart, and routes taps to related screens, to
 * login, or to account opening. setUpView takes the fund code from the launching intent and starts
 * two independent requests. fundDetails loads the profile into mFundTradeBean and the text views.
 * switchTime(1) loads the one-month graph, which setGraph turns into chart data. Later taps read
 * the shared bean to build navigation bundles and purchase tracking. The four period flags and the
 * msg field are mutable state that onClick, switchTime, setDefault and getAccountMe all read or
 * write.
 */
package com.aldator.oldpage.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.FundDetailsGraphBean;
import com.aldator.oldpage.domain.FundDetalisManagerBean;
import com.aldator.oldpage.domain.FundTradeBean;
import com.aldator.oldpage.domain.GetFundDetailsGraphBean;
import com.aldator.oldpage.domain.GetFundTeadeDetailBean;
import com.aldator.oldpage.domain.GraphXaxisBean;
import com.aldator.oldpage.domain.GraphYaxisBean;
import com.aldator.oldpage.fragment.LoadingDialogFragment;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.service.AccountService;
import com.aldator.oldpage.service.FundTradeService;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.PersonUtil;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.oldpage.wrapper.SensorsAPIWrapper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货币基金交易详情
 */

public class MoneyFundDetailsActivity extends BaseFragmentActivity implements View.OnClickListener, OnChartValueSelectedListener {
    private TextView title_item_back,title_item_message,trade_fund_details_tv_name,trade_fund_details_tv_type,
            trade_fund_details_tv_ranking, trade_fund_details_daily_limit,trade_fund_details_tv_profit_year,trade_fund_details_tv_manager;
    private RelativeLayout trade_fund_details_rl_manager,trade_fund_details_rl_info,trade_fund_details_rl_chart;
    private LinearLayout trade_record_details_ll_income;
    //--------------------- 走势布局 --------------------------------------
    private TextView trade_fund_details_graph_tv_half_year,trade_fund_details_graph_tv_month,trade_fund_details_graph_tv_quarter,
            trade_fund_details_graph_tv_year,trade_fund_details_tv_click_purchase,
            trade_fund_details_tv_nav;
    private ImageView trade_fund_details_graph_iv_half_year, trade_fund_details_graph_iv_month,
            trade_fund_details_graph_iv_quarter,trade_fund_details_graph_iv_year;
    private LoadingDialogFragment fragment;
    /**
     * After each switchTime call with a choice from 0 to 3, exactly one of these flags is true.
     * They start with month selected to match the switchTime(1) call in setUpView. onClick reads
     * them so that tapping the period already shown does not request it again.
     */
    private boolean isHalf = false;
    private boolean isMonth = true;
    private boolean isQuarter = false;
    private boolean isYear = false;
    /**
     * Holds the last successful details response. It stays null until that response arrives, which
     * is why onClick and getAccountMe check it before use.
     */
    private FundTradeBean mFundTradeBean;
    /**
     * Starts as the intent extra and is replaced by the code in the details response. getGraph
     * reads it when each request is sent, and getTrackProperties reports it.
     */
    private String code;

    private LineChart mChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, so any view lookup made during that
        // call already finds these views.
        setContentView(R.layout.activity_money_fund_details);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back =  (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
    //--------------------- 基本信息布局 --------------------------------------
        //类型名称
        trade_fund_details_tv_name = (TextView) findViewById(R.id.trade_fund_details_tv_name);
        //类型
        trade_fund_details_tv_type = (TextView) findViewById(R.id.trade_fund_details_tv_type);
        //同类排名
        trade_fund_details_tv_ranking = (TextView) findViewById(R.id.trade_fund_details_tv_ranking);
        //七日年化收益率
        trade_fund_details_daily_limit = (TextView) findViewById(R.id.trade_fund_details_daily_limit);
        //万份收益
        trade_fund_details_tv_profit_year = (TextView) findViewById(R.id.trade_fund_details_tv_profit_year);
        //基金经理
        trade_fund_details_tv_manager = (TextView) findViewById(R.id.trade_fund_details_tv_manager);
        //最新净值
        trade_fund_details_tv_nav = (TextView) findViewById(R.id.trade_fund_details_tv_nav);
        //基金经理RelativeLayout
        trade_fund_details_rl_manager = (RelativeLayout) findViewById(R.id.trade_fund_details_rl_manager);
        //基金信息RelativeLayout
        trade_fund_details_rl_info = (RelativeLayout) findViewById(R.id.trade_fund_details_rl_info);
        //走势布局Relativelayout
        trade_fund_details_rl_chart = (RelativeLayout) findViewById(R.id.trade_fund_details_rl_chart);
        trade_record_details_ll_income = (LinearLayout) findViewById(R.id.trade_record_details_ll_income);
        //---------------------走势布局 --------------------------------------
        trade_fund_details_graph_tv_half_year = (TextView) findViewById(R.id.trade_fund_details_graph_tv_half_year);
        trade_fund_details_graph_tv_month = (TextView) findViewById(R.id.trade_fund_details_graph_tv_month);
        trade_fund_details_graph_tv_quarter = (TextView) findViewById(R.id.trade_fund_details_graph_tv_quarter);
        trade_fund_details_graph_tv_year = (TextView) findViewById(R.id.trade_fund_details_graph_tv_year);
        trade_fund_details_graph_iv_half_year = (ImageView) findViewById(R.id.trade_fund_details_graph_iv_half_year);
        trade_fund_details_graph_iv_month = (ImageView) findViewById(R.id.trade_fund_details_graph_iv_month);
        trade_fund_details_graph_iv_quarter = (ImageView) findViewById(R.id.trade_fund_details_graph_iv_quarter);
        trade_fund_details_graph_iv_year = (ImageView) findViewById(R.id.trade_fund_details_graph_iv_year);
        trade_fund_details_tv_click_purchase = (TextView) findViewById(R.id.trade_fund_details_tv_click_purchase);
        mChart = (LineChart) findViewById(R.id.trade_fund_details_chart);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText(R.string.title_fund_archives);
        // getStringExtra returns null when the extra is absent, and that null is then passed to
        // both requests.
        code = getIntent().getStringExtra(DispatchUtils.PARAM_FUND_CODE);
        fundDetails(code);

        //走势布局的曲线走势图大小
        trade_fund_details_rl_chart.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * 0.618)));

        initChart();
        // This graph request runs alongside the details request, so it uses the code from the
        // intent rather than the one from the response.
        switchTime(1);
    }

    private void initChart() {
        //UI设置==============================================
        // no description text
        mChart.setDrawGridBackground(false);
        mChart.setDescription("");
        //当没有数据时显示的文字
        mChart.setNoDataTextDescription("暂时没有数据");
        // highlight开启
        mChart.setHighlightEnabled(true);
        // 触摸关闭
        mChart.setTouchEnabled(false);
        // 禁用拖动
        mChart.setDragEnabled(false);
        //禁用缩放
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);

        XAxis xAxis = mChart.getXAxis();
        //x坐标轴的位置在图表底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //禁用X轴网格线
        xAxis.setDrawGridLines(false);

        //X轴坐标间隔多少个点绘制
        xAxis.setSpaceBetweenLabels(1);

        xAxis.setAxisLineColor(Color.rgb(235, 235, 235));
        xAxis.setTextColor(Color.rgb(209, 208, 208));
        xAxis.setTextSize(8f);

        // 添加数值选中监听
        mChart.setOnChartValueSelectedListener(this);
        // 获取y轴左侧对象
        YAxis leftAxis = mChart.getAxisLeft();
        // The left axis gets no limit lines, so only the data and the dashed grid are drawn
        // against it.
        leftAxis.removeAllLimitLines();

        // 设置左侧Y轴的值显示格式
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                //保留两位小数
                DecimalFormat mFormat = new DecimalFormat("0.00％");
                //乘以100
                value = value * 100f;
                return mFormat.format(value);
            }
        });

        //设置坐标数量
        leftAxis.setLabelCount(10);

        // 是否从Y轴的0开始
        leftAxis.setStartAtZero(false);

        // 不只显示最小值和最大值
        leftAxis.setShowOnlyMinMax(false);

        leftAxis.setAxisLineWidth(0f);

        //网格虚线
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        leftAxis.setGridColor(Color.rgb(235, 235, 235));
        leftAxis.setAxisLineColor(Color.rgb(235, 235, 235));
        leftAxis.setTextColor(Color.rgb(209, 208, 208));

        YAxis rightAxis = mChart.getAxisRight();
        // Only the left axis shows labels; the right axis is turned off completely.
        rightAxis.setEnabled(false);

        Legend l = mChart.getLegend();
        //显示位置
        l.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        //形状
        l.setForm(Legend.LegendForm.LINE);
        // The legend is disabled, so the position and form set just above have no visible effect.
        l.setEnabled(false);
    }

    /**
     * Fetches one period of graph data for the current code; during must be one of the period
     * strings that switchTime passes. No loading dialog is used here, and onFinish is empty.
     */
    private void getGraph(String during){
        FundTradeService.fundDetailsGraph(code, null, during, new DefaultHttpResponseHandler<GetFundDetailsGraphBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundDetailsGraphBean result) {
                // When success is false nothing happens, and the chart keeps whatever it drew
                // before.
                if(result.success) {
                    FundDetailsGraphBean bean = result.data;
                    setGraph(bean);
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

                // Each message list in the map is shown as a separate message, with its lines
                // joined by newlines and the last newline cut off. For example, ["a","b"] builds
                // "a\nb\n" and shows "a\nb".
                if (error != null && !error.success) {
                    Map<String, ArrayList<String>> messages = error.messages;
                    for (Map.Entry<String,ArrayList<String>> entry : messages.entrySet()) {
                        ArrayList<String> messageList = entry.getValue();
                        if(messageList != null && messageList.size()>0) {
                            String text = "";
                            for (String message : messageList) {
                                text += message + "\n";
                            }
                            if(text.length()>0) {
                                showMessage(text.substring(0, text.length() - 1));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the whole chart from one response. Tracking is reset before anything else. A null
     * bean leaves the old data in place.
     */
    private void setGraph(FundDetailsGraphBean bean) {
        mChart.resetTracking();
        if (bean != null) {
            ArrayList<String> xlabels = new ArrayList<>();
            ArrayList<LineDataSet> mLineDataList = new ArrayList<>();
            GraphXaxisBean xaxis = bean.x_axis;
            if (xaxis != null) {
                String[] dots = xaxis.dots;
                if(dots != null) {
                    for (int i = 0; i < dots.length; i++) {
                        // Each x-axis dot is parsed as yyyy-MM-dd and shown as MM.dd to keep the
                        // short axis labels compact.
                        String date = DateUtil.format(DateUtil.format(dots[i], "yyyy-MM-dd"), "MM.dd");
                        xlabels.add(date);
                    }
                }
            }

            // Each y-axis series becomes one line. Series and labels are paired by index position.
            List<GraphYaxisBean> yaxis_list = bean.y_axis;
            if (yaxis_list != null && yaxis_list.size() > 0) {
                for (int i = 0; i < yaxis_list.size(); i++) {
                    ArrayList<Entry> yVals = new ArrayList<>();
                    GraphYaxisBean yaxisBean = yaxis_list.get(i);
                    Float[] dots = yaxisBean.dots;
                    // A null dot is skipped but still uses up its index j, so later points stay
                    // over their own date labels. For example, [1.2, null, 1.5] gives entries at x
                    // positions 0 and 2, leaving a gap at 1.
                    for (int j = 0; j < dots.length; j++) {
                        Float dot = dots[j];
                        if (dot != null) {
                            yVals.add(new Entry(dot, j));
                        }
                    }
                    LineDataSet dataSet = new LineDataSet(yVals, yaxisBean.name);
                    dataSet.setLineWidth(1f);
                    dataSet.setCircleSize(4f);
                    // The series color must be a string that Color.parseColor accepts, such as
                    // #RRGGBB; any other value makes it throw IllegalArgumentException, and the
                    // chart is not updated.
                    int color = Color.parseColor(yaxisBean.color);
                    dataSet.setColor(color);
                    dataSet.setCircleColor(color);

                    dataSet.setLineWidth(1f);
                    // This later call replaces the 4f circle size set above, so points are drawn
                    // at 0.5f with no hole.
                    dataSet.setCircleSize(0.5f);
                    dataSet.setDrawCircleHole(false);
                    //隐藏显示数值
                    dataSet.setValueTextSize(0f);

                    // The fill alpha of 65 is out of 255, which makes the area fill about a
                    // quarter opaque in the line's own color.
                    dataSet.setFillAlpha(65);
                    dataSet.setFillColor(color);
                    mLineDataList.add(dataSet);
                }
            }

            LineData mLineData = new LineData(xlabels,mLineDataList);
            // 设置数据
            mChart.setData(mLineData);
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
    public void onClick(View v) {
        // Every destination screen gets the same bundle. It carries trade_fund_code only once the
        // details have loaded; before that the bundle is empty.
        Bundle bundle = new Bundle();
        if (mFundTradeBean != null) {
            //产品代码
            bundle.putString("trade_fund_code", mFundTradeBean.code);
        }
        int id = v.getId();
        if (id == R.id.title_item_back) {
            //标题-返回
            Back();
        } else if (id == R.id.trade_fund_details_graph_tv_half_year) {
//                半年
            if(!isHalf) {
                switchTime(0);
            }
        } else if (id == R.id.trade_fund_details_graph_tv_month) {
//                月
            if(!isMonth) {
                switchTime(1);
            }
        } else if (id == R.id.trade_fund_details_graph_tv_quarter) {
//                季度
            if(!isQuarter) {
                switchTime(2);
            }
        } else if (id == R.id.trade_fund_details_graph_tv_year) {
//                年
            if(!isYear) {
                switchTime(3);
            }
        } else if (id == R.id.trade_fund_details_rl_manager) {
//                基金经理
            event("per_manager");
            toIntent(TradeFundManagerActivity.class, bundle);
        } else if (id == R.id.trade_record_details_ll_income) {
//                收益详情
            toIntent(MoneyFundIncomeActivity.class, bundle);
        } else if (id == R.id.trade_fund_details_rl_info) {
//                基金信息
            toIntent(TradeFundInfoActivity.class, bundle);
        } else if (id == R.id.trade_fund_details_tv_click_purchase) {
//                点击购买

            if (FundApplication.isLogin()) {
                getAccountMe();
            } else {
                PersonUtil.reTradeLogin();
                msg = "未登录";
            }

            // msg is assigned only in the not-logged-in and not-opened branches. When the account
            // is open, the value tracked here is whatever msg held before this tap, which may be
            // null.
            if (mFundTradeBean != null) {
                SensorsAPIWrapper.fundApply(mFundTradeBean.nickname, mFundTradeBean.code, false, msg);
            }
        }
        // The click is reported to the analytics auto-track helper after every branch has run,
        // including back.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Carries the reason a purchase tap did not proceed from getAccountMe or onClick into the
     * fundApply tracking call.
     */
    String msg;
    private void showDialog() {
        // Tells the user no fund account is open yet. Both button callbacks have empty bodies.
        DialogUtils.OnTradeTwoButtonTwoMsgDialog(this, "尚未开通基金账户", "无法使用基金钱包", "取消", "立即开户", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                // 取消
            }

            @Override
            public void onRightButtonClick() {
                // 立即开户
            }
        }).show();
    }

    //基金交易相关接口
    private void fundDetails(String code){
        // The loading dialog is shown before the request and hidden in onFinish, so it closes on
        // both success and failure.
        showLoading();
        FundTradeService.fundDetails(code, new DefaultHttpResponseHandler<GetFundTeadeDetailBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundTeadeDetailBean result) {
                if(result.success) {
            // The bean is kept in a field because later clicks and the purchase flow read it long
            // after this callback has returned.
            mFundTradeBean = result.data;
                    setData(mFundTradeBean);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

                if (error != null && !error.success) {
                    Map<String, ArrayList<String>> messages = error.messages;
                    for (Map.Entry<String,ArrayList<String>> entry : messages.entrySet()) {
                        ArrayList<String> messageList = entry.getValue();
                        if(messageList != null && messageList.size()>0) {
                            String text = "";
                            for (String message : messageList) {
                                text += message + "\n";
                            }
                            if(text.length()>0) {
                                showMessage(text.substring(0, text.length() - 1));
                            }
                        }
                    }
                }
            }
        });
    }

    private void setData(FundTradeBean fundTradeBean) {
        if (fundTradeBean != null) {
            // The response's code replaces the intent value, so later graph requests and tracking
            // use the server's code.
            code = fundTradeBean.code;
            // The title reads as nickname(code), and the same pair is sent as a FundView tracking
            // event.
            String title = fundTradeBean.nickname + "(" + fundTradeBean.code + ")";
            SensorsAPIWrapper.track("FundView","code",code,"name",fundTradeBean.nickname);
            trade_fund_details_tv_name.setText(title);
            trade_fund_details_tv_type.setText(fundTradeBean.cat_name);
            trade_fund_details_tv_ranking.setText(fundTradeBean.rank_1_year);

            List<FundDetalisManagerBean> managers = fundTradeBean.managers;
            if (managers != null && managers.size() > 0) {
                StringBuffer managerStr = new StringBuffer();
                // At most the first two managers are listed, joined by a comma. For example, [A,
                // B, C] shows "A,B", and a single manager shows just its name.
                for (int i = 0; i < managers.size(); i++) {
                    if (i == 2) {
                        break;
                    }
                    FundDetalisManagerBean managerBean = managers.get(i);
                    if (i == 1) {
                        managerStr.append(",");
                    }
                    managerStr.append(managerBean.name);
                }
                trade_fund_details_tv_manager.setText(managerStr.toString());
            }
            StringUtils.setYieldStr(this, fundTradeBean.apr_7day, trade_fund_details_daily_limit, true);
            trade_fund_details_tv_profit_year.setText(NumberUtil.strNumberFormat(fundTradeBean.yield_10k,4));
            // The latest-NAV field always shows the fixed text 0.00%, whatever the response
            // contains.
            trade_fund_details_tv_nav.setText("0.00%");

            // The purchase button appears only while is_onsell is true; otherwise it is removed
            // from layout with GONE.
            if (fundTradeBean.is_onsell) {
                trade_fund_details_tv_click_purchase.setVisibility(View.VISIBLE);
            } else {
                trade_fund_details_tv_click_purchase.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 走势切换页面
     */
    private void switchTime(int choice) {
        // All tabs are reset first, then only the chosen one is highlighted and flagged. A choice
        // outside 0 to 3 leaves every tab reset and sends no request.
        setDefault();
        int color = getResources().getColor(R.color.color_da5162);
        switch (choice) {

           //半年
            case 0:
                trade_fund_details_graph_tv_half_year.setTextColor(color);
                trade_fund_details_graph_iv_half_year.setImageResource(R.drawable.color_da5162);
                isHalf = true;
                // Each tab maps to one period string for the graph request: half year, one month,
                // three months, or one year.
                getGraph("DURING_HALF_YEAR");
                break;
            case 1:
//                月
                trade_fund_details_graph_tv_month.setTextColor(color);
                trade_fund_details_graph_iv_month.setImageResource(R.drawable.color_da5162);
                isMonth = true;
                getGraph("DURING_MONTH");
                break;
            case 2:
//                季度
                trade_fund_details_graph_tv_quarter.setTextColor(color);
                trade_fund_details_graph_iv_quarter.setImageResource(R.drawable.color_da5162);
                isQuarter = true;
                getGraph("DURING_3_MONTH");
                break;
            case 3:
//                年
                trade_fund_details_graph_tv_year
                        .setTextColor(color);
                trade_fund_details_graph_iv_year.setImageResource(R.drawable.color_da5162);
                isYear = true;
                getGraph("DURING_YEAR");
                break;
        }
    }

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
        // Clearing the bitmap removes the underline indicator that switchTime set on the
        // previously selected tab.
        trade_fund_details_graph_iv_half_year
                .setImageBitmap(null);
        trade_fund_details_graph_iv_quarter
                .setImageBitmap(null);
        trade_fund_details_graph_iv_month
                .setImageBitmap(null);
        trade_fund_details_graph_iv_year
                .setImageBitmap(null);
    }

    /**
     * The chart's value-selection callbacks are implemented with empty bodies, so selecting a
     * point triggers nothing.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    public void showLoading() {

        // One dialog instance is reused for the life of the activity. It is shown only when not
        // already added and the activity is not finishing, which avoids adding the same fragment
        // twice.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }

        if (!fragment.isAdded()) {
            if (!isFinishing()) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragment.show(fragmentManager, "TradeFundDetailsloading");
            }
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            // Dismissing while allowing state loss avoids the exception a normal dismiss throws
            // after the activity's state has been saved.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is closed when the screen is left. It is not shown again on return, even if
        // the request is still running.
        dismissLoading();
    }

    //=========已开户则打开购买页，否则提示开户=========
    private void getAccountMe() {
        // When an account is open, the fund's purchase URL is opened only if it is non-empty. When
        // no account is open, msg is set and the account prompt is shown.
        if (AccountService.getOpenAccount()) {
            String url = mFundTradeBean != null ? mFundTradeBean.buy_h5_url : null;
            if (url != null && url.length() > 0) {
                DispatchUtils.open(MoneyFundDetailsActivity.this, url, false, false);
            }

        } else {
            msg = "未开户";
            showDialog();
        }
    }

    @Override
    protected String getPageTitle() {
        return "货基档案页";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Attaches the current fund code as product_code, which is null until the intent or the
        // response supplies a code.
        return SensorsAPIWrapper.getJSONObject("product_code",code);
    }
}
