/*
 * Lists the user's AIP plans from ProductCommonService.mineAip, with pull-down refresh, an empty
 * state and a title-bar link to the AIP record screen. Tapping a plan that is not stopped stores
 * its position in mPosotion and opens the management screen. Changes made there come back as
 * EventBus events, which patch the plan at that stored position in place instead of reloading the
 * list. The bus registration in onCreate is undone in onDestroy, so events reach only a live
 * screen.
 */
package com.aldator.fund.trade.aip;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.MineAipAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.UpdateEvent;
import com.aldator.fund.domain.UpdateStatusEvent;
import com.aldator.fund.domain.network.AIPManagementBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetMineAipBean;
import com.aldator.fund.domain.network.MineAipBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ProductCommonService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MineAipActivity extends BaseFragmentActivity implements View.OnClickListener, MineAipAdapter.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener, ScreenAutoTracker {
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_right)
    TextView mRightTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.empty_aip_message)
    TextView mEmptyMessageTv;
    @BindView(R.id.mine_aip_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.empty_ll_aip)
    LinearLayout mEmptyLl;
    private LoadingDialogFragment fragment;
    private MineAipAdapter mMineAipAdapter;
    private List<MineAipBean> mMineAipBeans;
    /**
     * Index of the plan last opened for management, starting at 0. Both event handlers update this
     * entry, so it must still point at that plan when an event arrives.
     */
    private int mPosotion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_aip);
        // Registering here and unregistering in onDestroy keeps the event handlers active for the
        // whole life of the activity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called on the main thread for a status change, and only the remembered plan's status is
     * replaced. The size check skips stale positions: for example, with mPosotion 3 and only 2
     * plans loaded, nothing happens. A null status is also ignored.
     */
    public void onEventMainThread(UpdateStatusEvent updateStatusEvent) {
        String status = updateStatusEvent.getStatus();
        if (mMineAipBeans != null && mMineAipBeans.size() > mPosotion && status != null) {
            MineAipBean mineAipBean = mMineAipBeans.get(mPosotion);
            mineAipBean.status = status;
            mMineAipAdapter.setData(mMineAipBeans);
        }
    }

    /**
     * Copies each plan field from the management bean onto the remembered entry, then passes the
     * list back to the adapter so it redraws. The same bounds and null checks as the status
     * handler apply.
     */
    public void onEventMainThread(UpdateEvent updateEvent) {
        AIPManagementBean aipManagementBean = updateEvent.getBean();
        if (mMineAipBeans != null && mMineAipBeans.size() > mPosotion && aipManagementBean != null) {
            MineAipBean mineAipBean = mMineAipBeans.get(mPosotion);
            mineAipBean.status = aipManagementBean.status;
            mineAipBean.bank_info = aipManagementBean.bank_info;
            mineAipBean.product_code = aipManagementBean.product_code;
            mineAipBean.aip_id = aipManagementBean.aip_id;
            mineAipBean.frequency = aipManagementBean.frequency;
            mineAipBean.is_wallet = aipManagementBean.is_wallet;
            mineAipBean.next_time = aipManagementBean.next_time;
            mineAipBean.schedule_day = aipManagementBean.schedule_day;
            mineAipBean.amount = aipManagementBean.amount;
            mineAipBean.bank_card = aipManagementBean.bank_card;
            mineAipBean.product_name = aipManagementBean.product_name;
            mMineAipAdapter.setData(mMineAipBeans);
        }
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
        initRecyclerView();
    }

    /**
     * The adapter is created empty and attached before any data arrives. mineAip later fills it
     * through setData.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMineAipAdapter = new MineAipAdapter(this);
        mMineAipAdapter.setListener(this);
        mRecyclerView.setAdapter(mMineAipAdapter);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText(R.string.title_mine_aip);
        mRightTv.setText(R.string.title_fund_aip_record);
        mEmptyMessageTv.setText("无定投");
        mRightTv.setVisibility(View.VISIBLE);
        // Only the first load shows the loading dialog. A refresh passes false and relies on the
        // pull-down spinner.
        mineAip(true);
    }

    private void mineAip(final boolean isShow) {
        if (isShow) {
            showLoading();
        }
        ProductCommonService.mineAip("", new DefaultHttpResponseHandler<GetMineAipBean>() {
            @Override
            public void onSuccess(int statusCode, GetMineAipBean response) {
                if (response.success) {
                    // The response replaces mMineAipBeans outright. An mPosotion kept from an
                    // earlier list may now point at a different plan.
                    mMineAipBeans = response.data;
                    if (mMineAipBeans != null && mMineAipBeans.size() > 0) {
                        mEmptyLl.setVisibility(View.GONE);
                        mMineAipAdapter.setData(mMineAipBeans);
                    } else {
                        mEmptyLl.setVisibility(View.VISIBLE);
                        // A null or empty result still hands the adapter an empty list, so old
                        // rows disappear.
                        mMineAipAdapter.setData(new ArrayList<MineAipBean>());
                    }
                } else {
                    // An unsuccessful response, like a failure, only shows the empty view; the
                    // adapter keeps whatever rows it already had.
                    mEmptyLl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                mEmptyLl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                if (isShow) {
                    dismissLoading();

                }
                // Stops the pull-down spinner whenever it is running, whether or not this call
                // showed the dialog.
                if (mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mRightTv.setOnClickListener(this);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        // Only the top direction is enabled, which is why onRefresh handles TOP alone.
        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.title_item_right:
                // Opens the record screen with an empty product code and AIP id, trade type
                // SCHEDULE and the record title as its heading.
                FundTradeAIPRecordActivity.invoke(this, "", "", "SCHEDULE", getString(R.string.title_fund_aip_record));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Skips showing when the dialog is already added or the activity is finishing, so the one
        // reused instance is never added twice.
        if (fragment.isAdded() || isFinishing()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        fragment.show(fm, getClass().getName());
    }

    @Override
    protected void onPause() {
        dismissLoading();
        super.onPause();
    }

    public void dismissLoading() {
        if (fragment == null) {
            return;
        }
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onItemClick(MineAipBean mineAipBean, int posotion) {
        // Plans whose status is STOP do not open. The position is saved before navigating so the
        // events sent back update the right entry.
        if (mineAipBean != null && !mineAipBean.status.equals("STOP")) {
            mPosotion = posotion;
            FundTradeAIPManagementActivity.invoke(this, mineAipBean.product_code, mineAipBean.aip_id);
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        switch (swipyRefreshLayoutDirection) {
            case TOP:
                mineAip(false);
                break;
        }
    }

    @Override
    public String getScreenUrl() {
        // Screen identifier reported to the analytics SDK through ScreenAutoTracker.
        return "jijindou://mine_aip_list";
    }
}
