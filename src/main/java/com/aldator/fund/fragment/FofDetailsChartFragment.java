/*
 * Shows a fund's performance as a line chart over a period the user picks from five tabs, with the
 * date labels and an explanatory list below the chart. create stores the product code and a
 * loss-chart flag as arguments, and setUpView reads them back. setUpView then calls initChart,
 * which styles the chart and ends by selecting the three-year tab. Each tab change goes through
 * switchTime: setDefault resets every tab, then one tab is highlighted and getGraph requests that
 * period from the normal or the loss endpoint. A successful response is passed to setGraph, which
 * rebuilds the x labels, the line data sets and the left axis range; the five selection flags are
 * the state shared between the click handler and switchTime.
 */
package com.aldator.fund.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.aldator.fund.adapter.TradeFundDetailsCharAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundDetailsGraphBean;
import com.aldator.fund.domain.network.GetFundDetailsGraphBean;
import com.aldator.fund.domain.network.GraphXaxisBean;
import com.aldator.fund.domain.network.GraphYaxisBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FOFService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.view.HorizontalListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  fof 详情-图表
 */
public class FofDetailsChartFragment extends BaseFragment implements OnChartValueSelectedListener, View.OnClickListener {

    /**
     * Argument key for the loss-chart flag; create writes it and setUpView reads it back with a
     * default of false.
     */
    private static final String ISLOSSCHART = "ISLOSSCHART";

    /**
     * Both are assigned in onActivityCreated before super is called, and findViewId reads view, so
     * view lookups only work after that point.
     */
    private FragmentActivity activity;
    private View view;

    /** 图表相关的参数 */
    private String code;//code 详情的code
    /**
     * Decides which service endpoint getGraph calls for every period.
     */
    private boolean isLossChart;//是否折损图表

    private TextView mWeekTv, mMonth6Tv, mMonthTv, mQuarterTv, mYearTv;//按钮
    /**
     * Date labels under the chart, filled by setGraph with the first, middle and last x dot.
     */
    private TextView mX01Tv, mX02Tv, mX03Tv;//x轴的值
    private LineChart mChart;//图表
    private RelativeLayout mChartRl;
    private HorizontalListView mListView;

    /**
     * After any switchTime call with a known type exactly one flag is true; onClick checks it so
     * tapping the tab already selected sends no new request.
     */
    private boolean isWeek = false, isMonth = false, isMonth6 = false, isQuarter = false, isYear = false;//是否被选中


    /**
     * Factory that packs the product code and loss flag into the arguments bundle the fragment
     * reads in setUpView.
     */
    public static FofDetailsChartFragment create(String code,boolean isLossChart) {
        FofDetailsChartFragment fragment = new FofDetailsChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DispatchUtils.PARAM_PRODUCT_CODE, code);
        bundle.putBoolean(ISLOSSCHART,isLossChart);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fof_details_chart, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        this.activity = getActivity();
        this.view = getView();

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        mListView = (HorizontalListView) view.findViewById(R.id.ffd_chart_h_listview);
        mChartRl = (RelativeLayout) view.findViewById(R.id.ffd_rl_chart);
        mChart = (LineChart) view.findViewById(R.id.ffd_linechart);

        mWeekTv = (TextView) view.findViewById(R.id.ffd_graph_tv_week);
        mMonth6Tv = (TextView) view.findViewById(R.id.ffd_graph_tv_6_month);
        mMonthTv = (TextView) view.findViewById(R.id.ffd_graph_tv_month);
        mQuarterTv = (TextView) view.findViewById(R.id.ffd_graph_tv_quarter);
        mYearTv = (TextView) view.findViewById(R.id.ffd_graph_tv_year);

