/*
 * Shows a risk breakdown: a header with the total market value, a risk index, a ring chart and a
 * read-only seek bar, above an expandable list of the HIGH, MID and LOW risk levels. Data is
 * fetched the first time the page becomes visible while online, and again on each pull from the
 * top. getRisk passes a successful response to setUpDate, which fills the header, rebuilds the
 * list adapter and uses the risk layer to pick the seek bar style and the group to expand.
 * findViewId must run before setUpView and setListener, because both use the views it finds.
 */
package com.aldator.oldpage.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.adapter.StatRiskListAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.GetStatRiskBean;
import com.aldator.oldpage.domain.StatRiskBean;
import com.aldator.oldpage.domain.StatRiskLevelDetailBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.StatisticRiskService;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.fund.view.RoundView;

import java.util.ArrayList;
import java.util.List;

public class StatisticRiskFragment extends BaseFragment implements
        View.OnClickListener {

    private View view;
    private FragmentActivity activity;
    private ExpandableListView stat_risk_expandlistview;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private TextView statrisk_header_tv_market_value;
    private TextView statrisk_header_tv_index;
    private RoundView roundProgressBar;
    private SeekBar statrisk_header_seekbar;
    /**
     * Risk levels in fixed order HIGH, MID, LOW; the same instance is reused across refreshes and
     * handed to the adapter, so group index 0 is HIGH and 2 is LOW.
     */
    private List<StatRiskLevelDetailBean> statRiskLevelDetailBeans;
    /**
     * Parallel to color: slot 0 is HIGH, 1 is MID, 2 is LOW; both arrays are recreated on every
     * update and passed to the ring chart.
     */
    private float[] money;
    private int[] color;
    /**
     * Becomes 1 once the first load has started; after that, only pull-to-refresh reloads.
     */
    private int isUpdate = 0;//是否已经加载过了
    /**
     * Rounded risk index; the seek bar listener snaps every change back to this value.
     */
    private int seekbarProgress;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistic_risk, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // findViewId reads view, so view must be set before that hook runs.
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
        stat_risk_expandlistview.setGroupIndicator(null);
    }

    /**
     * Reads stat_risk_expandlistview, so findViewId must have run first; the header is added to
     * the list and scrolls with the groups.
     */
    private void initHeaderView() {
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_statrisk_header, null, false);
        statrisk_header_tv_index = (TextView) headerView
                .findViewById(R.id.statrisk_header_tv_index);
        statrisk_header_tv_market_value = (TextView) headerView
                .findViewById(R.id.statrisk_header_tv_market_value);
        roundProgressBar = (RoundView) headerView.findViewById(R.id.statrisk_header_roundview);
        statrisk_header_seekbar = (SeekBar) headerView.findViewById(R.id.statrisk_header_seekbar);
        stat_risk_expandlistview.addHeaderView(headerView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //如果isVisibleToUser为ture表示fragment可见
        if (isVisibleToUser && isNetworkAvaiable() && isUpdate == 0) {
            if (mSwipyRefreshLayout != null && !mSwipyRefreshLayout.isRefreshing()) {
                mSwipyRefreshLayout.setRefreshing(true);
            }
            getRisk();
            isUpdate = 1;
        }
    }

    //获取风险水平展开的数据
    private void getRisk() {
        // Only a response whose success flag is true updates the screen; failures do nothing, so
        // the earlier data stays, and onFinish stops the spinner.
        StatisticRiskService.getRisk(new DefaultHttpResponseHandler<GetStatRiskBean>() {

            @Override
            public void onSuccess(int statusCode, GetStatRiskBean getStatRiskBean) {
                if (getStatRiskBean.success) {
                    StatRiskBean data = getStatRiskBean.data;
                    setUpDate(data);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo err) {
            }

            @Override
            public void onFinish() {
                if (mSwipyRefreshLayout != null) {
                    if (mSwipyRefreshLayout.isRefreshing()) {
                        mSwipyRefreshLayout.setRefreshing(false);
                    }
                }
            }

        });

    }

    public void setUpDate(StatRiskBean statRiskBean) {
        if (statRiskBean != null) {
            // Values are parsed as floats; a null or non-numeric value throws here and aborts the
            // update before any view is touched.
            money = new float[3];
            color = new int[3];
            // 获取数据
            money[0] = Float.parseFloat(statRiskBean.risk_dict.HIGH.value);
            money[1] = Float.parseFloat(statRiskBean.risk_dict.MID.value);
            money[2] = Float.parseFloat(statRiskBean.risk_dict.LOW.value);
            color[0] = Color.parseColor("#F65A54");
            color[1] = Color.parseColor("#F8941D");
            color[2] = Color.parseColor("#79C8E7");

            if (statrisk_header_tv_market_value != null) {
                statrisk_header_tv_market_value.setText(NumberUtil.numberFormat(statRiskBean.total_value));
            }

            if (statrisk_header_tv_index != null) {
                statrisk_header_tv_index.setText(NumberUtil.numberFormat(statRiskBean.risk_index));
            }
            // The list is cleared and refilled rather than appended to, so each update leaves
            // exactly three entries in HIGH, MID, LOW order.
            if (statRiskLevelDetailBeans == null) {
                statRiskLevelDetailBeans = new ArrayList<>(3);
            } else {
                statRiskLevelDetailBeans.clear();
            }
            statRiskLevelDetailBeans.add(statRiskBean.risk_dict.HIGH);
            statRiskLevelDetailBeans.add(statRiskBean.risk_dict.MID);
            statRiskLevelDetailBeans.add(statRiskBean.risk_dict.LOW);

            String risk_index = statRiskBean.risk_index;//拿到风险指数
            //对风险指数取整
            String numberRounding = NumberUtil.numberRounding(risk_index);
            // The ring animation runs only for a non-zero rounded index; for "0" the ring keeps
            // whatever it showed before.
            if (!numberRounding.equals("0")) {
                setProgress();
            }
            // numberRounding must return an integer string or parseInt throws; for example, "46"
            // puts the bar at 46.
            seekbarProgress = Integer.parseInt(numberRounding);
            statrisk_header_seekbar.setProgress(seekbarProgress);
            //风险等级
            StatRiskListAdapter statRiskListAdapter = new StatRiskListAdapter(activity, statRiskLevelDetailBeans);
            if (stat_risk_expandlistview != null) {
                stat_risk_expandlistview.setAdapter(statRiskListAdapter);
            }


            // The layer picks which level to open and which bar style to use: 0 opens group 2
            // (LOW) with the _l drawables, 1 opens group 1 (MID) with _m, and 2 opens group 0
            // (HIGH) with _h. Any other value expands nothing and keeps the current drawables.
            int rinklayer = NumberUtil.getRinklayer(risk_index);
            if (rinklayer == 0) {
                if (stat_risk_expandlistview != null && statRiskLevelDetailBeans.size() > 2) {
                    stat_risk_expandlistview.expandGroup(2);
                }
                Drawable seekbarDrawable = mActivity.getResources().getDrawable(R.drawable.seekbar_style_l);
                statrisk_header_seekbar.setProgressDrawable(seekbarDrawable);
                Drawable thumbDrawable = mActivity.getResources().getDrawable(R.drawable.icon_statrisk_thumb_l);
                statrisk_header_seekbar.setThumb(thumbDrawable);
            } else if (rinklayer == 1) {
                if (stat_risk_expandlistview != null && statRiskLevelDetailBeans.size() > 1) {
                    stat_risk_expandlistview.expandGroup(1);
                }
                Drawable seekbarDrawable = mActivity.getResources().getDrawable(R.drawable.seekbar_style_m);
                statrisk_header_seekbar.setProgressDrawable(seekbarDrawable);
                Drawable thumbDrawable = mActivity.getResources().getDrawable(R.drawable.icon_statrisk_thumb_m);
                statrisk_header_seekbar.setThumb(thumbDrawable);
            } else if (rinklayer == 2) {
                if (stat_risk_expandlistview != null && statRiskLevelDetailBeans.size() > 0) {
                    stat_risk_expandlistview.expandGroup(0);
                }
                Drawable seekbarDrawable = mActivity.getResources().getDrawable(R.drawable.seekbar_style_h);
                statrisk_header_seekbar.setProgressDrawable(seekbarDrawable);
                Drawable thumbDrawable = mActivity.getResources().getDrawable(R.drawable.icon_statrisk_thumb_h);
                statrisk_header_seekbar.setThumb(thumbDrawable);
            }

        }
    }

    /**
     * The ring gets its values and colors first; then a background thread steps its progress from
     * 0 to 360 with a 2 ms pause per step, so 361 steps take at least about 0.72 s.
     */
    private void setProgress() {
        if (roundProgressBar != null) {
            roundProgressBar.setData(money);
            roundProgressBar.setColor(color);
            new Thread(new Runnable() {
                public void run() {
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
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change, from touch or otherwise, is pushed back to seekbarProgress, so the
                // bar only displays the index.
                statrisk_header_seekbar.setProgress(seekbarProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the end of a drag to the Sensors Data analytics tracker.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top reloads; a pull from the bottom does nothing here.
                switch (direction) {
                    case TOP:
                        getRisk();
                        break;
                    case BOTTOM:
                        break;
                    default:
                        break;
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        // A click is only reported to the analytics tracker; nothing else happens.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
