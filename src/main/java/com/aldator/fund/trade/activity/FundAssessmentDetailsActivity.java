/*
 * Shows one fund's assessment: a header with name, code, category and tags, then sections whose
 * mix depends on the category the server reports for the fund. setUpView reads the fund code from
 * the Intent and calls fund_info. Its success handler fills the header and, by category, starts
 * independent requests for performance, manager or company, measures and the trend graph, each of
 * which shows either its own section or that section's error panel. Tapping an error panel retries
 * just that request, and the shared fields isOther and isCompany record which manager-or-company
 * variant is in use, so retries and the explanation dialog follow it. The share button captures
 * the scroll view behind a storage permission check and offers the image to three share targets,
 * reporting each share to analytics.
 */
package com.aldator.fund.trade.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.FundAssessmentAdapter;
import com.aldator.fund.adapter.FundAssessmentTagAdapter;
import com.aldator.fund.adapter.TradeFundDetailsCharAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundAssessmentExtraInfoBean;
import com.aldator.fund.domain.network.FundAssessmentInfoBean;
import com.aldator.fund.domain.network.FundCompanyBean;
import com.aldator.fund.domain.network.FundDetailsGraphBean;
import com.aldator.fund.domain.network.FundManagerBean;
import com.aldator.fund.domain.network.FundMeasureBean;
import com.aldator.fund.domain.network.FundMeasureListBean;
import com.aldator.fund.domain.network.FundPerformanceBean;
import com.aldator.fund.domain.network.GetAssessmentGraphBean;
import com.aldator.fund.domain.network.GetFundAssessmentInfoBean;
import com.aldator.fund.domain.network.GetFundCompanyBean;
import com.aldator.fund.domain.network.GetFundManagerBean;
import com.aldator.fund.domain.network.GetFundMeasureBean;
import com.aldator.fund.domain.network.GetFundPerformanceBean;
import com.aldator.fund.domain.network.GraphXaxisBean;
import com.aldator.fund.domain.network.GraphYaxisBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.fragment.PageFragment;
import com.aldator.fund.fragment.PerformanceFragment;
import com.aldator.fund.impl.FundAssessmentListener;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundAssessmentService;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.FeedbackHelper;
import com.aldator.fund.utils.PermissionDialogUtils;
import com.aldator.fund.utils.ScreenShotUtils;
import com.aldator.oldpage.utils.SharePopupUtil;
import com.aldator.fund.utils.SocialKit;
import com.aldator.oldpage.utils.ViewPagerUtil;
import com.aldator.fund.view.AlphaPageTransformer;
import com.aldator.fund.view.HorizontalListView;
import com.aldator.oldpage.view.MyMarkerView;
import com.aldator.fund.view.MyScrollListView;
import com.aldator.fund.view.ScaleInTransformer;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class FundAssessmentDetailsActivity extends BaseFragmentActivity implements View.OnClickListener,
        FundAssessmentListener , ScreenAutoTracker {
    /**
     * Intent extra key for a boolean. When true, setUpView hides the product arrow and
     * onViewClicked opens nothing. It is written by invoke and read in setUpView.
     */
    public static final String FROM_FUND = "from_fund";
    @BindView(R.id.title_item_back)
    TextView titleItemBack;
    @BindView(R.id.title_item_right_ibt)
    ImageButton mRightIbt;
    @BindView(R.id.title_item_message)
    TextView titleItemMessage;
    @BindView(R.id.assessment_info_tv_name)
    TextView assessmentInfoTvName;//名称
    @BindView(R.id.assessment_info_tv_code)
    TextView assessmentInfoTvCode;//代码
    @BindView(R.id.assessment_info_tv_advise)
    TextView assessmentInfoTvAdvise;//标签
    @BindView(R.id.assessment_iv_manager_extend)
    ImageView assessmentIvManagerExtend;//详情
    @BindView(R.id.assessment_tv_manager)
    TextView assessmentTvManagerItem;//基金经理or公司title
    @BindView(R.id.assessment_tv_manager_name)
    TextView assessmentTvManagerName;//基金经理or公司名称
    @BindView(R.id.assessment_tv_manager_rank)
    TextView assessmentTvManagerRank;//基金经理or公司能力
    @BindView(R.id.assessment_details_ll_aip)
    LinearLayout assessmentDetailsLlAip;
    @BindView(R.id.assessment_info_h_listview)
    HorizontalListView mHorizontalListView;
    @BindView(R.id.assessment_details_tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.measure_tv_title)
    TextView measureTvTitle;
    @BindView(R.id.measure_viewpager)
    ViewPager measureViewpager;
    @BindView(R.id.performance_viewpager)
    ViewPager performanceViewpager;
    @BindView(R.id.measure_iv_pre)
    ImageView measureIvPre;
    @BindView(R.id.measure_iv_next)
    ImageView measureIvNext;
    @BindView(R.id.measure_framelayout)
    FrameLayout measureFramelayout;
    @BindView(R.id.network_error_manager)
    RelativeLayout networkErrorManager;
    @BindView(R.id.network_error_measure)
    RelativeLayout networkErrorMeasure;
    @BindView(R.id.network_error_performance)
    RelativeLayout networkErrorPerformance;
    @BindView(R.id.network_error_details)
    RelativeLayout networkErrorDetails;
    @BindView(R.id.assessment_details_scrollView)
    ScrollView assessmentDetailsScrollView;
    @BindView(R.id.network_error_measure_icon)
    ImageView networkErrorMeasureIcon;
    @BindView(R.id.network_error_manager_icon)
    ImageView networkErrorManagerIcon;
    @BindView(R.id.network_error_performance_icon)
    ImageView networkErrorPerformanceIcon;
    @BindView(R.id.network_error_performance_loading)
    ProgressBar networkErrorPerformanceLoading;
    @BindView(R.id.network_error_measure_loading)
    ProgressBar networkErrorMeasureLoading;
    @BindView(R.id.network_error_manager_loading)
    ProgressBar networkErrorManagerLoading;
    @BindView(R.id.assessment_tv_no_radarchart)
    TextView assessmentTvNoRadarchart;
    @BindView(R.id.assessment_rl_radarchart)
    RelativeLayout assessmentRlRadarchart;
    @BindView(R.id.performance_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.assessment_radarchart)
    RadarChart mChart;
    @BindView(R.id.assessment_details_listview)
    MyScrollListView mListView;
    @BindView(R.id.assessment_measure_ll)
    LinearLayout mMeasureItemLl;
    @BindView(R.id.assessment_manager_ll)
    LinearLayout mManagerItemLl;
    @BindView(R.id.assessment_ll_performance)
    LinearLayout mPerformanceItemLl;
    @BindView(R.id.assessment_ll_chart)
    LinearLayout mChartItemLl;
    @BindView(R.id.assessment_chart_h_listview)
    HorizontalListView mHlistView;
    @BindView(R.id.assessment_linechart)
    LineChart mLineChart;
    @BindView(R.id.network_error_chart)
    RelativeLayout networkErrorChartRl;
    @BindView(R.id.network_error_chart_icon)
    ImageView networkErrorChartIcon;
    @BindView(R.id.iv_assess_arrow)
    ImageView iv_assess_arrow;
    @BindView(R.id.network_error_chart_loading)
    ProgressBar networkErrorChartLoading;
    @BindView(R.id.assessment_chart_tv_title)
    TextView mChartMessageTv;
    @BindView(R.id.assessment_chart_tv_des)
    TextView mChartDesTv;
    /**
     * Header data stored by fund_info. sensorsDots reads its name and code, so share events are
     * reported only after it has loaded.
     */
    private FundAssessmentInfoBean mFundAssessmentInfoBean;
    /**
     * Stored just before setPerformanceData builds the pager. Each PerformanceFragment receives
     * this same object.
     */
    private FundPerformanceBean mFundPerformanceBean;
    /**
     * Measure pages in order. getCount, getItem and the arrow logic all index into this list,
     * which is replaced on each successful fund_measure.
     */
    private ArrayList<FundMeasureListBean> mFundMeasureListBeans;
    /**
     * Index of the measure page on screen. onPageSelected keeps it in sync, and the previous and
     * next arrow taps step it.
     */
    private int msasureCount = 0;
    /**
     * Fund code taken from the Intent. Every request and every retry uses it, and
     * getTrackProperties reports it.
     */
    private String fund_code;
    /**
     * Loaded from assets in initRadarChart and used for the radar chart's axis and value text.
     */
    private Typeface tf;
    /**
     * True once fund_company has started and false once fund_manager has. It decides which
     * explanation string the extend icon's dialog shows.
     */
    private boolean isCompany;
    /**
     * Set by fund_info: true in the general branch, where the manager is shown, and false for
     * BOND, where the company is shown. The INDEX branch leaves it unchanged. The manager error
     * panel retries fund_manager when it is true and fund_company otherwise.
     */
    private boolean isOther;
    /**
     * Guards the share button. A tap clears it so repeat taps are ignored. It is restored when the
     * screenshot fails or when the share popup reports itself clickable.
     */
    private boolean isClick = true;
    /**
     * Single loading dialog, created lazily in showLoading and reused by dismissLoading.
     */
    private LoadingDialogFragment fragment;
    /**
     * Copied from the FROM_FUND extra; see the key's comment for what it changes.
     */
    private boolean isFromFund;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks every view up in
        // it. The base class's onCreate runs only after the fields are bound.
        super.setContentView(R.layout.activity_assessment_details);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // Binding through the generated binder reassigns every @BindView field and attaches the
        // rl_product click handler again. The returned Unbinder is not kept.
        ButterKnife.bind(FundAssessmentDetailsActivity.this);
    }

    @Override
    protected void setUpView() {
        titleItemMessage.setText("测评结果");
        mRightIbt.setVisibility(View.VISIBLE);
        mRightIbt.setImageResource(R.drawable.share_icon_normal);
        // A missing extra leaves fund_code null, and that null is passed unchanged to every
        // request.
        fund_code = getIntent().getStringExtra(DispatchUtils.PARAM_CODE);
        isFromFund = getIntent().getBooleanExtra(FROM_FUND, false);
        // onViewClicked does nothing when this flag is set, so the arrow on the product row is
        // hidden to match.
        if (isFromFund) {
            iv_assess_arrow.setVisibility(View.GONE);
        }
        // Only the info request starts here. The section requests start from its success handler,
        // once the category is known.
        fund_info(fund_code);
    }

    //获取基金信息
    private void fund_info(String fund_code) {
        // The loading dialog covers only this request, and onFinish dismisses it whatever the
        // outcome. The section requests use their own progress bars instead.
        showLoading();
        FundAssessmentService.fund_info(fund_code, new DefaultHttpResponseHandler<GetFundAssessmentInfoBean>() {
            @Override
            public void onSuccess(int code, GetFundAssessmentInfoBean getFundAssessmentInfoBean) {
                // A response with success false changes no views. Only the loading dialog is
                // dismissed, in onFinish.
                if (getFundAssessmentInfoBean.success) {
                    mFundAssessmentInfoBean = getFundAssessmentInfoBean.data;
                    if (mFundAssessmentInfoBean != null) {
                        assessmentDetailsScrollView.setVisibility(View.VISIBLE);
                        networkErrorDetails.setVisibility(View.GONE);
                        setInfoData(mFundAssessmentInfoBean);
                        // The category picks the sections. BOND shows performance and company,
                        // INDEX shows the trend chart and measures, and any other value shows
                        // measures, performance and manager. equals is called on cat itself, so
                        // cat must be non-null here.
                        if (mFundAssessmentInfoBean.cat.equals("BOND")) {//债券
                            mPerformanceItemLl.setVisibility(View.VISIBLE);
                            mManagerItemLl.setVisibility(View.VISIBLE);
                            isOther = false;
                            fund_performance(fund_code);
                            fund_company(fund_code);
                        } else if (mFundAssessmentInfoBean.cat.equals("INDEX")) {//指数
                            mChartItemLl.setVisibility(View.VISIBLE);
                            mMeasureItemLl.setVisibility(View.VISIBLE);
                            fund_measure(fund_code);
                            getGraph(fund_code);
                        } else {
                            mMeasureItemLl.setVisibility(View.VISIBLE);
                            mPerformanceItemLl.setVisibility(View.VISIBLE);
                            mManagerItemLl.setVisibility(View.VISIBLE);
                            isOther = true;
                            fund_performance(fund_code);
                            fund_manager(fund_code);
                            fund_measure(fund_code);
                        }
                    }else {
                        // Success with no data is shown exactly like a network failure. Tapping
                        // that panel calls fund_info again.
                        assessmentDetailsScrollView.setVisibility(View.GONE);
                        networkErrorDetails.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
                assessmentDetailsScrollView.setVisibility(View.GONE);
                networkErrorDetails.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    private void setInfoData(FundAssessmentInfoBean mFundAssessmentInfoBean) {
        if (mFundAssessmentInfoBean != null) {
            // Reports the fund's code and name to analytics each time the header is filled,
            // including after a retry of fund_info.
            SensorsAPIWrapper.track("FundAppraisal", "code", mFundAssessmentInfoBean.code, "name",
                    mFundAssessmentInfoBean.name);
            assessmentInfoTvName.setText(mFundAssessmentInfoBean.name);
            // The code goes in parentheses, followed directly by the category name with no
            // separator.
            assessmentInfoTvCode.setText("(" + mFundAssessmentInfoBean.code + ")" + mFundAssessmentInfoBean.cat_name);
            assessmentInfoTvAdvise.setText(mFundAssessmentInfoBean.advise);
            ArrayList<FundAssessmentExtraInfoBean> extra_info = mFundAssessmentInfoBean.extra_info;
            // The extra-info section appears only when there is at least one entry. The adapter
            // receives this activity as its listener, which is how setExtentData gets called.
            if (extra_info != null && extra_info.size() > 0) {
                assessmentDetailsLlAip.setVisibility(View.VISIBLE);
                FundAssessmentAdapter adapter = new FundAssessmentAdapter(this, extra_info, this);
                mListView.setAdapter(adapter);
            } else {
                assessmentDetailsLlAip.setVisibility(View.GONE);
            }
            // Tags are bound on every call, whether or not there was extra info.
            FundAssessmentTagAdapter fundAssessmentTagAdapter = new FundAssessmentTagAdapter(this, mFundAssessmentInfoBean.tags);
            mHorizontalListView.setAdapter(fundAssessmentTagAdapter);
        }
    }

    //获取基金业绩
    private void fund_performance(String fund_code) {
        FundAssessmentService.fund_performance(fund_code, new DefaultHttpResponseHandler<GetFundPerformanceBean>() {
            @Override
            public void onSuccess(int code, GetFundPerformanceBean getFundPerformanceBean) {
                // Success hides the error panel and builds the pager. success false shows the
                // panel without touching its retry icon, whereas onFailure shows both.
                if (getFundPerformanceBean.success) {
                    networkErrorPerformance.setVisibility(View.GONE);
                    mFundPerformanceBean = getFundPerformanceBean.data;
                    setPerformanceData();
                }else {
                    networkErrorPerformance.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
                networkErrorPerformance.setVisibility(View.VISIBLE);
                networkErrorPerformanceIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // Runs on every outcome, hiding the progress bar that a retry tap on the error
                // panel makes visible.
                networkErrorPerformanceLoading.setVisibility(View.GONE);
            }
        });

    }

    private void setPerformanceData() {
        // Exactly two pages. Positions 0 and 1 index these titles, and the tab layout reads them
        // through getPageTitle.
        final String[] mTitles = new String[]{"历史业绩", "短期业绩"};
        ViewPagerUtil.initViewPagerScroll(performanceViewpager);
        // A new adapter is built on every successful response, so a retry replaces the earlier
        // pages.
        FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page is created with its position, the inherited width value and the whole
                // performance bean.
                return PerformanceFragment.create(position, width, mFundPerformanceBean);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }
        };
        performanceViewpager.setAdapter(fragmentStatePagerAdapter);
        // Must come after setAdapter, because setupWithViewPager builds the tabs from the adapter
        // present at that moment.
        mTabLayout.setupWithViewPager(performanceViewpager);
    }

    //获取基金经理
    private void fund_manager(String fund_code) {
        // Set before the request is sent, so the extend dialog switches to the manager text even
        // if the request fails.
        isCompany = false;
        assessmentTvManagerItem.setText("基金经理：");
        FundAssessmentService.fund_manager(fund_code, new DefaultHttpResponseHandler<GetFundManagerBean>() {
            @Override
            public void onSuccess(int code, GetFundManagerBean getFundManagerBean) {
                if (getFundManagerBean.success) {
                    FundManagerBean mFundMessageBean = getFundManagerBean.data;
                    if (mFundMessageBean != null) {
                        networkErrorManager.setVisibility(View.GONE);
                        // Only success with non-null data hides the error panel and reveals the
                        // chart. Success with null data changes nothing.
                        mChart.setVisibility(View.VISIBLE);
                        setManagerData(mFundMessageBean);
                    }
                }else {
                    networkErrorManager.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
                networkErrorManager.setVisibility(View.VISIBLE);
                networkErrorManagerIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                networkErrorManagerLoading.setVisibility(View.GONE);
            }
        });
    }

    //获取基金公司
    private void fund_company(String fund_code) {
        // Set before the request, so the extend dialog uses the company text from now on, whatever
        // the response.
        isCompany = true;
        assessmentTvManagerItem.setText("基金公司：");
        FundAssessmentService.fund_company(fund_code, new DefaultHttpResponseHandler<GetFundCompanyBean>() {
            @Override
            public void onSuccess(int code, GetFundCompanyBean getFundCompanyBean) {
                if (getFundCompanyBean.success) {
                    FundCompanyBean fundCompanyBean = getFundCompanyBean.data;
                    if (fundCompanyBean != null) {
                        networkErrorManager.setVisibility(View.GONE);
                        // As with the manager request, success with null data leaves the views
                        // untouched.
                        mChart.setVisibility(View.VISIBLE);
                        setCompanyData(fundCompanyBean);
                    }
                }else {
                    networkErrorManager.setVisibility(View.VISIBLE);


                }
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
                networkErrorManager.setVisibility(View.VISIBLE);
                networkErrorManagerIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                networkErrorManagerLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化chart
     */
    private void initRadarChart() {
        // Loaded again on each call, so every radar rebuild creates a new Typeface from the asset
        // file.
        tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        mChart.setDescription("");
        mChart.setWebLineWidth(0.5f);
        mChart.setWebLineWidthInner(0.5f);
        // 设置标签视图
        MyMarkerView mv = new MyMarkerView(FundAssessmentDetailsActivity.this, R.layout.custom_marker_view);
        mChart.setMarkerView(mv);
        mChart.setRotationEnabled(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTypeface(tf);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(getResources().getColor(R.color.color_4a4a4a));
        // 设置刻度
        YAxis yAxis = mChart.getYAxis();
        yAxis.setTypeface(tf);
        yAxis.setLabelCount(2);
        yAxis.setTextSize(9f);
        // Together with the fixed maximum of 100, this draws every score on the same 0 to 100
        // scale. A polygon's size can therefore be compared across funds.
        yAxis.setStartAtZero(true);
        yAxis.setAxisMaxValue(100f);
        yAxis.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        // 是否显示数字
        mChart.getYAxis().setEnabled(!mChart.getYAxis().isEnabled());
        // 不显示图例
        Legend l = mChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Rebuilds the radar chart from scratch on each call. initRadarChart reapplies the styling,
     * then one filled data set is wrapped in RadarData with five axis labels. The entries'
     * x-indexes must match label positions, as setManagerData and setCompanyData arrange with
     * indexes 0 to 4.
     */
    public void setChartData(ArrayList<Entry> entries, String mTitles[], String tag) {
        initRadarChart();
        ArrayList<String> xVals = new ArrayList<String>();
        // Always yields five labels. i % length repeats titles when fewer than five are given, so
        // three titles give labels 0, 1, 2, 0, 1, and any title past the fifth is ignored.
        for (int i = 0; i < 5; i++) {
            xVals.add(mTitles[i % mTitles.length]);
        }

        RadarDataSet set1 = new RadarDataSet(entries, tag);
        set1.setColor(getResources().getColor(R.color.color_F7E0E0));
        //填充线
        set1.setDrawFilled(true);
        set1.setLineWidth(1f);
        set1.setValueTextColor(getResources().getColor(R.color.color_9b9b9b));
        // An alpha of 100 out of 255 keeps the filled area translucent, so the web lines stay
        // visible through it.
        set1.setFillAlpha(100);

        ArrayList<RadarDataSet> sets = new ArrayList<RadarDataSet>();
        sets.add(set1);

        RadarData data = new RadarData(xVals, sets);
        data.setValueTypeface(tf);
        data.setValueTextSize(8f);
        data.setDrawValues(true);
        data.setValueTextColor(getResources().getColor(R.color.color_9b9b9b));
        mChart.setData(data);
        mChart.invalidate();
        mChart.setHighlightEnabled(false);
        mChart.setClickable(false);
        mChart.invalidate();

    }


    private void setManagerData(FundManagerBean mFundMessageBean) {
        if (mFundMessageBean != null) {
            assessmentTvManagerName.setText(mFundMessageBean.name);
            assessmentTvManagerRank.setText(mFundMessageBean.ability);
            // The sum of the five scores only chooses between chart and placeholder. Scores 0, 0,
            // 0, 0, 0 sum to 0 and show the no-chart text, while 20, 0, 0, 0, 0 sum to 20 and draw
            // the chart.
            float count = mFundMessageBean.a_invest_experience + mFundMessageBean.a_market_time + mFundMessageBean.a_pick_stock + mFundMessageBean
                    .a_risk_control + mFundMessageBean.a_team_stability;
            if (count == 0) {
                assessmentRlRadarchart.setVisibility(View.GONE);
                assessmentTvNoRadarchart.setVisibility(View.VISIBLE);
            } else {
                assessmentRlRadarchart.setVisibility(View.VISIBLE);
                assessmentTvNoRadarchart.setVisibility(View.GONE);
                ArrayList<Entry> entries = new ArrayList<Entry>();
                // x-indexes 0 to 4 pair each score with the title at the same position in the
                // array passed below. Reordering one list without the other mislabels the chart.
                // The spaces padding two titles are part of the drawn labels.
                entries.add(new Entry(mFundMessageBean.a_pick_stock, 0));
                entries.add(new Entry(mFundMessageBean.a_risk_control, 1));
                entries.add(new Entry(mFundMessageBean.a_team_stability, 2));
                entries.add(new Entry(mFundMessageBean.a_invest_experience, 3));
                entries.add(new Entry(mFundMessageBean.a_market_time, 4));
                setChartData(entries, new String[]{"选股能力", "   风控能力", "任职稳定性", "投资经验", "择时能力   "},"fund_manager");
            }

        }
    }

    private void setCompanyData(FundCompanyBean fundCompanyBean) {
        if (fundCompanyBean != null) {
            assessmentTvManagerName.setText(fundCompanyBean.company);
            assessmentTvManagerRank.setText(fundCompanyBean.ability);
            // Same rule as setManagerData: a zero sum of the five company scores shows the
            // placeholder instead of the chart.
            float count = fundCompanyBean.bond_performance + fundCompanyBean.company_his +fundCompanyBean.rc_level + fundCompanyBean.team_ability + fundCompanyBean.manage_scale;
            if (count == 0) {
                assessmentRlRadarchart.setVisibility(View.GONE);
                assessmentTvNoRadarchart.setVisibility(View.VISIBLE);
            } else {
                assessmentRlRadarchart.setVisibility(View.VISIBLE);
                assessmentTvNoRadarchart.setVisibility(View.GONE);
                ArrayList<Entry> entries = new ArrayList<Entry>();
                // Company scores use the same index-to-title pairing, with bond_performance at the
                // first title and rc_level at the last.
                entries.add(new Entry(fundCompanyBean.bond_performance, 0));
                entries.add(new Entry(fundCompanyBean.manage_scale, 1));
                entries.add(new Entry(fundCompanyBean.company_his, 2));
                entries.add(new Entry(fundCompanyBean.team_ability, 3));
                entries.add(new Entry(fundCompanyBean.rc_level, 4));
                setChartData(entries, new String[]{"债券业绩", "   公司规模", "公司资历", "投研实力", "风控能力   "},"fund_company");
            }

        }
    }

    /**
     * Loads the measure cards. The description title is set whenever data arrives, but the pager
     * is built only for a non-empty list.
     */
    private void fund_measure(String fund_code) {
        FundAssessmentService.fund_measure(fund_code, new DefaultHttpResponseHandler<GetFundMeasureBean>() {
            @Override
            public void onSuccess(int code, GetFundMeasureBean getFundMeasureBean) {
                if (getFundMeasureBean.success) {
                    FundMeasureBean mFundMeasureBean = getFundMeasureBean.data;
                    if (mFundMeasureBean != null) {
                        mFundMeasureListBeans = mFundMeasureBean.measure;
                        measureTvTitle.setText(mFundMeasureBean.description);
                        // A missing or empty list hides the whole frame layout, arrows included,
                        // and leaves the error panel as it was.
                        if (mFundMeasureListBeans != null && mFundMeasureListBeans.size() > 0) {
                            setMeasureData();
                            networkErrorMeasure.setVisibility(View.GONE);
                        } else {
                            measureFramelayout.setVisibility(View.GONE);
                        }
                    }
                }else {
                    networkErrorMeasure.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
                networkErrorMeasure.setVisibility(View.VISIBLE);
                networkErrorMeasureIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                networkErrorMeasureLoading.setVisibility(View.GONE);
            }
        });
    }

    private void setMeasureData() {
        // Keeps up to three pages on each side of the current one alive instead of the default
        // one.
        measureViewpager.setOffscreenPageLimit(3);
        FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                // Read from the field on each call, so the count follows whichever list the latest
                // fund_measure stored.
                return mFundMeasureListBeans.size();
            }

            @Override
            public Fragment getItem(int position) {
                return PageFragment.create(width, mFundMeasureListBeans.get(position));
            }
        };
        measureViewpager.setAdapter(fragmentStatePagerAdapter);
        measureViewpager.setPageTransformer(true, new ScaleInTransformer(new AlphaPageTransformer()));
        // The next arrow starts visible only with two or more pages. The previous arrow keeps its
        // layout state until the page changes.
        if (mFundMeasureListBeans.size() > 1) {
            measureIvNext.setVisibility(View.VISIBLE);
        }
        measureViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Mirrors the pager position into msasureCount so arrow taps step from the page
                // actually shown, including after swipes. With three pages, index 0 hides
                // previous, index 2 hides next, and index 1 shows both.
                msasureCount = i;
                if (i == 0) {
                    measureIvPre.setVisibility(View.INVISIBLE);
                    measureIvNext.setVisibility(View.VISIBLE);
                } else if (i == mFundMeasureListBeans.size() - 1) {
                    measureIvNext.setVisibility(View.INVISIBLE);
                    measureIvPre.setVisibility(View.VISIBLE);
                } else {
                    measureIvPre.setVisibility(View.VISIBLE);
                    measureIvNext.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void setListener() {
        // Only plain clicks are registered here. The product row is wired separately by the
        // generated binder through @OnClick.
        titleItemBack.setOnClickListener(FundAssessmentDetailsActivity.this);
        mRightIbt.setOnClickListener(FundAssessmentDetailsActivity.this);
        assessmentIvManagerExtend.setOnClickListener(FundAssessmentDetailsActivity.this);
        measureIvPre.setOnClickListener(FundAssessmentDetailsActivity.this);
        measureIvNext.setOnClickListener(FundAssessmentDetailsActivity.this);
        tvFeedback.setOnClickListener(FundAssessmentDetailsActivity.this);
        networkErrorManager.setOnClickListener(FundAssessmentDetailsActivity.this);
        networkErrorMeasure.setOnClickListener(FundAssessmentDetailsActivity.this);
        networkErrorPerformance.setOnClickListener(FundAssessmentDetailsActivity.this);
        networkErrorChartRl.setOnClickListener(FundAssessmentDetailsActivity.this);
        networkErrorDetails.setOnClickListener(FundAssessmentDetailsActivity.this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back://返回
                Back();
                break;
            case R.id.title_item_right_ibt://分享
                // isClick turns false before the permission check, so further taps are ignored
                // while the screenshot and popup are pending. The generated dispatcher calls
                // sharePopup directly when storage permission is already granted and otherwise
                // requests it.
                if (isClick) {
                    isClick = false;
                    FundAssessmentDetailsActivityPermissionsDispatcher.sharePopupWithPermissionCheck(FundAssessmentDetailsActivity.this, v);
                }
                break;
            case R.id.assessment_iv_manager_extend://基金经理or公司扩展
                // isCompany, set when the manager or company request started, decides which
                // explanation string the dialog shows.
                if (!isCompany) {
                    setDialog(getString(R.string.message_assessment_manager_extend), "基金经理能力评级");
                } else {
                    setDialog(getString(R.string.message_assessment_company_extend), "基金经理能力评级");
                }
                break;
            case R.id.measure_iv_pre://测评向前
                // The counter is decremented before setCurrentItem, and onPageSelected then writes
                // the same value back.
                if (msasureCount > 0) {
                   measureViewpager.setCurrentItem(--msasureCount);
                }
                break;
            case R.id.measure_iv_next://测评向后
                if (msasureCount < mFundMeasureListBeans.size()) {
                   measureViewpager.setCurrentItem(++msasureCount);
                }
                break;
            case R.id.assessment_details_tv_feedback://反馈
                // Feedback needs a logged-in user. Otherwise this tap opens the login route
                // instead.
                if (FundApplication.isLogin()) {
                    FeedbackHelper.getInstance().openFeedback();
                } else {
                    toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                }
                break;
            case R.id.network_error_manager:
                // Each retry first swaps the panel's icon for its progress bar. The request's
                // onFinish hides the bar again, and onFailure shows the icon again.
                networkErrorManagerIcon.setVisibility(View.GONE);
                networkErrorManagerLoading.setVisibility(View.VISIBLE);
                // isOther, fixed by the last fund_info, chooses which of the two requests to
                // repeat. BOND funds use the company request.
                if (isOther) {
                    fund_manager(fund_code);
                } else {
                    fund_company(fund_code);
                }
                break;
            case R.id.network_error_measure:
                networkErrorMeasureIcon.setVisibility(View.GONE);
                networkErrorMeasureLoading.setVisibility(View.VISIBLE);
                fund_measure(fund_code);
                break;
            case R.id.network_error_performance:
                networkErrorPerformanceIcon.setVisibility(View.GONE);
                networkErrorPerformanceLoading.setVisibility(View.VISIBLE);
                fund_performance(fund_code);
                break;
            case R.id.network_error_chart:
                networkErrorChartIcon.setVisibility(View.GONE);
                networkErrorChartLoading.setVisibility(View.VISIBLE);
                getGraph(fund_code);
                break;
            // Retries the whole info request. On success this also restarts the section requests
            // for the fund's category.
            case R.id.network_error_details:
                fund_info(fund_code);
                break;
            default:
                break;
        }
        // Runs after every branch, unknown ids included, so each click on a view registered in
        // setListener is reported to analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Reports a share with the fund's name and code and the platform label that SocialKit derives
     * from the platform name. Does nothing before fund_info has stored data.
     */
    private void sensorsDots(String name) {
        if (mFundAssessmentInfoBean != null) {
            SensorsAPIWrapper.track("Share", "type_share", "测评结果", "title_share", mFundAssessmentInfoBean
                    .name, "platform_share", SocialKit.getPlatformStr(name),"target_id", mFundAssessmentInfoBean.code);
        }

    }

    /**
     * 生成图片分享
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void sharePopup(final View view) {
        // Reached through the permission dispatcher only once both storage permissions are
        // granted. The scroll view is captured to an image file, passing 80dp converted to pixels.
        // On success that file's path feeds the share popup, and each share target shares the same
        // file and then reports the share.
        ScreenShotUtils.shootScrollView(FundAssessmentDetailsActivity.this, assessmentDetailsScrollView, AndroidUtils.dip2px(FundAssessmentDetailsActivity.this, 80), new ScreenShotUtils
                .ScreenShotListener() {
            @Override
            public void onSuccess(final String path) {
                // The popup's isClickable callback takes over the isClick flag, so the share
                // button stays locked until the popup reports otherwise.
                SharePopupUtil.shareImgPopup(FundAssessmentDetailsActivity.this, view, width, path, new SharePopupUtil.OnCallBackListenr() {
                    @Override
                    public void weChatClick() {
                        SocialKit.shareImage2Wechat(path);
                        sensorsDots(Wechat.NAME);
                    }

                    @Override
                    public void momentsClick() {
                        SocialKit.shareImage2Wechatmoments(path);
                        sensorsDots(WechatMoments.NAME);
                    }

                    @Override
                    public void qqClick() {
                        SocialKit.shareImage2QQ(path);
                        sensorsDots(QQ.NAME);
                    }

                    @Override
                    public void isClickable(boolean isClickable) {
                        isClick = isClickable;
                    }

                });
            }

            @Override
            public void onFailure() {
                // A failed screenshot unlocks the share button straight away, since no popup opens
                // to do it.
                isClick = true;
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 概念提示弹框
     */
    private void setDialog(String message, String title) {
        // Single-button dialog. The button callback is empty, so the title and message are all the
        // dialog carries.
        DialogUtils.OnSinglDialogTitle(FundAssessmentDetailsActivity.this, title, message, "知道了", new
                DialogUtils.OnSingleButtonClickListener() {
                    @Override
                    public void onButtonClick() {

                    }
                }).show();
    }

    @Override
    public void setExtentData(FundAssessmentExtraInfoBean mFundAssessmentExtraInfoBean) {
        // Called back by FundAssessmentAdapter, which setInfoData gives this activity as its
        // listener, to explain one extra-info item. Null items are ignored.
        if (mFundAssessmentExtraInfoBean != null) {
            setDialog(mFundAssessmentExtraInfoBean.explain, "定投指数");
        }
    }

    //获取走势图
    private void getGraph(String fund_code) {
        // Chart styling is reapplied before every request, retries included, so setGraph always
        // draws on a configured chart.
        initChart();
        // The period is fixed at five years, and the server response supplies the points.
        FundAssessmentService.fund_graph(fund_code, "DURING_5_YEAR", new DefaultHttpResponseHandler<GetAssessmentGraphBean>() {
            @Override
            public void onSuccess(int code, GetAssessmentGraphBean getFundGraphBean) {
                // On success the panel is hidden even when data is null. In that case setGraph
                // only resets tracking and the earlier lines stay.
                if (getFundGraphBean.success) {
                    FundDetailsGraphBean mFundGraphBean = getFundGraphBean.data;
                    setGraph(mFundGraphBean);
                    networkErrorChartIcon.setVisibility(View.GONE);
                    networkErrorChartRl.setVisibility(View.GONE);
                    mChartDesTv.setVisibility(View.VISIBLE);
                } else {
                    networkErrorChartIcon.setVisibility(View.VISIBLE);
                    networkErrorChartRl.setVisibility(View.VISIBLE);
                    mChartDesTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
                networkErrorChartIcon.setVisibility(View.VISIBLE);
                networkErrorChartRl.setVisibility(View.VISIBLE);
                mChartDesTv.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                networkErrorChartLoading.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 初始化折线走势图
     */
    private void initChart() {
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDescription("");
        mLineChart.setNoDataTextDescription("");
        mLineChart.setNoDataText("");
        mLineChart.setHighlightEnabled(true);
        mLineChart.setTouchEnabled(false); // 设置是否可以触摸
        mLineChart.setDragEnabled(false);// 是否可以拖拽
        mLineChart.setScaleEnabled(false);// 是否可以缩放
        mLineChart.setPinchZoom(false);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//不绘制网格线（整个图中的竖线）
        xAxis.setSpaceBetweenLabels(1);//文字绘制的跨度
        xAxis.setAxisLineColor(Color.rgb(235, 235, 235));//设置X轴颜色
        xAxis.setTextColor(Color.rgb(209, 208, 208));//设置X轴字体颜色
        xAxis.setTextSize(8f);//设置X轴字体尺寸
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        YAxis leftYAxis = mLineChart.getAxisLeft();
        leftYAxis.removeAllLimitLines();
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                // Values are multiplied by 100 by hand because the full-width percent sign in the
                // pattern is a plain literal, not DecimalFormat's percent symbol. For example,
                // 0.0525 becomes 5.25 and prints as 5.25％.
                return new DecimalFormat("0.00％").format(v * 100);
            }
        });
        leftYAxis.setLabelCount(10);//设置Y轴上文字的数量
        // Not forced to start at zero, so the axis fits the returned range, which may include
        // negative values.
        leftYAxis.setStartAtZero(false); //是否从0开始
        leftYAxis.setShowOnlyMinMax(false);
        leftYAxis.setAxisLineWidth(0f);//设置y轴线的宽度
        leftYAxis.enableGridDashedLine(10, 10, 0);//设置Y轴上的线变成虚线
        leftYAxis.setGridColor(Color.rgb(235, 235, 235));//设置线的颜色
        leftYAxis.setAxisLineColor(Color.rgb(235, 235, 235));//设置Y轴线的颜色
        leftYAxis.setTextColor(Color.rgb(209, 208, 208));//设置Y轴字体颜色。

        mLineChart.getAxisRight().setEnabled(false);//右面的 Y 轴
        mLineChart.getLegend().setEnabled(false);//是否显示图例
    }

    /**
     * 填充数据
     */
    private void setGraph(FundDetailsGraphBean data) {
        // Tracking state is reset first. With null data nothing else changes and the previous
        // lines remain.
        mLineChart.resetTracking();
        if (data != null) {
            if (data.history_comment != null) {
                mChartMessageTv.setText(data.history_comment);
            }
            ArrayList<String> xValues = new ArrayList<String>();
            ArrayList<LineDataSet> lineDatas = new ArrayList<LineDataSet>();
            GraphXaxisBean x_axis = data.x_axis;
            if (x_axis != null) {
                String[] dots = x_axis.dots;
                if (dots != null && dots.length > 0) {
                    for (int i = 0; i < dots.length; i++) {
                        // Each x label is parsed with the yyyy-MM-dd pattern and reformatted as
                        // MM.dd. Positions in this list are the x-indexes that the y points refer
                        // to.
                        xValues.add(DateUtil.format(DateUtil.format(dots[i], "yyyy-MM-dd"), "MM.dd"));
                    }
                }
            }
            List<GraphYaxisBean> y_axis = data.y_axis;
            if (y_axis != null && y_axis.size() > 0) {
                if (y_axis.size() > 0) {
                    TradeFundDetailsCharAdapter adapter = new TradeFundDetailsCharAdapter(FundAssessmentDetailsActivity.this, y_axis, data.legend);
                    mHlistView.setAdapter(adapter);
                }
                // One line per y series. A point's x-index is its position j in dots, so it lines
                // up with the j-th date label.
                for (int i = 0; i < y_axis.size(); i++) {
                    ArrayList<Entry> getDRyValue = new ArrayList<Entry>();
                    GraphYaxisBean dataY = y_axis.get(i);
                    Float[] yDots = dataY.dots;
                    for (int j = 0; j < yDots.length; j++) {
                        // Null points are skipped without reindexing, so later points keep their
                        // own dates instead of shifting left.
                        if (yDots[j] != null) {
                            getDRyValue.add(new Entry(yDots[j], j));
                        }

                    }
                    LineDataSet drDataSet = new LineDataSet(getDRyValue, dataY.name);
                    drDataSet.setLineWidth(1.0f);
                    drDataSet.setCircleSize(4.0f);
                    // A malformed color string makes Color.parseColor throw, which aborts the rest
                    // of this graph update.
                    int color = Color.parseColor(dataY.color);
                    drDataSet.setColor(color);
                    drDataSet.setCircleColor(color);
                    // These two calls run after the width and circle size set a few lines above,
                    // so their values are the ones used.
                    drDataSet.setLineWidth(1f);
                    drDataSet.setCircleSize(0.5f);
                    drDataSet.setDrawCircleHole(false);
                    // Text size 0 keeps per-point values from being drawn.
                    drDataSet.setValueTextSize(0f);
                    //是否填充颜色
                    drDataSet.setFillAlpha(65);
                    drDataSet.setFillColor(color);
                    lineDatas.add(drDataSet);
                }
            }

            // Even an empty label list or no series builds LineData and replaces whatever the
            // chart showed before.
            LineData lineData = new LineData(xValues, lineDatas);
            mLineChart.setData(lineData);
            mLineChart.invalidate();
        }
    }

    /**
     * 展示等待框
     */
    private void showLoading() {
        // One dialog instance is created on first use and reused on every later call.
        if (fragment == null)
            fragment = LoadingDialogFragment.newInstance();
        // Skipped when the dialog is already added, so overlapping calls do not show it twice, and
        // also skipped while the activity is finishing.
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager manager = getSupportFragmentManager();
            fragment.show(manager, "FundAssessmentDetailsActivityloading");
        }
    }

    /**
     * 关闭等待框
     */
    private void dismissLoading() {
        // dismissAllowingStateLoss lets the dismissal go through even after state has been saved,
        // as can happen when a request finishes while the activity is paused.
        if (fragment != null)
            fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onPause() {
        // The dialog is dismissed on pause, so it does not stay attached while the activity is in
        // the background.
        dismissLoading();
        super.onPause();
    }

    /**
     * Entry point for opening this screen. isFrom becomes the FROM_FUND extra read in setUpView.
     */
    public static void invoke(Context context, String code, boolean isFrom) {
        Intent intent = new Intent(context, FundAssessmentDetailsActivity.class);
        intent.putExtra(DispatchUtils.PARAM_CODE, code);
        intent.putExtra(FROM_FUND, isFrom);
        context.startActivity(intent);
    }


    /**
     * Wired by the generated binder with a debouncing listener. When the screen was not opened
     * with FROM_FUND set, it opens TradeFundDetailsActivity for the same code with true as its
     * flag.
     */
    @OnClick(R.id.rl_product)
    public void onViewClicked() {
        if(!isFromFund){
            TradeFundDetailsActivity.invoke(this,fund_code,true);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result to the generated dispatcher. It calls sharePopup when the
        // permissions were granted, or showNeverAskAgain when further prompts have been blocked.
        FundAssessmentDetailsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNeverAskAgain() {
        // Shown when storage access was refused with further prompts blocked, so the share does
        // not go ahead.
        PermissionDialogUtils.showNeverAskAgainDialog(this, "读写手机存储");
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Extra properties attached to the auto-tracked screen view. fund_code is still null here
        // if the Intent lacked it.
        return SensorsAPIWrapper.getJSONObject("product_code", fund_code);
    }

    @Override
    public String getScreenUrl() {
        // Fixed identifier that the analytics auto-tracker records for this screen.
        return "jijindou://fund_assessment_detail";
    }
}
