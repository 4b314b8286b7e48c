/*
 * Shows a fund's period returns and rankings, using the same layout and view ids as the
 * cleared-holdings page. setUpView reads the fund code from the launching intent, sets the title,
 * attaches a vertical list backed by FundRankAdapter and calls getData. getData shows a lazily
 * created loading dialog, requests rankings for that code through FundTradeService and, when the
 * response succeeds with data, passes the yield ranking and creation date to the adapter. The
 * dialog is dismissed in the handler's onFinish and on every pause, and back clicks call Back and
 * are tracked.
 */
package com.aldator.fund.trade.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.FundRankAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundRankBean;
import com.aldator.fund.domain.network.GetFundRankBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.fund.utils.DispatchUtils;

public class TradeFundRankActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mMessageTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private LoadingDialogFragment fragment;
    private String code;
    private FundRankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The shared layout supplies the title_item_back, title_item_message and recyclerView ids
        // that the binder requires.
        setContentView(R.layout.activity_clearance);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        // getStringExtra returns null when the intent lacks the extra, and that null is passed on
        // to the request unchanged.
        code = getIntent().getStringExtra(DispatchUtils.PARAM_FUND_CODE);
        mMessageTv.setText("阶段收益及排名");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new FundRankAdapter(this);
        mRecyclerView.setAdapter(adapter);

        getData();
    }

    private void getData() {
        showLoading();
        FundTradeService.fundDetailsRank(code,new DefaultHttpResponseHandler<GetFundRankBean>() {
            @Override
            public void onSuccess(int code, GetFundRankBean getClearanceFundBean) {
                if (getClearanceFundBean.success) {
                    FundRankBean data = getClearanceFundBean.data;
                    // A successful response that carries no data leaves the adapter untouched.
                    if (data != null) {
                        adapter.setData(data.yield_rank,data.create_date);
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {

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
        // Skips the show when the dialog is already added, which would otherwise throw, or when
        // the activity is finishing.
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.show(fragmentManager, getClass().getName());
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        dismissLoading();
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Back();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
