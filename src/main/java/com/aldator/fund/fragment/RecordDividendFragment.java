/*
 * Lists the dividend records of one product in a sticky-header list with pull-to-refresh at both
 * ends, loading them page by page from ProductCommonService.dividend. create stores the product
 * code and source code in the arguments, and setUpView reads them back and creates the list the
 * adapter displays. The first request runs lazily from onActivityCreated or setUserVisibleHint,
 * whichever finds the fragment visible after its view exists, and it shows a loading dialog. Later
 * loads come from a top pull, a bottom pull for the next page or an EventBus Integer event 22, and
 * these show only the refresh spinner. Successful responses fill mDividendBeans, while the page
 * field, shared by all these paths, sets the page the next request asks for.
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
import com.aldator.fund.adapter.FundTradeRecordAbonusAdapter;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.network.DividendBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetDividendBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.trade.activity.TradeAbonusDetailsActivity;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.MathUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RecordDividendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Page number sent with the next request, starting at 1; it is raised before a bottom load and
     * lowered again if that load fails.
     */
    private int page = 1;
    /**
     * Set once a view exists, so a visibility hint that arrives before onCreateView does not start
     * a load while the list views are still missing.
     */
    private boolean isCreateView = false;
    /**
     * Guards lazyLoad so the initial request with the loading dialog runs once per created view.
     */
    private boolean isLoadData = false;
    private String productCodeStr;
    private String fromCode;
    private FragmentActivity activity;
    private View view;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private StickyListHeadersListView mListView;
    private TextView mEmptyTextTv;
    private LinearLayout mEmptyItemLl;
    private ImageView mEmptyImgIv;
    /**
     * A single loading dialog, created on first use and reused by every later showLoading call.
     */
    private LoadingDialogFragment fragment;
    /**
     * This list is passed by reference to the adapter, so appending to it and calling
     * notifyDataSetChanged updates the rows; item clicks index into it by position.
     */
    private List<DividendBean> mDividendBeans;
    private FundTradeRecordAbonusAdapter fundTradeRecordAbonusAdapter;

    /**
     * The product code and source code travel in the arguments under the DispatchUtils keys, which
     * setUpView reads back.
     */
    public static RecordDividendFragment create(String productCode, String fromCode) {
        RecordDividendFragment recordTradeFragment = new RecordDividendFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DispatchUtils.PARAM_PRODUCT_CODE, productCode);
        bundle.putString(DispatchUtils.PARAM_FROM_CODE, fromCode);
        recordTradeFragment.setArguments(bundle);
        return recordTradeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout_ attributes on the layout's root element are not resolved
        // against a parent.
        View view = inflater.inflate(R.layout.fragment_fund_trade_record, null);
        isCreateView = true;
        // A recreated view starts with a new empty list, so it loads again from page 1.
        isLoadData = false;
        page = 1;
        // The view can be created again on the same instance while onDestroy runs only once, so
        // this check keeps the subscriber from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView, so events are received for the fragment's
        // whole life, not only while a view exists.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Event 22 reloads from page 1, without the dialog, and only when the
     * network is available. The spinner is turned on so onFinish has something to stop.
     */
    public void onEventMainThread(Integer type) {
        // Any Integer other than 22 is ignored.
        switch (type) {
            case 22:
                if (isNetworkAvaiable()) {
                    if (null != mSwipyRefreshLayout && !mSwipyRefreshLayout.isRefreshing()) {
                        mSwipyRefreshLayout.setRefreshing(true);
                    }
                    page = 1;
                    abonusOrders(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // activity and view are stored before super runs; findViewId reads the view field, and the
        // adapter is built with activity.
        activity = getActivity();
        view = getView();
        super.onActivityCreated(savedInstanceState);
        // A fragment that is already visible when created starts its first load here, while a
        // hidden page waits for setUserVisibleHint.
        if (getUserVisibleHint())
            lazyLoad();
    }

    @Override
    protected void findViewId() {
        mListView = (StickyListHeadersListView) view.findViewById(R.id.fund_trade_record_listview);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
        mEmptyTextTv = (TextView) view.findViewById(R.id.fund_trade_record_tv_empty);
        mEmptyItemLl = (LinearLayout) view.findViewById(R.id.fund_trade_record_ll_empty);
        mEmptyImgIv = (ImageView) view.findViewById(R.id.fund_trade_record_iv_empty);
    }

    @Override
    protected void setUpView() {
        Bundle bundle = getArguments();
        // getArguments is used without a null check, so the fragment must be built through create.
        productCodeStr = bundle.getString(DispatchUtils.PARAM_PRODUCT_CODE);
        fromCode = bundle.getString(DispatchUtils.PARAM_FROM_CODE);
        mDividendBeans = new ArrayList<>();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed because the hint can arrive before the view exists; in that
        // case the call in onActivityCreated does the first load.
        if (isVisibleToUser && isCreateView) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (!isLoadData) {
            isLoadData = true;
            // Only this first load passes true, so it alone shows the loading dialog.
            abonusOrders(true);
        }
    }

    /**
     * isShow decides whether the dialog is shown here and dismissed in onFinish, which keeps the
     * two paired; the current page is sent as a decimal string, followed by an empty fourth
     * argument.
     */
    private void abonusOrders(final boolean isShow) {
        if (isShow) showLoading();
        ProductCommonService.dividend(productCodeStr, fromCode, page + "", "", new DefaultHttpResponseHandler<GetDividendBean>() {
            @Override
            public void onSuccess(int statusCode, GetDividendBean info) {
                // A response with success false leaves the list and the views untouched.
                if (info.success) {
                    List<DividendBean> data = info.data;
                    // A first-page result replaces everything loaded so far.
                    if (page == 1) {
                        mDividendBeans.clear();
                    }
                    // A non-empty list at this point means a later page; its records are appended
                    // and the existing adapter is told to redraw.
                    if (mDividendBeans != null && mDividendBeans.size() > 0) {
                        mDividendBeans.addAll(data);
                        if (fundTradeRecordAbonusAdapter != null) {
                            fundTradeRecordAbonusAdapter.notifyDataSetChanged();
                        }else {
                            mDividendBeans.addAll(data);
                            if (mDividendBeans.size() > 0) {
                                mEmptyItemLl.setVisibility(View.GONE);
                                fundTradeRecordAbonusAdapter = new FundTradeRecordAbonusAdapter(activity, mDividendBeans);
                                mListView.setAdapter(fundTradeRecordAbonusAdapter);
                            } else {
                                mEmptyTextTv.setText("暂无分红记录");
                                mEmptyItemLl.setVisibility(View.VISIBLE);
                                mEmptyImgIv.setImageResource(R.drawable.empty_icon_deal);
                            }
                        }
                    } else {
                        // The list is empty here after every page-1 clear, so the records are
                        // added and a new adapter is bound, or, if none came back, the empty state
                        // with its message and icon is shown. Example: a top pull that returns
                        // five records clears the list, adds the five and binds a fresh adapter.
                        mDividendBeans.addAll(data);

                        if (mDividendBeans.size() > 0) {
                            mEmptyItemLl.setVisibility(View.GONE);
                            fundTradeRecordAbonusAdapter = new FundTradeRecordAbonusAdapter(activity, mDividendBeans);
                            mListView.setAdapter(fundTradeRecordAbonusAdapter);
                        } else {
                            mEmptyTextTv.setText("暂无分红记录");
                            mEmptyItemLl.setVisibility(View.VISIBLE);
                            mEmptyImgIv.setImageResource(R.drawable.empty_icon_deal);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // The dialog is dismissed only when this request showed it, while the spinner is
                // stopped whatever started it.
                if (isShow) dismissLoading();
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Undoes the increment from a bottom load so the next pull asks for the same page
                // again, and page 1 is never lowered. Example: a request for page 3 fails, page
                // drops back to 2, and the next bottom pull asks for 3 again.
                if (page > 1) {
                    page--;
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
                    case TOP:
                        // A top pull reloads page 1 without the dialog, and the success handler
                        // then clears the old records.
                        page = 1;
                        abonusOrders(false);
                        break;
                    case BOTTOM:
                        // The next page is requested only when MathUtils.getRemainder returns 0
                        // for the loaded count. For any other result no request is made, so the
                        // spinner is stopped here because no onFinish will run.
                        if (MathUtils.getRemainder(mDividendBeans.size()) == 0) {
                            // page is raised before the call so abonusOrders sends the new value;
                            // onFailure lowers it again.
                            page++;
                            abonusOrders(false);
                        } else {
                            showMessage("没有更多记录");
                            if (null != mSwipyRefreshLayout && mSwipyRefreshLayout.isRefreshing()) {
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
                // position indexes mDividendBeans directly, so rows must match list entries one to
                // one.
                DividendBean data = mDividendBeans.get(position);
                //跳转分红详情
                Bundle bundle = new Bundle();
                // The chosen record goes to TradeAbonusDetailsActivity as a Serializable under the
                // dividendBean key, and the click is tracked after the navigation call.
                bundle.putSerializable("dividendBean", data);
                toIntent(TradeAbonusDetailsActivity.class, bundle);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only reports the click to analytics and does nothing else with the view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showLoading() {
        // The dialog is created once, and isAdded stops it from being shown a second time while it
        // is already attached.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded()) {
            FragmentManager supportFragmentManager = getFragmentManager();
            // Shown through getFragmentManager under a fixed tag.
            fragment.show(supportFragmentManager, "r_purchasefragment");
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Closes the loading dialog whenever the fragment pauses, even if a request is still
        // running.
        dismissLoading();
        super.onPause();
    }
}
