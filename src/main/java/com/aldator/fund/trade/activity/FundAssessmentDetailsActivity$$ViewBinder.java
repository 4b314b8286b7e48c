/*
 * Binds the assessment-details screen's views into the activity's fields and wires one click
 * handler, then undoes all of it on request. bind hands the work to InnerUnbinder, whose
 * constructor looks up every view at once from the given source through the Finder and assigns it
 * straight onto the target, so the activity's fields are usable as soon as bind returns. That same
 * InnerUnbinder is returned as the Unbinder, and its unbind clears each field it set, detaches the
 * click listener and then drops the target, so it can be called only once. The ids, field names
 * and view types here must stay in step with the activity's @BindView and @OnClick annotations.
 */
package com.aldator.fund.trade.activity;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.aldator.fund.R;
import com.aldator.fund.view.HorizontalListView;
import com.aldator.fund.view.MyScrollListView;

/**
 * Generic over T so a subclass of the activity is bound by the same code. The binder itself holds
 * no state, and each bind call produces an independent InnerUnbinder.
 */
public class FundAssessmentDetailsActivity$$ViewBinder<T extends FundAssessmentDetailsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All lookups happen inside the constructor. A required view missing from source therefore
        // fails here, before bind returns, rather than later when the field is first used.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the two references that unbind needs: the target and the one view carrying a listener.
     * Being a static nested class, it holds no reference to the outer binder.
     */
    protected static class InnerUnbinder<T extends FundAssessmentDetailsActivity> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can remove the click listener; the activity has no field for this
         * view.
         */
        private View rlProductView;

        /**
         * Each findRequiredViewAsType call finds the view by id in source and casts it to the
         * given class. The quoted description names the field in the error raised when the view is
         * absent or of another type. Assignment goes straight to the target's fields, which is why
         * those fields in the activity cannot be private.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.titleItemBack = finder.findRequiredViewAsType(source, R.id.title_item_back, "field 'titleItemBack'", TextView.class);
            target.mRightIbt = finder.findRequiredViewAsType(source, R.id.title_item_right_ibt, "field 'mRightIbt'", ImageButton.class);
            target.titleItemMessage = finder.findRequiredViewAsType(source, R.id.title_item_message, "field 'titleItemMessage'", TextView.class);
            target.assessmentInfoTvName = finder.findRequiredViewAsType(source, R.id.assessment_info_tv_name, "field 'assessmentInfoTvName'", TextView.class);
            target.assessmentInfoTvCode = finder.findRequiredViewAsType(source, R.id.assessment_info_tv_code, "field 'assessmentInfoTvCode'", TextView.class);
            target.assessmentInfoTvAdvise = finder.findRequiredViewAsType(source, R.id.assessment_info_tv_advise, "field 'assessmentInfoTvAdvise'", TextView.class);
            target.assessmentIvManagerExtend = finder.findRequiredViewAsType(source, R.id.assessment_iv_manager_extend, "field 'assessmentIvManagerExtend'", ImageView.class);
            target.assessmentTvManagerItem = finder.findRequiredViewAsType(source, R.id.assessment_tv_manager, "field 'assessmentTvManagerItem'", TextView.class);
            target.assessmentTvManagerName = finder.findRequiredViewAsType(source, R.id.assessment_tv_manager_name, "field 'assessmentTvManagerName'", TextView.class);
            target.assessmentTvManagerRank = finder.findRequiredViewAsType(source, R.id.assessment_tv_manager_rank, "field 'assessmentTvManagerRank'", TextView.class);
            target.assessmentDetailsLlAip = finder.findRequiredViewAsType(source, R.id.assessment_details_ll_aip, "field 'assessmentDetailsLlAip'", LinearLayout.class);
            target.mHorizontalListView = finder.findRequiredViewAsType(source, R.id.assessment_info_h_listview, "field 'mHorizontalListView'", HorizontalListView.class);
            target.tvFeedback = finder.findRequiredViewAsType(source, R.id.assessment_details_tv_feedback, "field 'tvFeedback'", TextView.class);
            target.measureTvTitle = finder.findRequiredViewAsType(source, R.id.measure_tv_title, "field 'measureTvTitle'", TextView.class);
            target.measureViewpager = finder.findRequiredViewAsType(source, R.id.measure_viewpager, "field 'measureViewpager'", ViewPager.class);
            target.performanceViewpager = finder.findRequiredViewAsType(source, R.id.performance_viewpager, "field 'performanceViewpager'", ViewPager.class);
            target.measureIvPre = finder.findRequiredViewAsType(source, R.id.measure_iv_pre, "field 'measureIvPre'", ImageView.class);
            target.measureIvNext = finder.findRequiredViewAsType(source, R.id.measure_iv_next, "field 'measureIvNext'", ImageView.class);
            target.measureFramelayout = finder.findRequiredViewAsType(source, R.id.measure_framelayout, "field 'measureFramelayout'", FrameLayout.class);
            target.networkErrorManager = finder.findRequiredViewAsType(source, R.id.network_error_manager, "field 'networkErrorManager'", RelativeLayout.class);
            target.networkErrorMeasure = finder.findRequiredViewAsType(source, R.id.network_error_measure, "field 'networkErrorMeasure'", RelativeLayout.class);
            target.networkErrorPerformance = finder.findRequiredViewAsType(source, R.id.network_error_performance, "field 'networkErrorPerformance'", RelativeLayout.class);
            target.networkErrorDetails = finder.findRequiredViewAsType(source, R.id.network_error_details, "field 'networkErrorDetails'", RelativeLayout.class);
            target.assessmentDetailsScrollView = finder.findRequiredViewAsType(source, R.id.assessment_details_scrollView, "field 'assessmentDetailsScrollView'", ScrollView.class);
            target.networkErrorMeasureIcon = finder.findRequiredViewAsType(source, R.id.network_error_measure_icon, "field 'networkErrorMeasureIcon'", ImageView.class);
            target.networkErrorManagerIcon = finder.findRequiredViewAsType(source, R.id.network_error_manager_icon, "field 'networkErrorManagerIcon'", ImageView.class);
            target.networkErrorPerformanceIcon = finder.findRequiredViewAsType(source, R.id.network_error_performance_icon, "field 'networkErrorPerformanceIcon'", ImageView.class);
            target.networkErrorPerformanceLoading = finder.findRequiredViewAsType(source, R.id.network_error_performance_loading, "field 'networkErrorPerformanceLoading'", ProgressBar.class);
            target.networkErrorMeasureLoading = finder.findRequiredViewAsType(source, R.id.network_error_measure_loading, "field 'networkErrorMeasureLoading'", ProgressBar.class);
            target.networkErrorManagerLoading = finder.findRequiredViewAsType(source, R.id.network_error_manager_loading, "field 'networkErrorManagerLoading'", ProgressBar.class);
            target.assessmentTvNoRadarchart = finder.findRequiredViewAsType(source, R.id.assessment_tv_no_radarchart, "field 'assessmentTvNoRadarchart'", TextView.class);
            target.assessmentRlRadarchart = finder.findRequiredViewAsType(source, R.id.assessment_rl_radarchart, "field 'assessmentRlRadarchart'", RelativeLayout.class);
            target.mTabLayout = finder.findRequiredViewAsType(source, R.id.performance_tabs, "field 'mTabLayout'", TabLayout.class);
            target.mChart = finder.findRequiredViewAsType(source, R.id.assessment_radarchart, "field 'mChart'", RadarChart.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.assessment_details_listview, "field 'mListView'", MyScrollListView.class);
            target.mMeasureItemLl = finder.findRequiredViewAsType(source, R.id.assessment_measure_ll, "field 'mMeasureItemLl'", LinearLayout.class);
            target.mManagerItemLl = finder.findRequiredViewAsType(source, R.id.assessment_manager_ll, "field 'mManagerItemLl'", LinearLayout.class);
            target.mPerformanceItemLl = finder.findRequiredViewAsType(source, R.id.assessment_ll_performance, "field 'mPerformanceItemLl'", LinearLayout.class);
            target.mChartItemLl = finder.findRequiredViewAsType(source, R.id.assessment_ll_chart, "field 'mChartItemLl'", LinearLayout.class);
            target.mHlistView = finder.findRequiredViewAsType(source, R.id.assessment_chart_h_listview, "field 'mHlistView'", HorizontalListView.class);
            target.mLineChart = finder.findRequiredViewAsType(source, R.id.assessment_linechart, "field 'mLineChart'", LineChart.class);
            target.networkErrorChartRl = finder.findRequiredViewAsType(source, R.id.network_error_chart, "field 'networkErrorChartRl'", RelativeLayout.class);
            target.networkErrorChartIcon = finder.findRequiredViewAsType(source, R.id.network_error_chart_icon, "field 'networkErrorChartIcon'", ImageView.class);
            target.iv_assess_arrow = finder.findRequiredViewAsType(source, R.id.iv_assess_arrow, "field 'iv_assess_arrow'", ImageView.class);
            target.networkErrorChartLoading = finder.findRequiredViewAsType(source, R.id.network_error_chart_loading, "field 'networkErrorChartLoading'", ProgressBar.class);
            target.mChartMessageTv = finder.findRequiredViewAsType(source, R.id.assessment_chart_tv_title, "field 'mChartMessageTv'", TextView.class);
            target.mChartDesTv = finder.findRequiredViewAsType(source, R.id.assessment_chart_tv_des, "field 'mChartDesTv'", TextView.class);
            View view;
            // findRequiredView is used without a type because only setOnClickListener, available
            // on every View, is needed. The description names the method that the click is routed
            // to.
            view = finder.findRequiredView(source, R.id.rl_product, "method 'onViewClicked'");
            rlProductView = view;
            // ButterKnife's debouncing listener drops repeat clicks that arrive before the first
            // click's frame has finished, so a burst of taps reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Calls through the captured constructor parameter rather than this.target.
                    // unbind removes this listener, so it is not reached once the bindings are
                    // cleared.
                    target.onViewClicked();
                }
            });
        }

        @Override
        public void unbind() {
            // Reads the field into a local first, so the guard and the clearing below work on one
            // consistent reference.
            T target = this.target;
            // A second unbind finds target already null and throws, making double unbinding an
            // error rather than a silent no-op.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Every field set in the constructor is nulled so the activity stops referencing its
            // views once unbound. A field added to the constructor needs a matching line here.
            target.titleItemBack = null;
            target.mRightIbt = null;
            target.titleItemMessage = null;
            target.assessmentInfoTvName = null;
            target.assessmentInfoTvCode = null;
            target.assessmentInfoTvAdvise = null;
            target.assessmentIvManagerExtend = null;
            target.assessmentTvManagerItem = null;
            target.assessmentTvManagerName = null;
            target.assessmentTvManagerRank = null;
            target.assessmentDetailsLlAip = null;
            target.mHorizontalListView = null;
            target.tvFeedback = null;
            target.measureTvTitle = null;
            target.measureViewpager = null;
            target.performanceViewpager = null;
            target.measureIvPre = null;
            target.measureIvNext = null;
            target.measureFramelayout = null;
            target.networkErrorManager = null;
            target.networkErrorMeasure = null;
            target.networkErrorPerformance = null;
            target.networkErrorDetails = null;
            target.assessmentDetailsScrollView = null;
            target.networkErrorMeasureIcon = null;
            target.networkErrorManagerIcon = null;
            target.networkErrorPerformanceIcon = null;
            target.networkErrorPerformanceLoading = null;
            target.networkErrorMeasureLoading = null;
            target.networkErrorManagerLoading = null;
            target.assessmentTvNoRadarchart = null;
            target.assessmentRlRadarchart = null;
            target.mTabLayout = null;
            target.mChart = null;
            target.mListView = null;
            target.mMeasureItemLl = null;
            target.mManagerItemLl = null;
            target.mPerformanceItemLl = null;
            target.mChartItemLl = null;
            target.mHlistView = null;
            target.mLineChart = null;
            target.networkErrorChartRl = null;
            target.networkErrorChartIcon = null;
            target.iv_assess_arrow = null;
            target.networkErrorChartLoading = null;
            target.mChartMessageTv = null;
            target.mChartDesTv = null;

            // The listener is removed before the reference is dropped. Otherwise the listener,
            // which captures target, would let the view keep reaching the activity.
            rlProductView.setOnClickListener(null);
            rlProductView = null;

            // Cleared last, after every field and the listener. The guard above therefore trips
            // only once all references have been released.
            this.target = null;
        }
    }
}
