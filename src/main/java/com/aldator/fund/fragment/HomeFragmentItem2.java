/*
 * Shows a breakdown of fund categories as a ring chart, a total amount and a list. setUpDate turns
 * each category bean into one entry of two parallel arrays, a parsed color and a parsed float
 * value. It writes the formatted sum into a text view, hands the arrays to the round view, and
 * binds an adapter built from the values and the beans. A worker thread then animates the ring by
 * stepping its progress from 0 to 360. View lookups go through the root view cached in
 * onActivityCreated, and setUpDate skips any view not yet looked up.
 */
package com.aldator.fund.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.adapter.HomeFundTypeAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.network.FundCateBean;
import com.aldator.fund.utils.DigitalUtil;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.fund.view.MyScrollListView;
import com.aldator.fund.view.RoundView;

import java.util.List;

/**
 * 第二页
 */
public class HomeFragmentItem2 extends BaseFragment{

    private View view;
    private RoundView roundProgressBar;
    private MyScrollListView home_listview_fund_type;
    /**
     * Static, so every instance shares it and it holds the activity of whichever instance last ran
     * onActivityCreated; setUpDate passes it to the adapter.
     */
    private static FragmentActivity activity;
    /**
     * Rebuilt on each non-empty setUpDate call; money[i] and color[i] always describe the i-th
     * bean of that call.
     */
    private float[] money;
    private int[] color;
    private TextView home_tv_real_time_amount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's own layout_ parameters are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_home_item_02,null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Assigned before super.onActivityCreated so both fields are already set for anything done
        // during that call, such as findViewId reading view.
        activity = getActivity();
        view = getView();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // The null guards make repeated calls keep the references already found.
        if(home_listview_fund_type == null) {
            home_listview_fund_type = (MyScrollListView) view.findViewById(R.id.home_listview_fund_type);
        }
        if (roundProgressBar == null) {
            roundProgressBar = (RoundView) view.findViewById(R.id.home_roundview);
        }
        if (home_tv_real_time_amount == null){
            home_tv_real_time_amount = (TextView) view.findViewById(R.id.home_tv_real_time_amount);
        }
    }

    @Override
    protected void setUpView() {

    }



    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * An empty or null list returns at once and leaves the previous arrays, text and adapter in
     * place; each fund_color must be a color string Color.parseColor accepts and each total_value
     * a float string, or the loop throws.
     */
    public void setUpDate(List<FundCateBean> mFundCateBeans) {
        if (mFundCateBeans == null || mFundCateBeans.size() == 0) {
            return;
        }
        money = new float[mFundCateBeans.size()];
        color = new int[mFundCateBeans.size()];
        for (int i = 0; i < mFundCateBeans.size(); i++) {
            FundCateBean mFundCateBean = mFundCateBeans.get(i);
            int colorStr = Color.parseColor(mFundCateBean.fund_color);
            color[i] = colorStr;
            money[i] = Float.parseFloat(mFundCateBean.total_value);
        }
        float sum = StringUtils.Sum(mFundCateBeans);
        if (home_tv_real_time_amount !=  null) {
            // Concatenating with "" turns the float into its decimal text, for example 1234.5f
            // becomes "1234.5", before DigitalUtil formats it.
            home_tv_real_time_amount.setText(DigitalUtil.NumberFormat(""+sum));
        }
        setProgress();
        HomeFundTypeAdapter mHomeFundTypeAdapteradapter  = new HomeFundTypeAdapter(activity, money, mFundCateBeans);
        if (home_listview_fund_type != null){
            home_listview_fund_type.setAdapter(mHomeFundTypeAdapteradapter);
        }
    }

    private void setProgress(){
        if (roundProgressBar != null) {
            roundProgressBar.setData(money);
            roundProgressBar.setColor(color);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs i from 0 through 360 inclusive, so there are 361 calls with a 2 ms
                    // sleep after each, about 0.72 s at least; each setUpDate call starts a fresh
                    // thread.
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

    }

}
