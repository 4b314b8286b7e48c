/*
 * Shows a paged list of fund trade orders, filtered by the product code, AIP id and trade type
 * that invoke puts into the launching Intent. setUpView reads those extras and loads page 1 with a
 * loading dialog. Pulling down reloads page 1, and pulling up asks for the next page. Tapping a
 * row opens that order's detail screen. The page field is shared between the refresh listener and
 * orders: the listener advances or resets it, and orders rolls it back when a later page fails.
 */
package com.aldator.fund.trade.aip;

import android.app.Activity;
import android.content.Intent;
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
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetTradeFundOrderBean;
import com.aldator.fund.domain.network.TradeFundOrderBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.trade.activity.FundTradeRecordDetailsActivity;
import com.aldator.oldpage.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FundTradeAIPRecordActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Intent extra keys. invoke writes them and setUpView reads them back, so both sides must use
     * these same constants.
     */
    private static final String TITLE="title";
    private static final String AIPID="AIPID";
    private static final String PRODUCTCODE="PRODUCTCODE";
    private static final String TRADETYPE="TRADETYPE";
    private String aipId;
    private String productCode;
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.fund_trade_record_listview)
    StickyListHeadersListView mListView;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.empty_ll_aip_deal)
    LinearLayout mEmptyLl;
    private LoadingDialogFragment fragment;

    /**
     * Packs the four values as extras and starts the screen with a slide transition. The values
     * reach the request unchanged; MineAipActivity, for example, passes an empty product code and
     * AIP id with trade type SCHEDULE.
     */
    public static void invoke(Activity activity,String productCode,String AipId,String tradeType,String title) {
        Intent i = new Intent(activity, FundTradeAIPRecordActivity.class);
        i.putExtra(PRODUCTCODE, productCode);
        i.putExtra(AIPID, AipId);
        i.putExtra(TRADETYPE, tradeType);
        i.putExtra(TITLE, title);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    private FundTradeRecordAdapter adapter;
    private List<TradeFundOrderBean> mTradeFundOrderBeans;
    /**
     * Highest page requested so far. A pull-down resets it to 1, a pull-up increments it, and
     * orders decrements it when that page's request fails.
     */
    private int page=1;
    private String tradeType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fund_trade_record);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText(getIntent().getStringExtra(TITLE));
        productCode=getIntent().getStringExtra(PRODUCTCODE);
        aipId=getIntent().getStringExtra(AIPID);
        tradeType=getIntent().getStringExtra(TRADETYPE);
        // The list is created before any request runs, so the refresh listener and the response
        // handler can always read its size.
        mTradeFundOrderBeans=new ArrayList<>();
        if (isNetworkAvaiable()) {
            // Only this first load shows the loading dialog. Loads started by the refresh gestures
            // pass false and rely on the layout's own spinner.
            orders(true, 1);
        }
    }


    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(FundTradeAIPRecordActivity.this);
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case TOP:
                        // Pull-down restarts at page 1. The old rows stay in place until a
                        // successful page-1 response clears them.
                        page = 1;
                        orders(false, 1);
                        break;
                    case BOTTOM:
                        // A further page is requested only when MathUtils.getRemainder of the
                        // loaded count is zero. Otherwise the spinner must be stopped here,
                        // because no request is made and so no onFinish runs to stop it.
                        if (MathUtils.getRemainder(mTradeFundOrderBeans.size())==0) {
                            page++;
                            orders(false, page);
                        }else {
                            showMessage("没有更多记录");
                            if(mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                                mSwipyRefreshLayout.setRefreshing(false);
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // position indexes mTradeFundOrderBeans directly. This matches the rows because
                // the adapter is built over this same list object.
                TradeFundOrderBean tradeFundOrderBean=mTradeFundOrderBeans.get(position);
                FundTradeRecordDetailsActivity.invoke(FundTradeAIPRecordActivity.this,tradeFundOrderBean);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the back button registers this listener. The tracking call after the switch still
        // runs for every click.
        switch (view.getId()) {
            case R.id.title_item_back:
                Back();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * isShow decides whether the loading dialog appears. page is captured for each request, so a
     * late response can compare it with the current page field before rolling that field back.
     */
    private void orders(final boolean isShow, final int page) {
        // The empty view is hidden up front and shown again only for an empty, missing or failed
        // first page.
        mEmptyLl.setVisibility(View.GONE);
        if (isShow) {
            showLoading();
        }
        ProductCommonService.deals(productCode, null, page + "", "", tradeType, aipId, new DefaultHttpResponseHandler<GetTradeFundOrderBean>() {
            @Override
            public void onSuccess(int statusCode, GetTradeFundOrderBean response) {
                if (response.success) {
                    List<TradeFundOrderBean> tradeFundOrderBeans = response.data;
                    if (tradeFundOrderBeans != null) {
                        // A successful first page replaces the list, while later pages are
                        // appended. For example, if page 1 returns 0 rows, the list is cleared and
                        // the empty view appears.
                        if(page==1) {
                            if (tradeFundOrderBeans.size() == 0) {
                                mEmptyLl.setVisibility(View.VISIBLE);
                            }
                            mTradeFundOrderBeans.clear();
                        }
                        if (mTradeFundOrderBeans != null && mTradeFundOrderBeans.size() > 0) {
                            mTradeFundOrderBeans.addAll(tradeFundOrderBeans);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                mTradeFundOrderBeans.addAll(tradeFundOrderBeans);
                                adapter = new FundTradeRecordAdapter(FundTradeAIPRecordActivity.this, mTradeFundOrderBeans);
                                mListView.setAdapter(adapter);
                            }
                        } else {
                            // Reached when the list is empty, either on the first load or just
                            // after page 1 cleared it. A new adapter is built over the shared list
                            // and attached.
                            mTradeFundOrderBeans.addAll(tradeFundOrderBeans);
                            adapter = new FundTradeRecordAdapter(FundTradeAIPRecordActivity.this, mTradeFundOrderBeans);
                            mListView.setAdapter(adapter);
                        }
                    } else {
                        // A null data list on page 1 is treated the same as an empty one.
                        if (page==1) {
                            mEmptyLl.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A failed later page rolls the counter back so the next pull-up asks for the
                    // same page again. The comparison with the field skips the rollback if a
                    // pull-down has since reset it. Example: a pull-up moves page to 3 and the
                    // request fails, so page returns to 2 and the next pull-up requests 3 again.
                    if (page==1) {
                        mEmptyLl.setVisibility(View.VISIBLE);
                    } else if (FundTradeAIPRecordActivity.this.page == page) {
                        FundTradeAIPRecordActivity.this.page--;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // A transport failure follows the same rules as an unsuccessful response.
                if (page==1) {
                    mEmptyLl.setVisibility(View.VISIBLE);
                } else if (FundTradeAIPRecordActivity.this.page == page) {
                    FundTradeAIPRecordActivity.this.page--;
                }
            }

            @Override
            public void onFinish() {
                // The dialog is dismissed only if this request showed it. The spinner is stopped
                // whenever it is running.
                if (isShow) {
                    dismissLoading();
                }
                if(mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The dialog instance is created once and reused. Showing is skipped if it is already added or
     * the activity is finishing, so the same fragment is never added twice.
     */
    private void showLoading() {
        if(fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if(fragment.isAdded() || isFinishing()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        fragment.show(fm, getClass().getName());
    }

    private void dismissLoading() {
        if(fragment == null) {
            return;
        }
        // dismissAllowingStateLoss lets this run from onPause or a late callback, even after the
        // activity state may have been saved.
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onPause() {
        // The dialog is dismissed when the screen pauses, so it is not left over whatever comes
        // next.
        dismissLoading();
        super.onPause();
    }
}