        mX01Tv = (TextView) view.findViewById(R.id.ffd_linechart_x_01);//图表的x轴1
        mX02Tv = (TextView) view.findViewById(R.id.ffd_linechart_x_02);//----2
        mX03Tv = (TextView) view.findViewById(R.id.ffd_linechart_x_03);//----3
    }

    @Override
    protected void setUpView() {

        // Gives the chart container a 16:9 shape from the width value; with integer math a width
        // of 1080 gives a height of 1080*9/16 = 607.
        mChartRl.setLayoutParams(new LinearLayout.LayoutParams(width, width * 9 / 16));

        // Expects the bundle built by create; the code must be read before initChart, because
        // initChart ends by requesting data for that code.
        Bundle args = getArguments();
        code = args.getString(DispatchUtils.PARAM_PRODUCT_CODE);
        isLossChart = args.getBoolean(ISLOSSCHART,false);
        initChart();
    }

    @Override
    protected void setListener() {
        mWeekTv.setOnClickListener(this);
        mMonthTv.setOnClickListener(this);
        mMonth6Tv.setOnClickListener(this);
        mQuarterTv.setOnClickListener(this);
        mYearTv.setOnClickListener(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // The tab ids do not match the periods they request: the week tab asks for one month,
        // month for three months, quarter for one year and year for three years.
        switch (v.getId()){
            case R.id.ffd_graph_tv_week://一个月
            if(!isWeek)switchTime(0);
            break;
            case R.id.ffd_graph_tv_month: //三个月
            if(!isMonth)switchTime(1);
            break;
            case R.id.ffd_graph_tv_6_month: //6个月
            if(!isMonth6)switchTime(2);
            break;
            case R.id.ffd_graph_tv_quarter: //一年
            if(!isQuarter)switchTime(3);
            break;
            case R.id.ffd_graph_tv_year: //三年
            if(!isYear)switchTime(4);
            break;
        }
        // Reports the click to the analytics SDK after the tab has been handled, including clicks
        // on a tab that was already selected.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }


    /**
     * 切换时间(上方时间Tab切换)
     */
    private void switchTime(int type) {
        // Clears every flag and tab style first, so only the tab chosen below ends up highlighted
        // and flagged.
        setDefault();

        int selectColor = getResources().getColor(R.color.color_da5162);

        // Each case highlights one tab, sets its flag and requests the matching period string; a
        // type outside 0 to 4 leaves all tabs unselected and sends no request.
        switch (type) {
            case 0: //一个月
                mWeekTv.setTextColor(selectColor);
                mWeekTv.setBackgroundResource(R.drawable.chart_during_press);
                isWeek = true;
                getGraph("DURING_MONTH");
                break;
            case 1: //三个月
                mMonthTv.setTextColor(selectColor);
                mMonthTv.setBackgroundResource(R.drawable.chart_during_press);
                isMonth = true;
                getGraph("DURING_3_MONTH");
                break;

            case 2: //6个月
                mMonth6Tv.setTextColor(selectColor);
                mMonth6Tv.setBackgroundResource(R.drawable.chart_during_press);
                isMonth6 = true;
                getGraph("DURING_HALF_YEAR");
                break;
            case 3: //一年
                mQuarterTv.setTextColor(selectColor);
                mQuarterTv.setBackgroundResource(R.drawable.chart_during_press);
                isQuarter = true;
                getGraph("DURING_YEAR");
                break;
            case 4: //三年
                mYearTv.setTextColor(selectColor);
                mYearTv.setBackgroundResource(R.drawable.chart_during_press);
                isYear = true;
                getGraph("DURING_3_YEAR");
                break;
        }

    }


    /**
     * 恢复按钮默认的样式
     */
    private void setDefault() {
        // Unselects every tab, both the flags onClick checks and the text colour and background.
        isWeek = false;
        isMonth = false;
        isMonth6 = false;
        isQuarter = false;
        isYear = false;

        int normalColor = getResources().getColor(R.color.color_4a4a4a);
        mWeekTv.setTextColor(normalColor);
        mMonth6Tv.setTextColor(normalColor);
        mMonthTv.setTextColor(normalColor);
        mQuarterTv.setTextColor(normalColor);
        mYearTv.setTextColor(normalColor);

        mWeekTv.setBackgroundResource(R.drawable.chart_during_normal);
        mQuarterTv.setBackgroundResource(R.drawable.chart_during_normal);
        mMonthTv.setBackgroundResource(R.drawable.chart_during_normal);
        mMonth6Tv.setBackgroundResource(R.drawable.chart_during_normal);
        mYearTv.setBackgroundResource(R.drawable.chart_during_normal);
    }



    /**
     * 初始化图表样式
     */
    private void initChart() {
        mChart.setDrawGridBackground(false);
        mChart.setDescription("");
        mChart.setNoDataTextDescription("");
        mChart.setNoDataText("");
        mChart.setHighlightEnabled(true);
        // The chart is display only: touch, drag, scaling and pinch zoom are all turned off.
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);

        //X轴
        XAxis xAxis = mChart.getXAxis();
        //设置显示的位置(默认x轴显示在上面, 改成底部)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置表格线不显示
        xAxis.setDrawGridLines(false);
        //设置X轴刻度的单位(第二个参数为数使得每隔几个显示一个日期)
        xAxis.setSpaceBetweenLabels(1);
        //设置X轴线的颜色
        xAxis.setAxisLineColor(Color.rgb(235, 235, 235));
        //设置X轴颜色
        xAxis.setTextColor(Color.rgb(255, 255, 255));
        //设置字体大小
        xAxis.setTextSize(8);

        mChart.setOnChartValueSelectedListener(this);

        YAxis yAxis1 = mChart.getAxisLeft();
        yAxis1.removeAllLimitLines();
        // The ％ in the pattern is not the ASCII percent sign, so DecimalFormat prints it as plain
        // text and does not scale; the value is multiplied by 100 by hand, so 0.0523 is shown as
        // 5.23％.
        yAxis1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                DecimalFormat format = new DecimalFormat("0.00％");
                return format.format(v*100);
            }
        });
        // Five labels, and the axis is not forced to start at zero, so the padded range set in
        // setGraph decides what is visible.
        yAxis1.setLabelCount(5);
        yAxis1.setStartAtZero(false);
        yAxis1.setShowOnlyMinMax(false);
        yAxis1.setAxisLineWidth(0);
        yAxis1.enableGridDashedLine(10, 10, 0);
        yAxis1.setGridColor(Color.rgb(235, 235, 235));
        yAxis1.setAxisLineColor(Color.rgb(235, 235, 235));
        yAxis1.setTextColor(Color.rgb(209, 208, 208));

        mChart.getAxisRight().setEnabled(false);

        Legend l = mChart.getLegend();
        l.setEnabled(false);

        // Selects the three-year tab and triggers the first request; this comes after the styling
        // because setGraph later changes the same left axis.
        switchTime(4);
    }



    /**
     *  获取对应的折线图数据信息
     */
    private void getGraph(String during) {
        // The loss flag picks the loss_graph endpoint; both branches handle the response in the
        // same way.
        if(isLossChart){
            FOFService.loss_graph(code,during, new DefaultHttpResponseHandler<GetFundDetailsGraphBean>() {
                @Override
                public void onSuccess(int code, GetFundDetailsGraphBean response) {
                    // The chart is only redrawn when the body reports success; otherwise the
                    // previous chart stays on screen.
                    if(response.success){
                        FundDetailsGraphBean data = response.data;
                        setGraph(data);
                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo error) {
                    // For each key in the error messages, its non-empty list is joined with
                    // newlines and the trailing newline is dropped, so ["a","b"] is shown as
                    // "a\nb"; one message is shown per key.
                    if (error != null && !error.success) {
                        for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                            if (entry.getValue() != null && entry.getValue().size() > 0) {
                                String allMessage = "";
                                for (String value : entry.getValue()) {
                                    allMessage += value + "\n";
                                }
                                if (allMessage.length() > 0)
                                    showMessage(allMessage.substring(0, allMessage.length() - 1));
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }else{
            // Normal performance endpoint; its success and failure handling is the same as in the
            // loss branch.
            FOFService.graph(code,during, new DefaultHttpResponseHandler<GetFundDetailsGraphBean>() {
                @Override
                public void onSuccess(int code, GetFundDetailsGraphBean response) {
                    if(response.success){
                        FundDetailsGraphBean data = response.data;
                        setGraph(data);
                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo error) {
                    if (error != null && !error.success) {
                        for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                            if (entry.getValue() != null && entry.getValue().size() > 0) {
                                String allMessage = "";
                                for (String value : entry.getValue()) {
                                    allMessage += value + "\n";
                                }
                                if (allMessage.length() > 0)
                                    showMessage(allMessage.substring(0, allMessage.length() - 1));
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }

    }


    /**
     *  设置图表相关的值
     */
    private void setGraph(FundDetailsGraphBean data) {
        // A null response body leaves the existing chart data in place.
        mChart.resetTracking();
        //添加 x轴的数据
        if(data != null){
            // Both lists start empty, so with no x dots or no y series the chart is still
            // replaced, but with fewer labels or no lines.
            ArrayList<String> xVals = new ArrayList<>();
            ArrayList<LineDataSet> dataSets = new ArrayList<>();

            GraphXaxisBean x_axis = data.x_axis;//x轴的坐标点
            if(x_axis != null){
                String[] dots = x_axis.dots;
                if(dots != null && dots.length > 0){
                    for (int i = 0; i < dots.length; i++) {
                        // Each ISO 8601 dot becomes a month.day label, and its index is the x
                        // position that the y entries refer to.
                        xVals.add(DateUtil.getYMDForISO8601(dots[i],"MM.dd"));
                    }
                    // If the first and last dots fall in the same year, the three labels leave out
                    // the year. The middle label uses index (length-1)/2, so 7 dots give index 3
                    // and 6 dots give index 2.
                    String yFirst = DateUtil.getYMDForISO8601(dots[0],"yyyy");
                    String yLast = DateUtil.getYMDForISO8601(dots[dots.length - 1],"yyyy");
                    if(yFirst.equals(yLast)){
                        mX01Tv.setText(DateUtil.getYMDForISO8601(dots[0],"MM.dd"));
                        mX02Tv.setText(DateUtil.getYMDForISO8601(dots[(dots.length - 1) / 2],"MM.dd"));
                        mX03Tv.setText(DateUtil.getYMDForISO8601(dots[dots.length - 1],"MM.dd"));
                    }else{
                        mX01Tv.setText(DateUtil.getYMDForISO8601(dots[0],"yyyy.MM.dd"));
                        mX02Tv.setText(DateUtil.getYMDForISO8601(dots[(dots.length - 1) / 2],"yyyy.MM.dd"));
                        mX03Tv.setText(DateUtil.getYMDForISO8601(dots[dots.length - 1],"yyyy.MM.dd"));
                    }
                }
            }

            //添加y轴的详情数据(对应的几条线)
            List<GraphYaxisBean> y_axis = data.y_axis;
            // With no series, the legend list and the axis range are left as they were.
            if(y_axis != null && y_axis.size() > 0){
                //折线图底部的说明相关的Listview
                TradeFundDetailsCharAdapter adapter = new TradeFundDetailsCharAdapter(activity,y_axis,data.legend);
                mListView.setAdapter(adapter);


                //折线的样式,数值等相关
                float min = 0 , max = 0;
                for (int i = 0; i < y_axis.size(); i++) {
                    ArrayList<Entry> yVals = new ArrayList<>();
                    GraphYaxisBean yaxisBean = y_axis.get(i);
                    // The y values of one series, matched to the x dots by index.
                    Float[] min_dots = yaxisBean.dots;

                    for (int j = 0; j < min_dots.length; j++) {
                        Float dot = min_dots[j];
                        // A null value is skipped but j still advances, so later points stay lined
                        // up with their dates and the line simply has no point there.
                        if(dot != null) yVals.add(new Entry(dot,j));
                    }

                    LineDataSet set = new LineDataSet(yVals, yaxisBean.name);
                    set.setLineWidth(1f);
                    set.setCircleSize(4f);

                    // The series colour must be a string Color.parseColor accepts, such as
                    // #RRGGBB; otherwise it throws.
                    int line_color = Color.parseColor(yaxisBean.color);
                    set.setColor(line_color);
                    set.setCircleColor(line_color);
                    set.setLineWidth(1f);
                    set.setCircleSize(0.5f);

                    set.setDrawCircleHole(false);
                    // A text size of 0 stops point values from being drawn on the line.
                    set.setValueTextSize(0f);
                    set.setFillAlpha(65);
                    set.setFillColor(line_color);
                    dataSets.add(set);


                    // The range takes in only series that report both min and max. If the first
                    // series lacks them, min and max start from 0, so 0 stays inside the range.
                    if(yaxisBean.min != null && yaxisBean.max != null){
                        if(i==0){
                            min = yaxisBean.min;
                            max = yaxisBean.max;
                        }
                        if(min > yaxisBean.min){
                            min = yaxisBean.min;
                        }
                        if(max < yaxisBean.max){
                            max = yaxisBean.max;
                        }

                    }
                }

                //数据的大小区间,给个合适的显示区域
                float temp;
                // The axis is padded by a tenth of the data range on each side. For example, min
                // -0.02 and max 0.08 give temp 0.1 and an axis from -0.03 to 0.09. When min equals
                // max, for example 0.05, the padding comes from the value itself, giving 0.045 to
                // 0.055.
                if(max == min){
                    temp = Math.abs(max);
                }else{
                    temp = max - min;
                }
                YAxis yAxis1 = mChart.getAxisLeft();
                yAxis1.setAxisMaxValue(max + temp/10);
                yAxis1.setAxisMinValue(max == min ? min - Math.abs(min)/10 : min - temp/10);
            }

            // The x labels and data sets are joined by index, because each Entry stores its
            // position j in xVals.
            LineData lineData = new LineData(xVals, dataSets);
            mChart.setData(lineData);
            mChart.invalidate();
        }
    }


    /**
     * Selecting a point does nothing, and with touch turned off in initChart the chart does not
     * deliver selections from user gestures.
     */
    @Override
    public void onValueSelected(Entry entry, int i, Highlight highlight) {

    }

    @Override
    public void onNothingSelected() {

    }
}
