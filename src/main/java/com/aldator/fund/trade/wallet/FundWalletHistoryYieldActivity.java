/*
 * Shows a product's past yields as a paged list, fetched over the network and added page by page
 * into a RecyclerView. setUpView reads the product and source codes from the launching intent and
 * loads page 1; a bottom pull advances the shared page counter and loads the next page without the
 * loading dialog. The product code picks one of two service calls, but both handle the reply the
 * same way: an empty first page swaps in the empty layout, rows collect in mLists, and a failure
 * steps page back so the next pull retries it.
 */
package com.aldator.fund.trade.wallet;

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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.FundWalletHistoryYieldAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetWalletHistoryYieldBean;
import com.aldator.fund.domain.network.WalletHistoryYieldBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundWalletService;
import com.aldator.oldpage.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包历史收益页面
 */
public class FundWalletHistoryYieldActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.title_item_back)
    TextView mTitleBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleMessageTv;
    @BindView(R.id.wallet_history_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.history_profit_ll_empty)
    LinearLayout mEmptyLl;
    @BindView(R.id.history_profit_ll_list)
    LinearLayout mDataLl;
    private FundWalletHistoryYieldAdapter mAdapter;
    /**
     * Every row loaded so far; its size is what the bottom-pull check tests before asking for
     * another page.
     */
    private ArrayList<WalletHistoryYieldBean> mLists;
    /**
     * One loading dialog, created on first use and reused for every later request.
     */
    private LoadingDialogFragment fragment;
    /**
     * 1-based number of the page last requested; raised before a bottom load and lowered again on
     * failure.
     */
    private int page=1;
    String productCode;
    String fromCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so whatever the base class does during onCreate
        // already finds the inflated views.
        setContentView(R.layout.activity_wallet_history_yield);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        // Either extra may be absent and then stays null; a null productCode is not "m_wallet", so
        // it takes the fund request path.
        productCode=getIntent().getStringExtra("product_code");
        fromCode=getIntent().getStringExtra("from_code");
        mTitleMessageTv.setText(getString(R.string.message_wallet_history_yield));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mAdapter=new FundWalletHistoryYieldAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mLists=new ArrayList<>();


        getYield(true);
    }

    /**
     * isShow controls only the dialog: onFinish dismisses it only when this call showed it.
     */
    private void getYield(final boolean isShow) {
        if (isShow){
            showLoading();
        }
        // Comparing from the literal keeps a null productCode from throwing; only "m_wallet" uses
        // the wallet endpoint, which sends just the page and not the product or source codes.
        if("m_wallet".equals(productCode)){
            loadWalletData(isShow);
        }else{
            loadFundData(isShow);
        }
    }

    private void loadFundData(final boolean isShow) {
        FundWalletService.historyYieldMoneyFund(page + "", "", productCode,fromCode, new DefaultHttpResponseHandler<GetWalletHistoryYieldBean>() {
            @Override
            public void onSuccess(int statusCode, GetWalletHistoryYieldBean bean) {
                if (bean.success) {
                    List<WalletHistoryYieldBean> data = bean.data;
                    if (data != null) {
                        // Only page 1 can show the empty layout; an empty later page leaves the
                        // list and views as they are. Example: page 1 with zero rows hides the
                        // data list and shows the empty layout.
                        if (page == 1 && data.size() == 0) {
                            mEmptyLl.setVisibility(View.VISIBLE);
                            mDataLl.setVisibility(View.GONE);
                            return;
                        }
                        mEmptyLl.setVisibility(View.GONE);
                        mDataLl.setVisibility(View.VISIBLE);
                        if (mLists.size() > 0) {
                            mAdapter.setData(data);
                            mLists.addAll(data);
                        } else {
                            mLists.addAll(data);
                            mAdapter.setData(mLists);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // onFinish follows both success and failure, so the dialog and the pull indicator
                // are cleared on either path; the null check guards against the layout field being
                // cleared.
                if (isShow) {
                    dismissLoading();
                }
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Undoes the increment made by the bottom pull so the next pull asks for the same
                // page: a failed page 3 sets page back to 2, and the next pull requests 3 again.
                // Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                showMessage("加载失败");
            }
        });
    }

    private void loadWalletData(final boolean isShow) {
        FundWalletService.historyYield(page + "", "", new DefaultHttpResponseHandler<GetWalletHistoryYieldBean>() {
            @Override
            public void onSuccess(int statusCode, GetWalletHistoryYieldBean bean) {
                if (bean.success) {
                    List<WalletHistoryYieldBean> data = bean.data;
                    if (data != null) {
                        if (page == 1 && data.size() == 0) {
                            mEmptyLl.setVisibility(View.VISIBLE);
                            mDataLl.setVisibility(View.GONE);
                            return;
                        }
                        mEmptyLl.setVisibility(View.GONE);
                        mDataLl.setVisibility(View.VISIBLE);
                        if (mLists.size() > 0) {
                            mAdapter.setData(data);
                            mLists.addAll(data);
                        } else {
                            mLists.addAll(data);
                            mAdapter.setData(mLists);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                if (isShow) {
                    dismissLoading();
                }
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Same rollback as the fund request: page 1 stays, any later page steps back by
                // one so it is retried.
                if (page > 1) {
                    page--;
                }
                showMessage("加载失败");
            }
        });
    }

    @Override
    protected void setListener() {
        mTitleBackTv.setOnClickListener(this);
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case BOTTOM:
                        // A next page is requested only when MathUtils.getRemainder of the row
                        // count returns 0; otherwise the indicator is stopped here, since no
                        // request will reach onFinish to stop it.
                        if (MathUtils.getRemainder(mLists.size())==0){
                            page++;
                            getYield(false);
                        }else {
                            showMessage("没有更多记录");
                            if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                                mSwipyRefreshLayout.setRefreshing(false);
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId()== R.id.title_item_back){
            Back();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // The dialog is shown only if it is not already attached and the activity is not
        // finishing, so overlapping requests do not add it twice.
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, getClass().getName());
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            // State-loss-tolerant dismissal lets this run from onPause and from callbacks arriving
            // after the activity state was saved.
            fragment.dismissAllowingStateLoss();
        }
    }
    @Override
    protected void onPause(){
        super.onPause();
        // The dialog is closed whenever the screen is paused, whether or not a request is still
        // running.
        dismissLoading();
    }
}
