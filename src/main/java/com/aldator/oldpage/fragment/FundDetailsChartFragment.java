/*
 * Shows a fund's performance chart and its recent net asset value rows inside a fragment created
 * with a product code. setUpView sizes the chart, requests the NAV list once and selects the
 * one-month range. Each range tap goes through switchTime, which resets all five tabs with
 * setDefault, highlights one, sets its flag and calls getGraph. A successful graph response
 * reaches setGraph, which fills the two legend values and names, computes the y range and hands
 * the axis data to FundLineChartView. The five boolean flags are the shared state recording which
 * range is on screen.
 */
package com.aldator.oldpage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.activity.TradeFundNAVActivity;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.FundDetailsGraphBean;
import com.aldator.oldpage.domain.GetFundDetailsGraphBean;
import com.aldator.oldpage.domain.GetNAVBean;
import com.aldator.oldpage.domain.GraphXaxisBean;
import com.aldator.oldpage.domain.GraphYaxisBean;
import com.aldator.oldpage.domain.NAVBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.FundService;
import com.aldator.oldpage.service.FundTradeService;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.view.FundLineChartView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own click listener; setListener registers it on the five range tabs and on
 * the NAV row.
 */
public class FundDetailsChartFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private FragmentActivity activity;
    private TextView mMonth1Tv;
    /**
     * After switchTime runs exactly one of these five flags is true, because setDefault clears
     * them all first; onClick reads them to skip a request for the range already shown.
     */
    private boolean isMonth3 = false;
    private boolean isMonth = false;
    private boolean isMonth6 = false;
    private boolean isYear1 = false;
    private boolean isYear3 = false;
    private String code;
    private TextView mMonth3Tv;
    private TextView mMonth6Tv;
    private TextView mYear1Tv;
    private TextView mYear3Tv;
    private LinearLayout mNavItemLl;
    private LinearLayout mNavListLl;
    private RelativeLayout mChartItem;
    private FundLineChartView mFundLineChartView;//基金折线图

    //钱包和支付宝的比较值，以及钱包和支付宝的收益率的名字
    private TextView mWalletValueTv;
    private TextView mWalletNameTv;
    private TextView mAlipayValueTv;
    private TextView mAlipayNameTv;


    /**
     * Puts the product code in the arguments bundle so setUpView can read it back, including after
     * the system recreates the fragment.
     */
    public static FundDetailsChartFragment create(String productCode) {
        FundDetailsChartFragment fundDetailsChartFragment = new FundDetailsChartFragment();
        Bundle arguments = new Bundle();
        arguments.putString(DispatchUtils.PARAM_PRODUCT_CODE, productCode);
        fundDetailsChartFragment.setArguments(arguments);
        return fundDetailsChartFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the container are not applied to the root
        // view.
        return inflater.inflate(R.layout.fragment_fund_details_chart_nav, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Both fields are assigned before the super call, so code run from inside that call can
        // already use them.
        activity = getActivity();
        view = getView();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        mMonth1Tv = (TextView) view.findViewById(R.id.fund_graph_tv_1_month);
        mMonth3Tv = (TextView) view.findViewById(R.id.fund_graph_tv_3_month);
        mMonth6Tv = (TextView) view.findViewById(R.id.fund_graph_tv_6_month);
        mYear1Tv = (TextView) view.findViewById(R.id.fund_graph_tv_1_year);
        mYear3Tv = (TextView) view.findViewById(R.id.fund_graph_tv_3_year);
        mNavItemLl = (LinearLayout) view.findViewById(R.id.trade_fund_details_ll_nav);
        mNavListLl = (LinearLayout) view.findViewById(R.id.trade_fund_details_ll_nav_list);

        mChartItem = (RelativeLayout) view.findViewById(R.id.fund_details_rl_chart);
        mFundLineChartView = (FundLineChartView) view.findViewById(R.id.fundlinechartview);

        mWalletValueTv = (TextView) view.findViewById(R.id.wallet_tv_value);
        mWalletNameTv = (TextView) view.findViewById(R.id.wallet_tv_name);
        mAlipayValueTv = (TextView) view.findViewById(R.id.alipay_tv_value);
        mAlipayNameTv = (TextView) view.findViewById(R.id.alipay_tv_name);

    }

    @Override
    protected void setUpView() {
        // A missing bundle or missing code leaves code null, and then nothing is loaded, sized or
        // highlighted.
        Bundle arguments = getArguments();
        if (arguments != null) {
            code = arguments.getString(DispatchUtils.PARAM_PRODUCT_CODE);
        }

        if (code != null) {
            // The height is 9/16 of the inherited width using integer division, so a width of 1080
            // gives 9720 / 16 = 607.
            mChartItem.setLayoutParams(new LinearLayout.LayoutParams(width,width * 9 / 16));

            // The NAV list is fetched once here, while the chart request comes from switchTime(0),
            // which also marks the one-month tab as selected.
            getDatasByPage(code);
            switchTime(0);
        }
    }

    @Override
    protected void setListener() {
        mMonth1Tv.setOnClickListener(this);
        mMonth3Tv.setOnClickListener(this);
        mMonth6Tv.setOnClickListener(this);
        mYear1Tv.setOnClickListener(this);
        mYear3Tv.setOnClickListener(this);
        mNavItemLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Range tabs call switchTime only when their flag is false, so tapping the tab that is
        // already selected sends no new request.
        int id = v.getId();
        if (id == R.id.fund_graph_tv_1_month) {// 1月
            if (!isMonth) {
                switchTime(0);
            }
        } else if (id == R.id.fund_graph_tv_3_month) {// 3月
            if (!isMonth3) {
                switchTime(1);
            }
        } else if (id == R.id.fund_graph_tv_6_month) {//6月
            if (!isMonth6) {
                switchTime(2);
            }
        } else if (id == R.id.fund_graph_tv_1_year) {//1年
            if (!isYear1) {
                switchTime(3);
            }
        } else if (id == R.id.fund_graph_tv_3_year) {//3年
            if (!isYear3) {
                switchTime(4);
            }
        } else if (id == R.id.trade_fund_details_ll_nav) {
            Bundle bundle = new Bundle();
            bundle.putString(DispatchUtils.PARAM_FUND_CODE, code);//code
            toIntent(TradeFundNAVActivity.class, bundle);
        }
        // Reported for every click, including taps on the already selected tab that do nothing
        // else.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Index 0 to 4 maps to the five ranges from one month to three years; any other index leaves
     * every tab reset and sends no request.
     */
    private void switchTime(int index) {
        setDefault();
        int color_da5162 = getResources().getColor(R.color.color_da5162);
        switch (index){
            case 0:// 1月
                mMonth1Tv.setTextColor(color_da5162);
                mMonth1Tv.setBackgroundResource(R.drawable.chart_during_press);
                isMonth = true;
                getGraph("DURING_MONTH");
                break;
            case 1:// 3月
                mMonth3Tv.setTextColor(color_da5162);
                mMonth3Tv.setBackgroundResource(R.drawable.chart_during_press);
                isMonth3 = true;
                getGraph("DURING_3_MONTH");
                break;
            case 2://6月
                mMonth6Tv.setTextColor(color_da5162);
                mMonth6Tv.setBackgroundResource(R.drawable.chart_during_press);
                isMonth6 = true;
                getGraph("DURING_HALF_YEAR");
                break;
            case 3://1年
                mYear1Tv.setTextColor(color_da5162);
                mYear1Tv.setBackgroundResource(R.drawable.chart_during_press);
                isYear1 = true;
                getGraph("DURING_YEAR");
                break;
            case 4://3年
                mYear3Tv.setTextColor(color_da5162);
                mYear3Tv.setBackgroundResource(R.drawable.chart_during_press);
                isYear3 = true;
                getGraph("DURING_3_YEAR");
                break;
        }
    }

    /**
     * Puts every tab back to the normal colour and background and clears all flags; it is only
     * called from switchTime, which then restyles the chosen tab.
     */
    private void setDefault() {
        isMonth3 = false;
        isMonth = false;
        isMonth6 = false;
        isYear1 = false;
        isYear3 = false;
        int color_4a4a4a = getResources().getColor(R.color.color_4a4a4a);
        mMonth1Tv.setTextColor(color_4a4a4a);
        mMonth3Tv.setTextColor(color_4a4a4a);
        mMonth6Tv.setTextColor(color_4a4a4a);
        mYear1Tv.setTextColor(color_4a4a4a);
        mYear3Tv.setTextColor(color_4a4a4a);
        mMonth1Tv.setBackgroundResource(R.drawable.chart_during_normal);
        mYear1Tv.setBackgroundResource(R.drawable.chart_during_normal);
        mMonth3Tv.setBackgroundResource(R.drawable.chart_during_normal);
        mMonth6Tv.setBackgroundResource(R.drawable.chart_during_normal);
        mYear3Tv.setBackgroundResource(R.drawable.chart_during_normal);
    }

    //向服务器发起请求，获取到GetFundDetailsGraphBean
    private void getGraph(String duringType) {
        // The second argument is passed as null, and the chart is redrawn only when the response
        // body reports success; otherwise the previous chart stays.
        FundTradeService.fundDetailsGraph(code, null, duringType, new DefaultHttpResponseHandler<GetFundDetailsGraphBean>() {
            @Override
            public void onSuccess(int code, GetFundDetailsGraphBean bean) {
                if (bean.success) { //数据获取成功
                    FundDetailsGraphBean data = bean.data;
                    setGraph(data); //更新界面
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                // Each map entry that has messages produces its own showMessage call: items "a"
                // and "b" are joined to "a\nb\n" and shown as "a\nb" once the trailing newline is
                // cut.
                if (errorInfo != null && !errorInfo.success) {
                    for (Map.Entry<String, ArrayList<String>> entry : errorInfo.messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String msg = "";
                            for (String item : entry.getValue()) {
                                msg += item + "\n";
                            }
                            if (msg.length() > 0) {
                                showMessage(msg.substring(0, msg.length() - 1));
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

    //更新钱包和支付宝的收益率的折线图
    private void setGraph(FundDetailsGraphBean data) {
        // A null data object leaves the whole chart area, legend texts and names as they were.
        if (data != null) {
            List<Double> graphLegends = data.legend;


            // Legend index 0 is the wallet rate and index 1 the Alipay rate, both fractions scaled
            // to percent, so 0.0345 shows as 3.45%. A null entry shows "- -", and a list with
            // fewer than two items leaves both texts unchanged.
            if(graphLegends!=null && graphLegends.size()>1){ //设置钱包和支付宝的收益率
                Double wallet_data = graphLegends.get(0);
                Double alipay_data = graphLegends.get(1);
                if (wallet_data != null) wallet_data *= 100;
                if (alipay_data != null) alipay_data *= 100;
                mWalletValueTv.setText((wallet_data != null ? NumberUtil.strNumberFormat(wallet_data, 2) + "%" : "- -"));
                mAlipayValueTv.setText((alipay_data != null ? NumberUtil.strNumberFormat(alipay_data, 2) + "%" : "- -"));
            }

            //意思是x轴横坐标坐标的详细信息
            GraphXaxisBean x_Axis = data.x_axis;
            //里面有两个图缩略的名称以及名称下面对应坐标的详细信息
            List<GraphYaxisBean> y_Axis = data.y_axis;

            List<String> xAxis = new ArrayList<>();//X轴的坐标轴 日期X轴
            // Each ISO 8601 string becomes one yyyy.MM.dd label, in the order the server sent the
            // dots.
            if (x_Axis != null && x_Axis.dots != null && x_Axis.dots.length > 0) {//x轴的字符串数组Array
                String[] x_axis_dots = x_Axis.dots;
                for (int i = 0; i < x_axis_dots.length; i++) {
                    xAxis.add(DateUtil.getYMDForISO8601(x_axis_dots[i], "yyyy.MM.dd"));
                }
            }

            List<Float> value1List = new ArrayList<>(); //钱包的值
            List<Float> value2List = new ArrayList<>(); //支付宝的值

            // Both bounds start at 0, so if entry 0 lacks min or max the range is stretched to
            // include zero. When entry 0 has both, they replace the zeros.
            float max0 = 0;
            float min0 = 0;
            //意思是y轴纵向坐标，里面是两个数组对应的缩略名字为钱包和支付宝，以及数字值
            for (int i = 0; i < y_Axis.size(); i++) {
                GraphYaxisBean graphYaxisBean = y_Axis.get(i);
                Float value_1 = graphYaxisBean.min;
                Float value_2 = graphYaxisBean.max;

                if (graphYaxisBean.min != null && graphYaxisBean.max != null) {
                    if (i == 0) { //index = 0 赋值钱包
                        min0 = value_1;
                        max0 = value_2;
                    }

                    // Across entries the lowest min and highest max win. For example, wallet
                    // -0.02..0.05 and Alipay -0.01..0.08 give min0 -0.02 and max0 0.08, which are
                    // drawn as -2 and 8.
                    if (min0 > value_1) {
                        min0 = value_1;
                    }
                    if (max0 < value_2) {
                        max0 = value_2;
                    }
                }

                //获得year 和 month y轴是两个字段（第一个字段指示钱包，第二个字段指示支付宝）
                GraphYaxisBean yaxis = y_Axis.get(i);//意思是y轴索引为0表示钱包 =1表示支付宝
                if (yaxis != null) {
                    Float[] y_axis_dots = yaxis.dots;
                    // Only entries 0 and 1 feed the two value lists; a further entry still widens
                    // min0 and max0 but is not plotted.
                    for (int j = 0; j < y_axis_dots.length; j++) {
                        Float s = y_axis_dots[j];
                        if (s != null) {
                            if (i == 0) {// index = 0 赋值钱包
                                value1List.add(s * 100);
                            } else if (i == 1) {// index = 1 赋值支付宝
                                value2List.add(s * 100);
                            }
                        } else {
                            // Null dots are kept as null entries rather than dropped, so positions
                            // in each list still match positions in dots.
                            if (i == 0) {// index = 0 赋值钱包
                                value1List.add(s);
                            } else if (i == 1) {// index = 1 赋值支付宝
                                value2List.add(s);
                            }
                        }
                    }

                    if (i == 0) {// index = 0 赋值钱包
                        mWalletNameTv.setText(yaxis.name);
                    } else if (i == 1) {// index = 1 赋值支付宝
                        mAlipayNameTv.setText(y_Axis.get(1).name);
                    }
                }
            }
            // The bounds are scaled by 100 here to match the dot values, which were scaled by 100
            // as they were added.
            mFundLineChartView.setMax(max0 * 100);
            mFundLineChartView.setMin(min0 * 100);

            //x轴X坐标的数目
            mFundLineChartView.setLabelCount(4);
            //买卖赎回日的字段
            mFundLineChartView.setSellDays(data.sell_days);
            mFundLineChartView.setBuyDays(data.buy_days);

            // setData is called last, after the bounds, label count and buy and sell days are
            // already set on the view.
            mFundLineChartView.setData(xAxis, value1List, value2List);
        }
    }

    private void getDatasByPage(String code1) {
        // The empty string and "4" go to the service unchanged. Rows are rebuilt only when the
        // response holds at least one item, so an empty or failed response keeps the current list.
        FundService.getNAVDatas(code1, "", "4", new DefaultHttpResponseHandler<GetNAVBean>() {

            @Override
            public void onSuccess(int code, GetNAVBean bean) {
                List<NAVBean> navBeen = bean.data;
                if (navBeen != null && navBeen.size() > 0) {
                    // Clearing first keeps repeated responses from stacking duplicate rows.
                    mNavListLl.removeAllViews();
                    for (int i = 0; i < navBeen.size(); i++) {
                        NAVBean navBean = navBeen.get(i);
                        View v = LayoutInflater.from(activity).inflate(R.layout.fund_details_history_item, null, false);
                        TextView fund_percent = (TextView) v.findViewById(R.id.fund_history_item_percent);
                        TextView fund_date = (TextView) v.findViewById(R.id.fund_history_item_date);
                        TextView fund_net = (TextView) v.findViewById(R.id.fund_history_item_net);
                        ImageView history_iv = (ImageView) v.findViewById(R.id.fund_history_item_icon);

                        fund_date.setText(DateUtil.getDateForISO8601(navBean.day));
                        fund_net.setText(NumberUtil.strNumberFormat(navBean.NAV, 4));

                        // Only one icon is shown per row: dividend takes priority over split, and
                        // split over ex. Rows with none of these get their image cleared, so no
                        // icon is left over.
                        if (navBean.is_dividend_day) {
                            history_iv.setImageResource(R.drawable.abonus_icon_abonus);
                        } else if (navBean.is_split_day) {
                            history_iv.setImageResource(R.drawable.abonus_icon_split);
                        } else if (navBean.is_ex_day) {
                            history_iv.setImageResource(R.drawable.abonus_icon_ex);
                        } else {
                            history_iv.setImageBitmap(null);
                        }

                        fund_percent.setText(NumberUtil.percentFormat(navBean.growth_rate, 2));
                        // When profitOrloss returns true the rate is shown green without a prefix;
                        // otherwise it is shown red with a leading plus sign.
                        if (NumberUtil.profitOrloss(navBean.growth_rate)) {
                            fund_percent.setText(NumberUtil.percentFormat(navBean.growth_rate, 2));
                            fund_percent.setTextColor(activity.getResources().getColor(R.color.color_417505));
                        } else {
                            fund_percent.setText("+" + NumberUtil.percentFormat(navBean.growth_rate, 2));
                            fund_percent.setTextColor(activity.getResources().getColor(R.color.color_da5162));
                        }
                        mNavListLl.addView(v);                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
