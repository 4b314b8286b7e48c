/*
 * Shows a product's fund trade records as a paged, pull-to-refresh sticky-header list, and patches
 * a row in place when a cancellation comes back from the details screen. setUpView loads page 1
 * through orders, which appends each successful page to mTradeFundOrderBeans, the list the adapter
 * also holds. A top pull reloads page 1, and a bottom pull requests the next page only while more
 * pages seem to exist. Clicking a row opens the details activity and stores its position in
 * mPosotion; a later CancelledEvent on the EventBus rewrites that row and redraws the list.
 */
package com.aldator.fund.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.FundTradeRecordAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.CancelledEvent;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetTradeFundOrderBean;
import com.aldator.fund.domain.network.TradeFundOrderBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.trade.activity.FundTradeRecordDetailsActivity;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.MathUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RecordTradeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Rows shown by the list; the adapter is built over this same list, so appending to it and
     * calling notifyDataSetChanged is enough to redraw. It stays null until setUpView creates it.
     */
    private List<TradeFundOrderBean> mTradeFundOrderBeans;

    private StickyListHeadersListView mListView;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private View view;
    private FragmentActivity activity;
    /**
     * productCodeStr and fromCode come from the arguments set in create and are sent with every
     * deals request.
     */
    private String productCodeStr;
    private String fromCode;
    /**
     * Last page requested: a top pull resets it to 1, a bottom pull raises it, and a failed
     * request for a raised page steps it back.
     */
    private int page = 1;
    private FundTradeRecordAdapter fundTradeRecordAdapter;
    /**
     * Goes false after a response with an empty or null page, which makes the next bottom pull
     * show the no-more message instead of loading.
     */
    private boolean isPage = true;
    private LinearLayout mEmptyLl;
    private TextView mEmptyTextTv;
    private ImageView mEmptyIv;
    private LoadingDialogFragment fragment;
    /**
     * Row last clicked, which the next CancelledEvent rewrites; it starts at 0, so an event before
     * any click targets the first row.
     */
    private int mPosotion;

    /**
     * Only the arguments are set here; setUpView reads them back once the view exists.
     */
    public static RecordTradeFragment create(String productCode, String fromCode) {
        RecordTradeFragment fragment = new RecordTradeFragment();
        Bundle args = new Bundle();
        args.putString(DispatchUtils.PARAM_PRODUCT_CODE, productCode);
        args.putString(DispatchUtils.PARAM_FROM_CODE, fromCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fund_trade_record, null);
        // The isRegistered check keeps a recreated view from registering the same fragment twice;
        // registration ends only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Copies the cancelled order's fields onto the row at mPosotion and forces its outer flag to
     * CANCELLED, so the row changes without reloading the page. The size check skips the update
     * when the list has fewer rows than the stored position, for example after a top refresh.
     */
    public void onEventMainThread(CancelledEvent event) {
        TradeFundOrderBean cancelledOrderBean = event.getBean();
        if (mTradeFundOrderBeans.size() > mPosotion) {
            if (cancelledOrderBean != null) {
                TradeFundOrderBean tradeFundOrderBean = mTradeFundOrderBeans.get(mPosotion);
                tradeFundOrderBean.explain_info = cancelledOrderBean.explain_info;
                tradeFundOrderBean.cancel_deadline = cancelledOrderBean.cancel_deadline;
                tradeFundOrderBean.confirm_flag = cancelledOrderBean.confirm_flag;
                tradeFundOrderBean.apply_time = cancelledOrderBean.apply_time;
                tradeFundOrderBean.complete_time = cancelledOrderBean.complete_time;
                tradeFundOrderBean.org_apply_serial = cancelledOrderBean.org_apply_serial;
                tradeFundOrderBean.org_apply_amount = cancelledOrderBean.org_apply_amount;
                tradeFundOrderBean.org_apply_shares = cancelledOrderBean.org_apply_shares;
                tradeFundOrderBean.org_confirm_amount = cancelledOrderBean.org_confirm_amount;
                tradeFundOrderBean.org_confirm_shares = cancelledOrderBean.org_confirm_shares;
                tradeFundOrderBean.org_confirm_flag = cancelledOrderBean.org_confirm_flag;
                tradeFundOrderBean.outer_confirm_flag = "CANCELLED";
                if (fundTradeRecordAdapter != null) {
                    fundTradeRecordAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both fields are set before the superclass call; findViewId reads view, and the adapter
        // built in orders takes activity.
        activity = getActivity();
        view = getView();
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void findViewId() {
        mListView = (StickyListHeadersListView) view.findViewById(R.id.fund_trade_record_listview);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
        mEmptyTextTv = (TextView) view.findViewById(R.id.fund_trade_record_tv_empty);
        mEmptyLl = (LinearLayout) view.findViewById(R.id.fund_trade_record_ll_empty);
        mEmptyIv = (ImageView) view.findViewById(R.id.fund_trade_record_iv_empty);
    }

    @Override
    protected void setUpView() {
        Bundle bundle = getArguments();
        productCodeStr = bundle.getString(DispatchUtils.PARAM_PRODUCT_CODE);
        fromCode = bundle.getString(DispatchUtils.PARAM_FROM_CODE);
        // A fresh empty list each time setUpView runs, so the checks and appends in orders and the
        // click handler work on a non-null list.
        mTradeFundOrderBeans = new ArrayList<TradeFundOrderBean>();
        // Without a network nothing is requested, so the list stays empty until the user pulls to
        // refresh.
        if (isNetworkAvaiable()) {
            orders(true, 1);
        }
    }

    private void orders(final boolean isShow, final int page) {
        if (isShow) {
            showLoading();
        }
        // The page number is sent as a decimal string; the three empty strings are passed through
        // unchanged.
        ProductCommonService.deals(productCodeStr, fromCode, page + "", "", "", "", new DefaultHttpResponseHandler<GetTradeFundOrderBean>() {
            @Override
            public void onSuccess(int statusCode, GetTradeFundOrderBean bean) {
                // An unsuccessful response changes nothing: list, isPage and empty view all keep
                // their state.
                if (bean.success) {
                    List<TradeFundOrderBean> tradeFundOrderBeans = bean.data;
                    if (tradeFundOrderBeans != null) {
                        // An empty first page shows the empty-state text and icon; an empty later
                        // page only hides the empty view. Either way isPage goes false.
                        if (tradeFundOrderBeans.size() == 0) {
                            if(page == 1){
                                mEmptyTextTv.setText("暂无交易记录");
                                mEmptyLl.setVisibility(View.VISIBLE);
                                mEmptyIv.setImageResource(R.drawable.empty_icon_deal);
                            }else {
                                mEmptyLl.setVisibility(View.GONE);
                            }
                            isPage = false;
                            return;
                        }
                        isPage = true;
                        // On page 1 the list is cleared first, so a top refresh replaces the rows
                        // rather than appending to them.
                        if (page == 1) {
                            mTradeFundOrderBeans.clear();
                        }
                        // After the clear on page 1 the list is empty, so the else branch below
                        // runs and sets up a new adapter. Later pages find rows already present
                        // and take this branch, appending and notifying.
                        if (mTradeFundOrderBeans != null && mTradeFundOrderBeans.size() > 0) {
                            mTradeFundOrderBeans.addAll(tradeFundOrderBeans);
                            if (fundTradeRecordAdapter != null) {
                                fundTradeRecordAdapter.notifyDataSetChanged();
                            } else {
                                mEmptyLl.setVisibility(View.GONE);
                                mTradeFundOrderBeans.addAll(tradeFundOrderBeans);
                                fundTradeRecordAdapter = new FundTradeRecordAdapter(activity, mTradeFundOrderBeans);
                                mListView.setAdapter(fundTradeRecordAdapter);
                            }
                        } else {
                            // Builds the adapter over the shared list and hides the empty view,
                            // which an earlier empty response may have shown.
                            mEmptyLl.setVisibility(View.GONE);
                            mTradeFundOrderBeans.addAll(tradeFundOrderBeans);
                            fundTradeRecordAdapter = new FundTradeRecordAdapter(activity, mTradeFundOrderBeans);
                            mListView.setAdapter(fundTradeRecordAdapter);
                        }
                    } else {
                        isPage = false;
                    }
                }
            }

            // A failure leaves the list unchanged and steps a raised page back.
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // The page field is stepped back only if it still holds this request's page.
                // Example: a bottom pull raises page to 3 and that request fails, so page goes
                // back to 2 and the next pull asks for 3 again. If a top pull has already reset
                // page to 1, the check fails and page is left alone.
                if (page > 1 && RecordTradeFragment.this.page == page) {
                    RecordTradeFragment.this.page = page - 1;
                }
            }

            @Override
            public void onFinish() {
                // onFinish runs for success and failure alike, so the dialog and the swipe spinner
                // are always cleared; the dialog is dismissed only if this request was the one
                // that showed it.
                if (isShow) {
                    dismissLoading();
                }
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


    @Override
    protected void setListener() {
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    // A top pull always restarts from page 1, without the loading dialog, since
                    // the swipe spinner is already showing.
                    case TOP:
                        page = 1;
                        orders(false, page);
                        break;
                    case BOTTOM:
                        // A next page is requested only when getRemainder of the loaded row count
                        // is zero and the last response was not empty. Otherwise the spinner has
                        // to be stopped here, because no request will reach onFinish.
                        if(MathUtils.getRemainder(mTradeFundOrderBeans.size()) == 0 && isPage){
                            page++;
                            orders(false, page);
                        }else{
                            showMessage("没有更多记录");
                            if (mSwipyRefreshLayout != null
                                    && mSwipyRefreshLayout.isRefreshing()) {
                                mSwipyRefreshLayout.setRefreshing(false);
                            }
                        }
                        break;
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mPosotion is stored before the details screen opens, so a cancel made there
                // updates this same row when the event arrives.
                TradeFundOrderBean fundOrderBean = mTradeFundOrderBeans.get(position);
                mPosotion = position;
                FundTradeRecordDetailsActivity.invoke(activity, fundOrderBean);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showLoading() {
        // One dialog instance is reused; the isAdded check stops a second show while it is still
        // attached.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded()) {
            FragmentManager fragmentManager = getFragmentManager();
            // The dialog is shown through the fragment manager under a fixed tag.
            fragment.show(fragmentManager, "r_purchasefragment");
        }
    }

    private void dismissLoading() {
        if (fragment != null)
            fragment.dismiss();
    }


    @Override
    public void onPause() {
        // Dismisses the dialog on pause so it does not outlive the visible screen; a request that
        // finishes later dismisses the same instance again.
        dismissLoading();
        super.onPause();
    }
}
