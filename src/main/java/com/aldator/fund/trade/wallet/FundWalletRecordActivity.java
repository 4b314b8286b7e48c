/*
 * Lists a product's trade orders page by page in a sticky-header list and opens the details screen
 * for a tapped order. setUpView reads the product and source codes from the intent and loads page
 * 1; a top pull reloads page 1, and a bottom pull loads the next page while isPage and the
 * row-count check allow it. The activity listens on the default EventBus while alive: the position
 * of the last tapped order is kept in mPosotion so a CancelledEvent can copy its updated fields
 * into that row and redraw the list.
 */
package com.aldator.fund.trade.wallet;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.FundTradeRecordAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.CancelledEvent;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetTradeFundOrderBean;
import com.aldator.fund.domain.network.TradeFundOrderBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.trade.activity.FundTradeRecordDetailsActivity;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.MathUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 钱包交易记录页面
 */
public class FundWalletRecordActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.title_item_back)
    TextView mTitleBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleMessageTv;
    @BindView(R.id.empty_ll_aip_deal)
    LinearLayout mEmptyItemLl;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.fund_trade_record_listview)
    StickyListHeadersListView mListView;
    private FundTradeRecordAdapter fundTradeRecordAdapter;
    private LoadingDialogFragment fragment;

    /**
     * Page last requested; orders receives its page as an argument, so a reply can be compared
     * with this value after a later pull has moved it.
     */
    private int page = 1;
    /**
     * Turns false after an empty or null page, which stops bottom pulls until a later request
     * returns rows.
     */
    private boolean isPage=true;
    private List<TradeFundOrderBean> mTradeFundOrderBeans;
    private String productCode;
    private String fromCode;
    /**
     * Index of the order last opened in the details screen; tells a CancelledEvent which row to
     * update.
     */
    private int mPosotion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fund_trade_record);
        // Registration is paired with unregister in onDestroy, so events reach this activity only
        // between creation and destruction.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers each posted CancelledEvent here on the main thread, so the list and
     * adapter can be changed directly.
     */
    public void onEventMainThread(CancelledEvent cancelled) {
        TradeFundOrderBean bean = cancelled.getBean();
        // The bounds check skips the update when the list has shrunk since the tap, for example
        // after a top refresh returned fewer than mPosotion + 1 rows.
        if (mTradeFundOrderBeans.size() > mPosotion && bean != null) {
            TradeFundOrderBean tradeFundOrderBean = mTradeFundOrderBeans.get(mPosotion);
            tradeFundOrderBean.explain_info = bean.explain_info;
            tradeFundOrderBean.cancel_deadline = bean.cancel_deadline;
            tradeFundOrderBean.confirm_flag = bean.confirm_flag;
            tradeFundOrderBean.apply_time = bean.apply_time;
            tradeFundOrderBean.complete_time = bean.complete_time;
            if (fundTradeRecordAdapter != null) {
                fundTradeRecordAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleMessageTv.setText(R.string.title_fund_trade_record);
        productCode = getIntent().getStringExtra(DispatchUtils.PARAM_PRODUCT_CODE);
        fromCode = getIntent().getStringExtra(DispatchUtils.PARAM_FROM_CODE);
        // A missing source code is sent as an empty string; a missing product code is passed on as
        // null.
        if (fromCode == null) {
            fromCode = "";
        }
        mTradeFundOrderBeans = new ArrayList<>();
        orders(true, page);
    }

    private void orders(final boolean isShow, final int mPage) {
        if (isShow) {
            showLoading();
        }
        ProductCommonService.deals(productCode, fromCode, mPage + "", "", "", "", new DefaultHttpResponseHandler<GetTradeFundOrderBean>() {
            @Override
            public void onSuccess(int statusCode, GetTradeFundOrderBean bean) {
                if (bean.success) {
                    List<TradeFundOrderBean> data = bean.data;
                    if (data != null) {
                        // An empty page shows the empty layout only for page 1; for later pages it
                        // hides it and keeps the rows already shown. Either way isPage turns
                        // false.
                        if (data.size() == 0) {
                            if (mPage == 1) {
                                mEmptyItemLl.setVisibility(View.VISIBLE);
                            } else {
                                mEmptyItemLl.setVisibility(View.GONE);
                            }
                            isPage=false;
                            return;
                        }
                        isPage=true;
                        // A page-1 reply replaces the list, so a top refresh does not append
                        // duplicates of rows already loaded.
                        if (mPage == 1) {
                            mTradeFundOrderBeans.clear();
                        }
                        // Later pages, with rows present and an adapter in place, are appended and
                        // redrawn in place. After a page-1 clear the list is empty, so control
                        // falls through and a new adapter is built over the refilled list.
                        if (mTradeFundOrderBeans != null && mTradeFundOrderBeans.size() > 0) {
                            mTradeFundOrderBeans.addAll(data);
                            if (fundTradeRecordAdapter != null) {
                                fundTradeRecordAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                        mEmptyItemLl.setVisibility(View.GONE);
                        mTradeFundOrderBeans.addAll(data);
                        fundTradeRecordAdapter = new FundTradeRecordAdapter(FundWalletRecordActivity.this, mTradeFundOrderBeans);
                        mListView.setAdapter(fundTradeRecordAdapter);
                    }else{
                        isPage=false;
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
                // Rolls back only a page that is still current: if page 3 fails after a top pull
                // reset page to 1, page stays 1; if it fails with page still 3, page returns to 2
                // so the next pull retries 3.
                if (mPage > 1 && page == mPage) {
                    page--;
                }
                showMessage("加载失败");
            }
        });

    }

    @Override
    protected void setListener() {
        mTitleBackTv.setOnClickListener(this);
        //下拉刷新，上拉加载更多
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    // A top pull resets the counter and reloads page 1 without the dialog;
                    // onFinish clears the indicator.
                    case TOP:
                        page = 1;
                        orders(false, 1);
                        break;
                    case BOTTOM:
                        // A bottom pull loads more only if getRemainder of the row count returns 0
                        // and isPage is still true; otherwise the indicator is stopped here, since
                        // no request will stop it.
                        if (MathUtils.getRemainder(mTradeFundOrderBeans.size())==0&&isPage){
                            page++;
                            orders(false, page);
                        }else{
                            showMessage("没有更多记录");
                            if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                                mSwipyRefreshLayout.setRefreshing(false);
                            }
                        }
                        break;
                }
            }
        });

        //ListView Item 点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the backing list directly and is saved before
                // opening details, so a later CancelledEvent updates this same order.
                TradeFundOrderBean tradeFundOrderBean = mTradeFundOrderBeans.get(position);
                mPosotion = position;
                FundTradeRecordDetailsActivity.invoke(FundWalletRecordActivity.this, tradeFundOrderBean);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.title_item_back) {
            Back();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, getClass().getName());
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        // The dialog is dismissed before the base pause handling, whether or not a request is
        // still pending.
        dismissLoading();
        super.onPause();
    }
}
