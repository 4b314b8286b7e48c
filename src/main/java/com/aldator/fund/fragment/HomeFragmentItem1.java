/*
 * Shows yesterday's profit or loss and the total figures, each as a sum and a percentage. All four
 * fields start as "--". HomeFragment's handler later passes in an IncrementBean, and
 * StringUtils.setIncrement formats its values into the four views.
 */
package com.aldator.fund.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.network.IncrementBean;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.oldpage.view.AutoResizeTextView;

/**
 * 昨日盈亏和总计资产
 */

public class HomeFragmentItem1 extends BaseFragment {
    private static FragmentActivity activity;
    private View view;

    private TextView yesterday_tv_percent;
    /**
     * Together with position_tv_sum, this view is an AutoResizeTextView, while the two percentage
     * labels are plain TextViews.
     */
    private AutoResizeTextView yesterday_tv_sum;
    private AutoResizeTextView position_tv_sum;
    private TextView position_tv_percent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_item_01, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        activity = getActivity();
        view = getView();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // 昨日盈亏
        yesterday_tv_percent = (TextView) view.findViewById(R.id.yesterday_tv_percent);
        yesterday_tv_sum = (AutoResizeTextView) view.findViewById(R.id.yesterday_tv_sum);

        // 总计收益
        position_tv_sum = (AutoResizeTextView) view.findViewById(R.id.position_tv_sum);
        position_tv_percent = (TextView) view.findViewById(R.id.position_tv_percent);
    }

    @Override
    protected void setUpView() {
        yesterday_tv_percent.setText("--");
        yesterday_tv_sum.setText("--");
        position_tv_sum.setText("--");
        position_tv_percent.setText("--");
    }

    /**
     * A null bean leaves the "--" placeholders in place. The views must already exist, so this has
     * to be called only after findViewId has run.
     */
    public void update(IncrementBean mIncrementBean) {
        if (mIncrementBean != null) {
            StringUtils.setIncrement(activity, mIncrementBean, position_tv_sum, position_tv_percent, yesterday_tv_sum, yesterday_tv_percent);
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
