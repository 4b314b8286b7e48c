/*
 * Shows the daily income rows of one money fund, loaded page by page from FundTradeService and
 * listed through MoneyFundIncomeAdapter. The fund code comes from the launching intent. setUpView
 * asks for the first page with a loading dialog. Each bottom pull asks for the next page, using
 * the last loaded row's day as the cursor. Pages pile up in mMoneyDayDataBeans, and isPage records
 * whether the most recent page had rows, which decides whether another pull may load.
 */
package com.aldator.oldpage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.adapter.MoneyFundIncomeAdapter;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.GetMoneyDayDataBean;
import com.aldator.oldpage.domain.MoneyDayDataBean;
import com.aldator.oldpage.fragment.LoadingDialogFragment;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.service.FundTradeService;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.oldpage.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class MoneyFundIncomeActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_money_fund_income);
        super.onCreate(savedInstanceState);

    }

    private TextView title_item_back;
    private TextView title_item_message;
    private ListView fund_details_nav_listview;
    private LoadingDialogFragment fragment;
    private String trade_fund_code;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Starts true so the first bottom pull may load; each successful response sets it false for an
     * empty page and true for a non-empty one.
     */
    private boolean isPage=true;//默认请求数据

    /**
     * Every loaded row in arrival order; its last element supplies the cursor for the next page.
     */
    private List<MoneyDayDataBean> mMoneyDayDataBeans;

    /**
     * Stays null until the first non-empty page arrives, which is when it is created.
     */
    private MoneyFundIncomeAdapter tradeFundDetailsNAVAdapter;//货币基金日收益

    @Override
    protected void findViewId() {

        title_item_back =findViewById(R.id.title_item_back);
        title_item_message =findViewById(R.id.title_item_message);
        fund_details_nav_listview =findViewById(R.id.fund_details_nav_listview);
        mSwipyRefreshLayout =findViewById(R.id.swipyrefreshlayout);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText(getString(R.string.message_million_copies_of_income));
        mMoneyDayDataBeans = new ArrayList<>();
        // getStringExtra gives null when the extra is absent; the value is passed on to the
        // service as it is.
        trade_fund_code = getIntent().getStringExtra("trade_fund_code");
        // An empty created_at asks for the first page; true shows the loading dialog for this call
        // only.
        fundDetails(trade_fund_code,"",true);
    }

    /**
     * isShow ties the dialog's show and dismiss to the same call, so pull-up loads never touch the
     * dialog; "20" is the page size sent to the service.
     */
    private void fundDetails(String trade_fund_code,String created_at,boolean isShow) {
        if(isShow)
        showLoading();
        FundTradeService.fundDetailsMoneyDayData(trade_fund_code,created_at, "20",new DefaultHttpResponseHandler<GetMoneyDayDataBean>() {
            @Override
            public void onSuccess(int statusCode, GetMoneyDayDataBean bean) {

                // A response with success false or null data leaves the list and isPage unchanged,
                // so a later pull repeats the same request.
                if (bean.success) {
                    ArrayList<MoneyDayDataBean> dayDataBean = bean.data;
                    if (dayDataBean != null){
                        // An empty page marks the end, so the next bottom pull shows the no-more
                        // message instead of requesting.
                        if(dayDataBean.size() == 0) {
                            isPage = false;
                        }else{
                            isPage = true;
                            // With rows already loaded, the new page is appended and the existing
                            // adapter is told to redraw; otherwise the adapter is built once here
                            // and attached.
                            if (mMoneyDayDataBeans.size() > 0){
                                mMoneyDayDataBeans.addAll(dayDataBean);
                                if(tradeFundDetailsNAVAdapter != null){
                                    tradeFundDetailsNAVAdapter.notifyDataSetChanged();
                                }
                            }else{
                                mMoneyDayDataBeans.addAll(dayDataBean);
                                tradeFundDetailsNAVAdapter = new MoneyFundIncomeAdapter(MoneyFundIncomeActivity.this, mMoneyDayDataBeans);
                                fund_details_nav_listview.setAdapter(tradeFundDetailsNAVAdapter);
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {
                // Closes the dialog only if this call opened it; the swipe spinner is stopped in
                // every case so a pull never leaves it spinning.
                if(isShow)
                    dismissLoading();
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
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
                      switch (direction) {
                          case BOTTOM://上拉加载更多
                              // More rows load only while getRemainder of the list size is 0 (or
                              // nothing is loaded yet, as after a failed first page) and the last
                              // page was not empty.
                              if((mMoneyDayDataBeans.isEmpty() || MathUtils.getRemainder(mMoneyDayDataBeans.size()) == 0) && isPage) {
                                  String created_at="";
                                  if(mMoneyDayDataBeans != null && mMoneyDayDataBeans.size() >0){
                                      // The last row's day, formatted as yyyy-MM-dd, is the cursor
                                      // for the next page; an empty list asks for the first page.
                                      created_at = DateUtil.getYMDForISO8601(mMoneyDayDataBeans.get(mMoneyDayDataBeans.size()-1).day,"yyyy-MM-dd");
                                  }
                                  // No dialog for paging; the swipe spinner shows progress and
                                  // onFinish stops it.
                                  fundDetails(trade_fund_code,created_at,false);
                              }else{
                                  showMessage("没有更多记录");
                                  // No request is made on this path, so the spinner is stopped
                                  // here instead of in onFinish.
                                  if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                                      mSwipyRefreshLayout.setRefreshing(false);
                                  }
                              }

                              break;
                          case TOP:


                              break;
                      }
                  }
              });

    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.title_item_back){
            // Tracking still runs after Back() for the same click.
            Back();

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * One dialog fragment is created lazily and reused; the isAdded and isFinishing checks keep it
     * from being shown twice or on a finishing activity.
     */
    private void showLoading(){
        if(fragment==null){
            fragment = LoadingDialogFragment.newInstance();
        }
        if(!fragment.isAdded() && !isFinishing()){
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.show(fragmentManager,"TradeFundNAVActivityLoading");
        }
    }

    private void dismissLoading(){
        if(fragment!=null){
            // dismissAllowingStateLoss lets this run after the activity state is saved, as when a
            // response finishes after onPause.
            fragment.dismissAllowingStateLoss();
        }
    }
    
    @Override
    public void onPause() {
        // A request still in flight will call dismissLoading again from onFinish, which only
        // dismisses the same kept fragment.
        dismissLoading();
        super.onPause();
    }
}
