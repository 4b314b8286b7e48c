/*
 * Shows a fund's period returns and rankings in a vertical RecyclerView. The fund code comes from
 * an intent extra. ButterKnife binds the title and list views in findViewId, and then setUpView
 * prepares the list and starts a single request. A successful response hands the ranking data to
 * the adapter; a failure is ignored. A loading dialog covers the request, and any click on the
 * back view leaves the screen.
 */
package com.aldator.oldpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.R2;
import com.aldator.oldpage.adapter.FundRankAdapter;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.FundRankBean;
import com.aldator.oldpage.domain.GetFundRankBean;
import com.aldator.oldpage.fragment.LoadingDialogFragment;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.service.FundTradeService;
import com.aldator.oldpage.utils.DispatchUtils;

public class TradeFundRankActivity extends BaseFragmentActivity implements View.OnClickListener {

    private String code;
    private LoadingDialogFragment fragment;
    private FundRankAdapter adapter;

    /**
     * These fields are filled by ButterKnife.bind in findViewId, which has to run before setUpView
     * reads them.
     */
    @BindView(R2.id.title_item_back)
    TextView mBackTv;
    @BindView(R2.id.title_item_message)
    TextView mMessageTv;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so that any view work done inside the base
        // class's onCreate finds these views.
        setContentView(R.layout.activity_clearance);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        Intent item = this.getIntent();
        code = item.getStringExtra(DispatchUtils.PARAM_FUND_CODE);
        mMessageTv.setText("阶段收益及排名");
        // A vertical, non-reversed linear layout lists the rows top to bottom.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new FundRankAdapter(this);
        mRecyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        showLoading();
        FundTradeService.fundDetailsRank(code, new DefaultHttpResponseHandler<GetFundRankBean>() {

            @Override
            public void onSuccess(int statusCode, GetFundRankBean getFundRankBean) {
                if (getFundRankBean.success) {
                    FundRankBean data = getFundRankBean.data;
                    if (data != null) {

                        // The adapter gets the yield ranking together with the create date; a null
                        // data object or an unset success flag leaves the list empty.
                        adapter.setData(data.yield_rank, data.create_date);
                    }
                }
            }

            // Failures are ignored: no message is shown, and the list stays as it was.
            @Override
            public void onFailure(int statusCode, ErrorInfo info) {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
    }

    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !this.isFinishing()) {
            FragmentManager fm = this.getSupportFragmentManager();
            // The class name serves as the dialog's fragment tag.
            fragment.show(fm, this.getClass().getName());
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss lets this run from a callback even after the activity's
            // state has been saved.
            fragment.dismissAllowingStateLoss();
        }
    }


    @Override
    public void onPause() {
        dismissLoading();
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // Every click goes back, since the back view is the only view given this listener; the
        // click is then reported to the tracker.
        this.Back();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
