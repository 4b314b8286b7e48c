/*
 * Lists a fund's historical net values page by page. The first page loads with a loading dialog.
 * Each pull from the bottom asks for the next page, which is appended to one shared list that
 * backs the adapter. isPage and pageStr carry the paging state between pulls: an empty page stops
 * further loading, and a failed later page rolls pageStr back. Whichever request finishes stops
 * the pull indicator.
 */
package com.aldator.oldpage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.adapter.FundDetailsHistoryAdapter;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.GetNAVBean;
import com.aldator.oldpage.domain.NAVBean;
import com.aldator.oldpage.fragment.LoadingDialogFragment;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.FundService;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.oldpage.utils.DispatchUtils;
import com.aldator.oldpage.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class TradeFundNAVActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ListView mListView;
    private FundDetailsHistoryAdapter adapter;
    private LoadingDialogFragment fragment;
    /**
     * The shared list that backs the adapter; each loaded page is appended to it, so it holds all
     * loaded rows in page order.
     */
    private List<NAVBean> mNAVBeans;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Set to false once a page comes back empty, which stops later bottom pulls from requesting
     * more.
     */
    private boolean isPage = true;
    private String trade_fund_code;

    private TextView title_item_back;
    private TextView title_item_message;
    /**
     * Number of the last page requested, starting at 1; it is raised before each later request and
     * lowered again if that request fails.
     */
    private int pageStr = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trade_fund_details_nav);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView)this.findViewById(R.id.title_item_back);
        title_item_message = (TextView)this.findViewById(R.id.title_item_message);
        mListView = (ListView)this.findViewById(R.id.fund_details_nav_listview);
        mSwipyRefreshLayout = (SwipyRefreshLayout)this.findViewById(R.id.swipyrefreshlayout);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText("历史净值");
        mNAVBeans = new ArrayList<NAVBean>();
        adapter = new FundDetailsHistoryAdapter(this, mNAVBeans);
        mListView.setAdapter(adapter);

        Intent item = this.getIntent();
        trade_fund_code = item.getStringExtra(DispatchUtils.PARAM_FUND_CODE);
        pageStr = 1;
        // The first page shows the loading dialog; later pages pass false and rely on the pull
        // indicator instead.
        fundDetails(trade_fund_code, "" + pageStr, true);
    }

    private void fundDetails(String code, String page, boolean isShow) {
        if (isShow) {
            showLoading();
        }
        // The page number is sent as a string, and the third argument is always empty here.
        FundService.getNAVDatas(code, page, "", new DefaultHttpResponseHandler<GetNAVBean>() {
            @Override
            public void onFinish() {
                if (isShow) {
                    dismissLoading();
                }

                // The pull indicator is stopped whenever a request finishes, whether or not a pull
                // started it.
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(int statusCode, GetNAVBean getNAVBean) {
                List<NAVBean> datas = getNAVBean.data;
                // Only an empty list stops paging; a null list or any non-empty page leaves isPage
                // true.
                if (datas != null && datas.size() == 0) {
                    isPage = false;
                } else {
                    isPage = true;
                }

                if (adapter == null) {
                    adapter = new FundDetailsHistoryAdapter(TradeFundNAVActivity.this, mNAVBeans);
                    mListView.setAdapter(adapter);
                } else {
                    // New rows are appended to the shared list, and then the adapter is handed
                    // that list again and told to redraw.
                    if (datas != null) {
                        mNAVBeans.addAll(datas);
                    }
                    adapter.SetDatas(mNAVBeans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo info) {
                if (!isShow) {
                    // A later page did not load, so the next pull asks for the same page again.
                    pageStr--;
                }
            }
        });
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);

        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case BOTTOM:
                        // More rows are requested only when MathUtils.getRemainder of the row
                        // count returns 0 and the last page was not empty. For example, after
                        // pages 1 and 2 have loaded, a pull sets pageStr to 3 and requests "3"; if
                        // that request fails, onFailure puts pageStr back to 2.
                        if (MathUtils.getRemainder(mNAVBeans.size()) == 0 && isPage) {
                            if (mNAVBeans != null && mNAVBeans.size() > 0) {
                                pageStr++;
                                fundDetails(trade_fund_code, "" + pageStr, false);
                            }
                        } else {
                            // Otherwise the user is told there are no more records, and the
                            // indicator is stopped here because no request will finish to stop it.
                            showMessage("没有更多记录");
                            if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                                mSwipyRefreshLayout.setRefreshing(false);
                            }
                        }
                        break;
                    // Pulls from the top are ignored.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.title_item_back){
            this.Back();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Showing is skipped when the dialog is already added or the activity is finishing.
        if (!fragment.isAdded() && !this.isFinishing()) {
            FragmentManager fm = this.getSupportFragmentManager();
            fragment.show(fm, "TradeFundNAVActivityLoading");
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
        // The dialog is taken down on pause so it does not stay attached while the screen is
        // hidden.
        dismissLoading();
        super.onPause();
    }
}
