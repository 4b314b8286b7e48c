/*
 * Shows a paged list of daily money-fund data for the fund code passed in the starting intent.
 * setUpView loads the first page behind a loading dialog. Pulling up at the bottom of the
 * SwipyRefreshLayout asks fundDetails for the next page, using the day of the last loaded row as
 * the cursor. Each successful non-empty response is appended to one shared list that backs a
 * single MoneyFundIncomeAdapter, and isPage records whether the latest page had data so paging can
 * stop.
 */
package com.aldator.fund.trade.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.MoneyFundIncomeAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetMoneyDayDataBean;
import com.aldator.fund.domain.network.MoneyDayDataBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 货币基金万份收益
 */

public class MoneyFundIncomeActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView title_item_back;
    private TextView title_item_message;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private ListView fund_details_nav_listview;

    private String trade_fund_code;
    /**
     * True while the most recent response held rows. An empty page sets it false, which blocks
     * further bottom loads; a failed request leaves it unchanged.
     */
    private boolean isPage =  true ;

    /**
     * Loading dialog created lazily and reused by showLoading and dismissLoading.
     */
    private LoadingDialogFragment fragment;
    /**
     * Accumulates every page in order and is never cleared, so later pages always extend it and
     * the adapter keeps seeing this same instance.
     */
    private List<MoneyDayDataBean>mMoneyDayDataBeans;
    /**
     * Created once, when the first non-empty page arrives; after that it is only notified.
     */
    private MoneyFundIncomeAdapter tradeFundDetailsNAVAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_money_fund_income);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        fund_details_nav_listview = (ListView) findViewById(R.id.fund_details_nav_listview);
        mSwipyRefreshLayout = (SwipyRefreshLayout)findViewById(R.id.swipyrefreshlayout);
    }

    /**
     * Reads the fund code extra and requests the first page with an empty date cursor and a
     * visible loading dialog.
     */
    @Override
    protected void setUpView() {
        title_item_message.setText(getString(R.string.message_million_copies_of_income));
        mMoneyDayDataBeans = new ArrayList<>();

        trade_fund_code = getIntent().getStringExtra("trade_fund_code");
        fundDetails(trade_fund_code,"",true);
    }

    /**
     * Requests up to 20 rows starting from YMDDate, which is empty for the first page. isShow
     * decides both whether a dialog is shown and whether onFinish dismisses it, so bottom paging
     * relies on the swipe spinner instead.
     */
    private void fundDetails(String trade_fund_code, String YMDDate, final boolean isShow) {
        if (isShow){
            showLoading();
        }
        FundTradeService.fundDetailsMoneyDayData(trade_fund_code, YMDDate, "20", new DefaultHttpResponseHandler<GetMoneyDayDataBean>() {
            @Override
            public void onSuccess(int statusCode, GetMoneyDayDataBean getMoneyDayDataBean) {
                // Responses with success false or null data change nothing, not even isPage.
                if (getMoneyDayDataBean.success){
                    ArrayList<MoneyDayDataBean> date = getMoneyDayDataBean.data;
                    if (date!=null){
                        if (date.size() == 0) {
                            isPage = false;
                        }else {
                            isPage = true;
                            // Later page: the adapter already wraps this list, so appending and
                            // notifying is enough.
                            if (mMoneyDayDataBeans.size()>0){
                                mMoneyDayDataBeans.addAll(date);
                                if (tradeFundDetailsNAVAdapter!=null){
                                    tradeFundDetailsNAVAdapter.notifyDataSetChanged();
                                }
                            }else{
                                // First page: the adapter is built around the shared list and
                                // attached to the ListView.
                                mMoneyDayDataBeans.addAll(date);
                                tradeFundDetailsNAVAdapter = new MoneyFundIncomeAdapter(MoneyFundIncomeActivity.this,mMoneyDayDataBeans);
                                fund_details_nav_listview.setAdapter(tradeFundDetailsNAVAdapter);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
            }

            // Runs after success or failure, so the dialog and the swipe spinner are cleared
            // whenever the request ends.
            @Override
            public void onFinish() {
                if (isShow)
                    dismissLoading();
                if (mSwipyRefreshLayout!=null&&mSwipyRefreshLayout.isRefreshing()){
                    mSwipyRefreshLayout.setRefreshing(false);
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
                switch (direction){
                    // A pull from the top starts no reload.
                    case TOP:
                        break;
                    case BOTTOM:
                        // A next page is requested only when MathUtils.getRemainder of the current
                        // row count returns 0 and the last page was not empty. Otherwise the user
                        // is told there are no more records.
                        if (MathUtils.getRemainder(mMoneyDayDataBeans.size()) == 0 && isPage) {
                            if(mMoneyDayDataBeans!=null&&mMoneyDayDataBeans.size()>0){
                                // The cursor is the last row's day reformatted as yyyy-MM-dd. With
                                // 20 rows loaded, the 20th row's day becomes the start date of the
                                // next request, and no dialog is shown because the swipe spinner
                                // is already running.
                                String ymdForISO8601 = DateUtil.getYMDForISO8601(mMoneyDayDataBeans.get(mMoneyDayDataBeans.size() - 1).day, "yyyy-MM-dd");
                                fundDetails(trade_fund_code, ymdForISO8601, false);
                            }
                        } else {
                            showMessage("没有更多记录");
                            // No request is made on this path, so onFinish will not run and the
                            // spinner has to be stopped here.
                            if (mSwipyRefreshLayout!=null&&mSwipyRefreshLayout.isRefreshing()){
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
        switch (v.getId()) {
            case R.id.title_item_back://点击事件
                Back();
                break;
            default:
                break;
        }
        // Called after the switch, so every click, including back, is reported to Sensors Data.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows the single dialog only if it is not already added and the activity is not finishing,
     * so repeated calls do not stack dialogs.
     */
    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded()&&!isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.show(fragmentManager, "TradeFundNAVActivityLoading");
        }
    }

    /**
     * dismissAllowingStateLoss lets this run from onPause or from a late network callback after
     * state has been saved.
     */
    private void dismissLoading() {
        if (fragment != null)
            fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onPause() {
        dismissLoading();
        super.onPause();
    }
}
