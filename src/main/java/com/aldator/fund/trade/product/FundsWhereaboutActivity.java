/*
 * Lists wallet and bank-card entries for a product and returns the tapped one to the screen that
 * opened it. A caller starts it through invoke, which may pass a ready FundsWhereaboutBean;
 * setUpView shows that bean or, when it is absent, fetches the list with
 * TradeFundService.fundWhereabout using the passed product code. findViewId must run before
 * setUpView and setListener, since both use the bound views and the adapter it creates. Tapping an
 * entry ends in onClickFund, which hands the choice to backForResult.
 */
package com.aldator.fund.trade.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.FundsWhereaboutAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundsWhereabout;
import com.aldator.fund.domain.network.FundsWhereaboutBean;
import com.aldator.fund.domain.network.GetFundsWhereaboutBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.TradeFundService;

import java.io.Serializable;

public class FundsWhereaboutActivity extends BaseFragmentActivity implements View.OnClickListener, FundsWhereaboutAdapter.OnClickFundListener {
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.funds_provided_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Loading dialog, created on the first showLoading and reused afterwards.
     */
    private LoadingDialogFragment fragment;
    private FundsWhereaboutBean mFundsWhereaboutBean;
    private static final String FUNDSPROVIDEDBEAN = "FUNDSPROVIDEDBEAN";
    private FundsWhereaboutAdapter mFundsWhereaboutAdapter;
    private static final String PRODUCT_CODE = "PRODUCTCODE";
    /**
     * Product code from the intent; getBanklist sends it with every fetch, including
     * pull-to-refresh reloads.
     */
    private String productCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookup made during the base class's
        // onCreate finds the inflated views.
        setContentView(R.layout.activity_funds_provided);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because initRecyclerView uses mRecyclerView, which is null
        // until binding.
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mFundsWhereaboutAdapter = new FundsWhereaboutAdapter(this);
        mRecyclerView.setAdapter(mFundsWhereaboutAdapter);
        // Taps on adapter rows call back into onClickFund of this activity.
        mFundsWhereaboutAdapter.setOnClickFundListener(this);
    }

    public static void invoke(Activity activity, String productCode, FundsWhereaboutBean fundsWhereaboutBean) {
        Intent intent = new Intent(activity, FundsWhereaboutActivity.class);
        intent.putExtra(PRODUCT_CODE, productCode);
        intent.putExtra(FUNDSPROVIDEDBEAN, fundsWhereaboutBean);
        // Started for a result with request code 100, so the opener can receive the picked entry
        // for that code in onActivityResult.
        activity.startActivityForResult(intent, 100);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText("选择资金去向");
        mFundsWhereaboutBean = (FundsWhereaboutBean) getIntent().getSerializableExtra(FUNDSPROVIDEDBEAN);
        productCode = getIntent().getStringExtra(PRODUCT_CODE);
        // A bean passed by the caller avoids the network call; without one the list is fetched
        // with the loading dialog shown.
        if (mFundsWhereaboutBean != null) {
            mFundsWhereaboutAdapter.setData(mFundsWhereaboutBean.wallet, mFundsWhereaboutBean.bank_card);
        } else {
            getBanklist(true);
        }
    }

    /**
     * isShow selects whether the loading dialog is shown; the pull-to-refresh path passes false
     * and relies on the swipe indicator instead.
     */
    private void getBanklist(final boolean isShow) {
        if (isShow)
            showLoading();
        TradeFundService.fundWhereabout(productCode, new DefaultHttpResponseHandler<GetFundsWhereaboutBean>() {

            @Override
            public void onSuccess(int statusCode, GetFundsWhereaboutBean getFundsWhereaboutBean) {
                // The list is replaced only when the response reports success and carries data;
                // otherwise the adapter keeps what it already showed.
                if (getFundsWhereaboutBean.success) {
                    FundsWhereaboutBean fundsWhereaboutBean = getFundsWhereaboutBean.data;
                    if (fundsWhereaboutBean != null)
                        mFundsWhereaboutAdapter.setData(fundsWhereaboutBean.wallet, fundsWhereaboutBean.bank_card);
                }
            }

            @Override
            public void onFinish() {
                if (isShow)
                    dismissLoading();
                // Stops the swipe indicator after a pull-to-refresh; the null check skips this
                // when the view field is not bound.
                if (mSwipyRefreshLayout != null) {
                    if (mSwipyRefreshLayout.isRefreshing()) {
                        mSwipyRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
            }

        });
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top reloads the list.
                switch (direction) {
                    case TOP:
                        getBanklist(false);
                        break;
                }
            }
        });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_item_back:
                Back();
                break;
        }
        // Tracking runs for every click, after the switch, whatever the view.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // The isAdded check keeps the same dialog fragment from being shown again while it is
        // still attached.
        if (!fragment.isAdded()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            fragment.show(supportFragmentManager, "fundtradepurchasebankactivity");
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onPause() {
        // The dialog is closed before pausing so it is not left showing over a paused screen.
        dismissLoading();
        super.onPause();
    }

    @Override
    public void onClickFund(FundsWhereabout fundsWhereabout) {
        Bundle bundle = new Bundle();
        // The cast requires the chosen entry's class to implement Serializable; the entry is
        // returned under the key FUNDSWHEREABOUT.
        bundle.putSerializable("FUNDSWHEREABOUT", (Serializable) fundsWhereabout);
        backForResult(bundle);
    }
}
