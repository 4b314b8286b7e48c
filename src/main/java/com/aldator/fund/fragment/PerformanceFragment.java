/*
 * Shows one quartile-ranking chart of a fund's performance as a horizontal list, in one of two
 * modes picked by the type argument. create stores the type, a width and a FundPerformanceBean in
 * the arguments. onCreateView reads them back, sets the axis label and title text, and collects
 * rank values and tag labels into two parallel lists. It then hands both lists and the width to a
 * FundAssessmentPerformanceAdapter bound to the HorizontalListView. The other overrides forward
 * lifecycle and visibility changes to FragmentTrackHelper after calling super.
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
import com.aldator.fund.adapter.FundAssessmentPerformanceAdapter;
import com.aldator.fund.domain.network.FundPerformanceBean;
import com.aldator.fund.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class PerformanceFragment extends Fragment{

    /**
     * Argument keys; onCreateView reads each value back with the same key that create writes it
     * under.
     */
    private static final String ARG_PAGE_NUMBER = "type";
    private static final String FUNDMEASUREBEAN = "fundperformancebean";
    private static final String WIDTH = "width";

    /**
     * The width is not applied to any view here; it is passed unchanged to the adapter.
     */
    public static PerformanceFragment create(int type,int width, FundPerformanceBean fundPerformanceBean) {
        PerformanceFragment fragment = new PerformanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PAGE_NUMBER, type);
        bundle.putInt(WIDTH, width);
        bundle.putSerializable(FUNDMEASUREBEAN, fundPerformanceBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_assessment_performance, container,false);
        HorizontalListView mHorizontalListView = (HorizontalListView) view.findViewById(R.id.assessment_performance_h_listview);
        TextView mTypeTextTV = (TextView) view.findViewById(R.id.assessment_performance_tv_xlabel);
        TextView mTitleTV = (TextView) view.findViewById(R.id.assessment_performance_tv_title);

        Bundle bundle = getArguments();
        // With no arguments the list gets no adapter and only the inflated layout is returned.
        if (bundle != null) {
            List<Integer> values = new ArrayList<>();
            List<String> tags = new ArrayList<>();

            int type = bundle.getInt(ARG_PAGE_NUMBER);
            int width = bundle.getInt(WIDTH);
            FundPerformanceBean mFundPerformanceBean = (FundPerformanceBean) bundle.getSerializable(FUNDMEASUREBEAN);
            // Type 0 selects the history view, whose tags come from the bean's time_tags; any
            // other value, not just 1, selects the recent view.
            if(type == 0){
                mTypeTextTV.setText("历史业绩四分位排名");
                // The history title puts the history comment and the comparison text on two lines.
                mTitleTV.setText(mFundPerformanceBean.history_comment+"\n"+mFundPerformanceBean.compare);
                values.clear();
                values.addAll(mFundPerformanceBean.history_rank);
                tags.clear();
                tags.addAll(mFundPerformanceBean.time_tags);
                // The adapter receives values and tags in matching order, so history_rank and
                // time_tags are paired entry by entry; the container supplies the Context.
                FundAssessmentPerformanceAdapter mFundAssessmentPerformanceAdapter = new FundAssessmentPerformanceAdapter(container.getContext(),values,tags,width);
                mHorizontalListView.setAdapter(mFundAssessmentPerformanceAdapter);
            }else {
                mTypeTextTV.setText("短期业绩四分位排名");
                // The recent title has no comparison line, and a newline followed by spaces takes
                // its place.
                mTitleTV.setText(mFundPerformanceBean.recent_comment+"\n            ");
                values.clear();
                values.addAll(mFundPerformanceBean.recent_rank);
                tags.clear();
                // Four fixed period labels, from the last year down to the last month, pair in
                // order with recent_rank, so the first entry of recent_rank appears under the
                // one-year label.
                tags.add("最近一年");
                tags.add("近6个月");
                tags.add("近3个月");
                tags.add("近一个月");
                FundAssessmentPerformanceAdapter mFundAssessmentPerformanceAdapter = new FundAssessmentPerformanceAdapter(container.getContext(),values,tags,width);
                mHorizontalListView.setAdapter(mFundAssessmentPerformanceAdapter);
            }
        }
        return view;
    }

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

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
