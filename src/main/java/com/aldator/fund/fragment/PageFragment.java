/*
 * Shows one page of a fund measurement: a profit and a loss probability, each broken into three
 * interval values, under a title. The static create method packs a page number and a
 * FundMeasureListBean into the fragment's arguments, and onCreateView reads the bean back out and
 * fills the inflated item layout. Because the data lives in the arguments rather than in fields,
 * the content can be rebuilt when the system recreates the fragment from its saved arguments. The
 * remaining overrides call super and then pass the lifecycle or visibility change to
 * FragmentTrackHelper for analytics.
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
import com.aldator.fund.domain.network.FundMeasureListBean;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;

public class PageFragment extends Fragment {

    /**
     * Argument keys shared by create and onCreateView; the bean is read back under the same key it
     * was written with, so the two must stay in step.
     */
    private static final String ARG_PAGE_NUMBER = "pageNumber";
    private static final String FUNDMEASUREBEAN = "fundMeasureBean";

    /**
     * Puts the fragment's data into its arguments Bundle rather than a constructor, so the bean
     * has to be Serializable to go in through putSerializable.
     */
    public static PageFragment create(int pageNumber, FundMeasureListBean bean) {
        PageFragment fragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PAGE_NUMBER, pageNumber);
        bundle.putSerializable(FUNDMEASUREBEAN, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the container with attachToRoot false gives the item root its parent's layout
        // params without adding it, because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.item_assessment_measure, container, false);
        TextView titleTV = (TextView) view.findViewById(R.id.item_measure_tv_title);
        TextView measureProfitTV = (TextView) view.findViewById(R.id.item_measure_tv_profit);
        TextView measureProfitDEFIVic1TV = (TextView) view.findViewById(R.id.item_measure_tv_profit_01);
        TextView measureProfitDEFIVic2TV = (TextView) view.findViewById(R.id.item_measure_tv_profit_02);
        TextView measureProfitDEFIVic3TV = (TextView) view.findViewById(R.id.item_measure_tv_profit_03);
        TextView measureProfitDEFIVicTitle1TV = (TextView) view.findViewById(R.id.item_measure_tv_profit_interval_01);
        TextView measureProfitDEFIVicTitle2TV = (TextView) view.findViewById(R.id.item_measure_tv_profit_interval_02);
        TextView measureProfitDEFIVicTitle3TV = (TextView) view.findViewById(R.id.item_measure_tv_profit_interval_03);

        TextView measureDeficitTV = (TextView) view.findViewById(R.id.item_measure_tv_deficit);
        TextView measureDeficitDEFIVic1TV = (TextView) view.findViewById(R.id.item_measure_tv_deficit_01);
        TextView measureDeficitDEFIVic2TV = (TextView) view.findViewById(R.id.item_measure_tv_deficit_02);
        TextView measureDeficitDEFIVic3TV = (TextView) view.findViewById(R.id.item_measure_tv_deficit_03);
        TextView measureDeficitDEFIVicTitle1TV = (TextView) view.findViewById(R.id.item_measure_tv_deficit_interval_01);
        TextView measureDeficitDEFIVicTitle2TV = (TextView) view.findViewById(R.id.item_measure_tv_deficit_interval_02);
        TextView measureDeficitDEFIVicTitle3TV = (TextView) view.findViewById(R.id.item_measure_tv_deficit_interval_03);

        // With no arguments the views keep the text the layout defines and the bare view is
        // returned.
        Bundle bundle = getArguments();
        if(bundle != null){
            FundMeasureListBean mFundMeasureListBean = (FundMeasureListBean) bundle.getSerializable(FUNDMEASUREBEAN);
            // Both headline values go through NumberUtil.percentFormat with 2 as its second
            // argument, each prefixed with a fixed label for profit and for loss probability.
            measureProfitTV.setText("盈利概率："+NumberUtil.percentFormat(mFundMeasureListBean.p_profit,2));
            measureDeficitTV.setText("亏损概率："+NumberUtil.percentFormat(mFundMeasureListBean.p_deficit,2));

            ArrayList<Double> p_deficit_list = mFundMeasureListBean.p_deficit_list;
            // Each breakdown fills its three cells only when the list holds exactly three values;
            // a null list or any other size, say two or four entries, leaves all three cells at
            // their layout text instead of filling some of them.
            if(p_deficit_list != null && p_deficit_list.size() == 3){
                measureDeficitDEFIVic1TV.setText(NumberUtil.percentFormat(p_deficit_list.get(0),2));
                measureDeficitDEFIVic2TV.setText(NumberUtil.percentFormat(p_deficit_list.get(1),2));
                measureDeficitDEFIVic3TV.setText(NumberUtil.percentFormat(p_deficit_list.get(2),2));
            }

            ArrayList<Double> p_profit_list = mFundMeasureListBean.p_profit_list;
            if(p_profit_list != null && p_profit_list.size() == 3){
                measureProfitDEFIVic1TV.setText(NumberUtil.percentFormat(p_profit_list.get(0),2));
                measureProfitDEFIVic2TV.setText(NumberUtil.percentFormat(p_profit_list.get(1),2));
                measureProfitDEFIVic3TV.setText(NumberUtil.percentFormat(p_profit_list.get(2),2));
            }

            // The same three interval labels head both the profit and the loss columns, so element
            // i of p_interval names cell i in both breakdowns; they are set only when there are
            // exactly three labels.
            ArrayList<String> p_interval = mFundMeasureListBean.p_interval;
            if(p_interval != null && p_interval.size() == 3){
                measureProfitDEFIVicTitle1TV.setText(p_interval.get(0));
                measureProfitDEFIVicTitle2TV.setText(p_interval.get(1));
                measureProfitDEFIVicTitle3TV.setText(p_interval.get(2));

                measureDeficitDEFIVicTitle1TV.setText(p_interval.get(0));
                measureDeficitDEFIVicTitle2TV.setText(p_interval.get(1));
                measureDeficitDEFIVicTitle3TV.setText(p_interval.get(2));
            }
            // The title is taken straight from stat_type, with no formatting.
            titleTV.setText(mFundMeasureListBean.stat_type);
        }

        return view;
    }

    /**
     * Each tracked override below runs super first and then reports to FragmentTrackHelper, so the
     * tracker sees the fragment after the change has been applied.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * The visibility hint is reported as well, covering containers that signal visibility through
     * the hint rather than through hidden changes.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
