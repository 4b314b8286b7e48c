/*
 * Shows a line chart of two value series for a product and fills in each series' name and latest
 * legend value. create packs the graph type, product code and source code into the arguments.
 * onCreateView binds the views, reads those arguments and calls getGraph, which asks
 * FundWalletService for the data. On success the response is stored in mWalletGraphBean and
 * setGraphData turns it into labels, axis bounds and point lists for LineChartView. The graph type
 * goes both to the service request and to the chart, and "YIELD_10K" drops the percent sign from
 * the legend values.
 */
package com.aldator.fund.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetWalletGraphBean;
import com.aldator.fund.domain.network.GraphXaxisBean;
import com.aldator.fund.domain.network.GraphYaxisBean;
import com.aldator.fund.domain.network.WalletGraphBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundWalletService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.fund.view.LineChartView;

import java.util.ArrayList;
import java.util.List;

public class WalletGraphRateFragment extends Fragment {
    private LineChartView mLineChartView;
    private TextView mWalletValueTv;
    private TextView mWalletNameTv;
    private TextView mAlipayValueTv;
    private TextView mAlipayNameTv;
    private static final String TITLE = "y_title";
    private static final String TYPE = "type";
    private WalletGraphBean mWalletGraphBean;

    /**
     * Only TYPE and the two codes are stored; onCreateView reads the arguments without a null
     * check, so the fragment has to be built through this method.
     */
    public static WalletGraphRateFragment create(String type, String product_code, String from_code) {
        WalletGraphRateFragment fragment = new WalletGraphRateFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        bundle.putString(DispatchUtils.PARAM_PRODUCT_CODE, product_code);
        bundle.putString(DispatchUtils.PARAM_FROM_CODE, from_code);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The graph request is sent every time the view is created, so recreating the view fetches
        // the data again.
        View view = inflater.inflate(R.layout.layout_wallet_graph, container, false);
        mLineChartView = (LineChartView) view.findViewById(R.id.wallet_graph_chart);
        mWalletValueTv = (TextView) view.findViewById(R.id.wallet_tv_value);
        mWalletNameTv = (TextView) view.findViewById(R.id.wallet_tv_name);
        mAlipayValueTv = (TextView) view.findViewById(R.id.alipay_tv_value);
        mAlipayNameTv = (TextView) view.findViewById(R.id.alipay_tv_name);
        Bundle bundle = getArguments();
        String product_code = bundle.getString(DispatchUtils.PARAM_PRODUCT_CODE);
        String from_code = bundle.getString(DispatchUtils.PARAM_FROM_CODE);
        String type = bundle.getString(TYPE);
        getGraph(product_code, from_code, type);
        return view;
    }

    /**
     * type is final so the callback can pass it on to setGraphData.
     */
    private void getGraph(String product_code, String from_code, final String type) {
        FundWalletService.graph(product_code, type, from_code, new DefaultHttpResponseHandler<GetWalletGraphBean>() {
            @Override
            public void onSuccess(int statusCode, GetWalletGraphBean getWalletGraphBean) {
                // On an unsuccessful response or a failure nothing is drawn, and the labels keep
                // their layout defaults.
                if (getWalletGraphBean.success) {
                    mWalletGraphBean = getWalletGraphBean.data;
                    setGraphData(type);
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

    private void setGraphData(String graphType) {
        if (mWalletGraphBean != null) {
            List<Double> legend = mWalletGraphBean.legend;
            // The legend needs at least two entries: index 0 is the first series and index 1 the
            // second. A null value shows "- -"; otherwise the number is formatted by
            // NumberUtil.strNumberFormat with argument 4, followed by the unit symbol.
            if (legend != null && legend.size() > 1) {
                String symbol = "%";
                if ("YIELD_10K".equals(graphType)) {
                    symbol = "";
                }
                Double wValue = legend.get(0);
                Double aValue = legend.get(1);
                mWalletValueTv.setText(wValue != null ? NumberUtil.strNumberFormat(wValue, 4)+symbol: "- -");
                mAlipayValueTv.setText(aValue != null ? NumberUtil.strNumberFormat(aValue, 4)+symbol : "- -");
            }
            GraphXaxisBean x_axis = mWalletGraphBean.x_axis;
            List<GraphYaxisBean> y_axis = mWalletGraphBean.y_axis;
            List<String> xaxisList = new ArrayList<>();
            // Each x-axis dot is an ISO-8601 date string, formatted as "MM.dd" for its label.
            if (x_axis != null && x_axis.dots != null && x_axis.dots.length > 0) {
                for (int i = 0; i < x_axis.dots.length; i++) {
                    String xItem = DateUtil.getYMDForISO8601(x_axis.dots[i], "MM.dd");
                    xaxisList.add(xItem);
                }
            }
            List<Float> walletYaxisList = new ArrayList<Float>();
            List<Float> alipayYaxisList = new ArrayList<Float>();
            // The range spans every y axis whose min and max are both non-null, e.g. [1.2, 2.5]
            // and [1.0, 2.8] give min 1.0 and max 2.8. If the first axis lacks bounds, both values
            // start at 0 and stay in the range; if no axis has bounds, both remain 0.
            float min = 0, max = 0;
            for (int i = 0; y_axis != null && i < y_axis.size(); i++) {
                GraphYaxisBean axisBean = y_axis.get(i);
                if(axisBean != null && axisBean.min!=null && axisBean.max!=null){
                    if(i==0){
                        min = axisBean.min;
                        max = axisBean.max;
                    }
                    if(min > axisBean.min){
                        min = axisBean.min;
                    }
                    if(max < axisBean.max){
                        max = axisBean.max;
                    }
                }
                // Only the first two axes supply points and names, in the first and second series;
                // any further axis only widens min and max. Null points are skipped, so a series
                // can be shorter than the x labels.
                if(i == 0){
                    if(y_axis.get(0)!=null){
                        Float[] dots = y_axis.get(0).dots;
                        for (int j = 0;dots != null && j<dots.length;j++){
                            Float data = dots[j];
                            if(data!=null){
                                walletYaxisList.add(data);
                            }
                        }
                        mWalletNameTv.setText(y_axis.get(0).name);
                    }
                }else if(i == 1){
                    if(y_axis.get(1)!=null){
                        Float[] dots = y_axis.get(1).dots;
                        for (int j = 0;dots != null && j<dots.length;j++){
                            Float data = dots[j];
                            if(data!=null){
                                alipayYaxisList.add(data);
                            }
                        }
                        mAlipayNameTv.setText(y_axis.get(1).name);
                    }
                }
            }
            // The chart is fully configured before setData, which receives the labels and both
            // point lists last.
            mLineChartView.setMax(max);
            mLineChartView.setMin(min);
            mLineChartView.setLabelCount(4);
            mLineChartView.setIndex(mWalletGraphBean.index);
            mLineChartView.setGraphType(graphType);
            mLineChartView.setData(xaxisList, walletYaxisList, alipayYaxisList);
        }
    }

    /**
     * These overrides call super and then forward the lifecycle or visibility event to the
     * fragment tracking helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
