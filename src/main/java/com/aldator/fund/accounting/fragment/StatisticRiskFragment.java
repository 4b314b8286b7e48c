/*
 * Shows a portfolio risk summary made of a header and an expandable list of three risk levels. The
 * first time the fragment becomes visible with a network connection it requests the data once
 * through StatisticRiskService, and pulling down from the top requests it again. setUpDate fills
 * the header's index and market value, feeds the three level amounts and colours to the ring chart
 * and animates it, and pins the seek bar at the rounded risk index. It also opens the list group
 * matching the risk tier and restyles the bar for that tier. The isUpdate flag and seekbarProgress
 * are shared between the visibility hook, the response handler and the seek bar listener.
 */
package com.aldator.fund.accounting.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.StatRiskListAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetStatRiskBean;
import com.aldator.fund.domain.network.StatRiskBean;
import com.aldator.fund.domain.network.StatRiskLevelDetailBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.StatisticRiskService;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.fund.view.RoundView;

import java.util.ArrayList;
import java.util.List;

public class StatisticRiskFragment extends BaseFragment implements View.OnClickListener {
    private ExpandableListView stat_risk_expandlistview;
    private View view;
    private TextView statrisk_header_tv_index;
    private TextView statrisk_header_tv_market_value;
    private SeekBar statrisk_header_seekbar;
    private RoundView roundProgressBar;
    /**
     * Amounts for the ring chart in the fixed order high, mid, low; color holds the matching
     * colours at the same indexes.
     */
    private float[] money;
    private int[] color;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private FragmentActivity activity;
    private List<StatRiskLevelDetailBean> statRiskLevelDetailBeans;
    /**
     * Rounded risk index; the seek bar listener keeps forcing the bar back to this value.
     */
    private int seekbarProgress;
    /**
     * 0 until the first visible load has been sent, then 1; it is never reset here, so later loads
     * come only from pull-to-refresh.
     */
    private int isUpdate=0;//是否发送数据刷新

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistic_risk, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // findViewId reads this field, so it must be set before the base class runs its view
        // hooks.
        view = getView();
        activity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        stat_risk_expandlistview = (ExpandableListView) view.findViewById(R.id.stat_risk_expandlistview);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
    }

    @Override
    protected void setUpView() {
        initHeaderView();
        // Null removes the default expand/collapse arrow drawn beside each group.
        stat_risk_expandlistview.setGroupIndicator(null);
    }

    private void initHeaderView() {
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_statrisk_header, null, false);
        statrisk_header_tv_index = (TextView) mView.findViewById(R.id.statrisk_header_tv_index);
        statrisk_header_tv_market_value = (TextView) mView.findViewById(R.id.statrisk_header_tv_market_value);
        roundProgressBar = (RoundView) mView.findViewById(R.id.statrisk_header_roundview);
        statrisk_header_seekbar = (SeekBar) mView.findViewById(R.id.statrisk_header_seekbar);
        // The header is part of the list, so it scrolls away with the rows.
        stat_risk_expandlistview.addHeaderView(mView);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isNetworkAvaiable()) {
                if(isUpdate==0){
                    // The refresh layout can still be null when the visibility hint arrives before
                    // the views are bound; the request is sent either way.
                    if (mSwipyRefreshLayout != null) {
                        if (!mSwipyRefreshLayout.isRefreshing())
                            mSwipyRefreshLayout.setRefreshing(true);
                    }
                    getRisk();
                    isUpdate=1;
                }

            }
        }
    }


    /**
     * 获取数据
     */
    private void getRisk() {
        // Failures are ignored apart from onFinish stopping the spinner, so the previous contents
        // stay on screen.
        StatisticRiskService.getRisk(new DefaultHttpResponseHandler<GetStatRiskBean>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int statusCode, GetStatRiskBean response) {
                // Only a response flagged as successful is shown; a null data object is then
                // skipped inside setUpDate.
                if (response.success) {
                    StatRiskBean riskBean = response.data;
                    setUpDate(riskBean);
                }
            }

            @Override
            public void onFinish() {
                if (mSwipyRefreshLayout != null) {
                    if (mSwipyRefreshLayout.isRefreshing())
                        mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });


    }

    /**
     * Rebuilds the whole screen from one response; the level values are parsed as floats, so they
     * must be numeric strings.
     */
    public void setUpDate(StatRiskBean riskBean) {
        if(riskBean!=null){
            money=new float[3];
            color=new int[3];
            money[0] = Float.parseFloat(riskBean.risk_dict.HIGH.value);
            money[1] = Float.parseFloat(riskBean.risk_dict.MID.value);
            money[2] = Float.parseFloat(riskBean.risk_dict.LOW.value);
            color[0] = Color.parseColor("#F65A54");
            color[1] = Color.parseColor("#F8941D");
            color[2] = Color.parseColor("#79C8E7");
            if (statrisk_header_tv_market_value != null)
                statrisk_header_tv_market_value.setText(NumberUtil.numberFormat(riskBean.total_value));
            if (statrisk_header_tv_index != null)
                statrisk_header_tv_index.setText(NumberUtil.numberFormat(riskBean.risk_index));
            // The list is reused and cleared, so after any number of refreshes it holds exactly
            // three entries: index 0 is HIGH, 1 is MID and 2 is LOW.
            if (statRiskLevelDetailBeans == null)
                statRiskLevelDetailBeans = new ArrayList<>(3);
            else statRiskLevelDetailBeans.clear();
            statRiskLevelDetailBeans.add(riskBean.risk_dict.HIGH);
            statRiskLevelDetailBeans.add(riskBean.risk_dict.MID);
            statRiskLevelDetailBeans.add(riskBean.risk_dict.LOW);
            String risk_index=riskBean.risk_index;
            String progress = NumberUtil.numberRounding(risk_index);
            // The ring animation runs only when the rounded index is not "0", for example "37"
            // animates and "0" leaves the ring unchanged.
            if(!progress.equals("0"))
                setProgress();
            seekbarProgress = Integer.parseInt(progress);
            statrisk_header_seekbar.setProgress(seekbarProgress);
            // A new adapter is set on each refresh, which resets group expansion, so the expand
            // calls below must come after it.
            StatRiskListAdapter mStatRiskListAdapter = new StatRiskListAdapter(activity, statRiskLevelDetailBeans);
            if(stat_risk_expandlistview!=null)
                stat_risk_expandlistview.setAdapter(mStatRiskListAdapter);
            // Tier 0 opens group 2 (LOW) with the low-style bar, tier 1 opens group 1 (MID), tier
            // 2 opens group 0 (HIGH); any other value expands nothing and keeps the current
            // drawables.
            int rinklayer=NumberUtil.getRinklayer(risk_index);
            if(rinklayer==0){
                if(stat_risk_expandlistview!=null&&statRiskLevelDetailBeans.size()>2)
                    stat_risk_expandlistview.expandGroup(2);
                Drawable drawable1 = mActivity.getResources()
                        .getDrawable(R.drawable.seekbar_style_l);
                statrisk_header_seekbar.setProgressDrawable(drawable1);
                Drawable drawable2 = mActivity.getResources()
                        .getDrawable(R.drawable.icon_statrisk_thumb_l);
                statrisk_header_seekbar.setThumb(drawable2);
            }else if(rinklayer==1){
                if(stat_risk_expandlistview!=null&&statRiskLevelDetailBeans.size()>1)
                    stat_risk_expandlistview.expandGroup(1);
                Drawable drawable1 = mActivity.getResources()
                        .getDrawable(R.drawable.seekbar_style_m);
                statrisk_header_seekbar.setProgressDrawable(drawable1);
                Drawable drawable2 = mActivity.getResources()
                        .getDrawable(R.drawable.icon_statrisk_thumb_m);
                statrisk_header_seekbar.setThumb(drawable2);
            }else if(rinklayer==2){
                if(stat_risk_expandlistview!=null&&statRiskLevelDetailBeans.size()>0)
                    stat_risk_expandlistview.expandGroup(0);
                Drawable drawable1 = mActivity.getResources()
                        .getDrawable(R.drawable.seekbar_style_h);
                statrisk_header_seekbar.setProgressDrawable(drawable1);
                Drawable drawable2 = mActivity.getResources()
                        .getDrawable(R.drawable.icon_statrisk_thumb_h);
                statrisk_header_seekbar.setThumb(drawable2);
            }

        }

    }


    /**
     * 进度条
     */
    private void setProgress() {
        // Uses the money and color arrays that setUpDate fills just before calling this.
        if(roundProgressBar!=null) {
            roundProgressBar.setData(money);
            roundProgressBar.setColor(color);
// 手动设置进度
            new Thread(new Runnable() {
                public void run() {
                    // Steps the ring through 361 angles from 0 to 360 with a 2 ms pause each, so
                    // one sweep takes at least about 0.72 s.
                    for (int i = 0; i <= 360; i++) {
                        roundProgressBar.setProgress(i);
                        SystemClock.sleep(2);
                    }
                }
            }).start();
        }
    }


    @Override
    protected void setListener() {
        statrisk_header_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @SensorsDataInstrumented
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar only reports the end of a touch to analytics; the drag itself
                // changes nothing.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any change, from the user or otherwise, is undone by resetting to
                // seekbarProgress, so the bar works as a read-only indicator.
                statrisk_header_seekbar.setProgress(seekbarProgress);
            }
        });
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top reloads; a pull from the bottom does nothing, and the
                // spinner is stopped by the request's onFinish.
                switch (direction) {
                    case TOP:
                        getRisk();
                        break;
                }
            }
        });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
