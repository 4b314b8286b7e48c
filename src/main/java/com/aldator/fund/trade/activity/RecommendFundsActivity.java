/*
 * Shows recommended funds in an expandable list with a fixed header and footer, loads them through
 * RecommendService, and reloads them when the list is pulled down from the top. The first load
 * shows a loading dialog, while a pull-to-refresh relies on the swipe indicator instead; onFinish
 * clears whichever of the two is active. The activity is passed to the list adapter as its
 * FundTradeApplyListener. fundTradeApply checks login and account state before opening a buy page,
 * and fundTradeDetails opens a detail page for the fund.
 */
package com.aldator.fund.trade.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.FoFRecommendFundsAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FoFRecommendFundBean;
import com.aldator.fund.domain.network.FundRecommendBean;
import com.aldator.fund.domain.network.GetFoFRecommendFundBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.impl.FundTradeApplyListener;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.RecommendService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.trade.account.RealNameActivity;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.PersonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecommendFundsActivity extends BaseFragmentActivity implements View.OnClickListener, FundTradeApplyListener{

    private TextView title_item_back, title_item_message;
    /**
     * Single loading dialog, created on first use by showLoading and reused afterwards; it stays
     * null until then, which dismissLoading checks for.
     */
    private LoadingDialogFragment fragment;
    private ExpandableListView expandableListView;
    private SwipyRefreshLayout mSwipyRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already inflated when the base class's
        // onCreate runs.
        setContentView(R.layout.activity_fof_recommend_funds);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);

        expandableListView = (ExpandableListView) findViewById(R.id.trade_fund_manager_expandlistview);
        // Passing null removes the default expand/collapse arrow from the group rows.
        expandableListView.setGroupIndicator(null);
        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);

        // Header and footer are attached here, before getRecommend sets any adapter on the list.
        initHeaderView();
        initFooterView();
    }

    private void initHeaderView(){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_fof_recommend_header,null, false);
        expandableListView.addHeaderView(view);
    }

    private void initFooterView(){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_footer_trade_info,null, false);
        expandableListView.addFooterView(view);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText("优选基金推荐");

        // Only this first load passes true and shows the loading dialog; refreshes pass false.
        getRecommend(true);
    }

    /**
     * isShow decides whether a loading dialog is shown now and dismissed in onFinish. A
     * pull-to-refresh passes false because the swipe indicator already shows progress.
     */
    private void getRecommend(final boolean isShow){
        if (isShow){
            showLoading();
        }
        RecommendService.fundRecommend(new DefaultHttpResponseHandler<GetFoFRecommendFundBean>() {
            @Override
            public void onSuccess(int statusCode, GetFoFRecommendFundBean response) {
                if (response.success){
                    List<FoFRecommendFundBean> list = response.data;
                    // A null or empty list leaves the current adapter in place, so a refresh that
                    // returns nothing keeps the rows already shown.
                    if (list != null && list.size() > 0){
                        FoFRecommendFundsAdapter adapter = new FoFRecommendFundsAdapter(RecommendFundsActivity.this,list, RecommendFundsActivity.this);
                        expandableListView.setAdapter(adapter);
                        // Groups can only be expanded once the adapter is set; every group is
                        // opened, so all funds are visible without tapping.
                        for (int i=0; i<list.size(); i++) {
                            expandableListView.expandGroup(i);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (error != null && !error.success){
                    // Each entry whose list is not empty produces its own message. For ["a","b"],
                    // the loop builds "a\nb\n", and the substring drops the last newline to show
                    // "a\nb".
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0){
                            Iterator<String> iterator = entry.getValue().iterator();
                            String message = "";
                            while (iterator.hasNext()) {
                                message += iterator.next() + "\n";
                            }
                            if (message.length() > 0){
                                showMessage(message.substring(0,message.length()-1));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                if (isShow){
                    dismissLoading();
                }
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()){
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
                // Only a pull from the top reloads, without the dialog; other directions are
                // ignored.
                switch (direction) {
                    case TOP:
                        getRecommend(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.title_item_back) {// 返回
            Back();
        }
        // The analytics call runs after the branch, so every click is tracked, not only back.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void fundTradeApply(FundRecommendBean bean) {
        // Signed-in users go on to the account check. Otherwise PersonUtil.reTradeLogin is called
        // and no buy page opens.
        if(FundApplication.isLogin()) {
            //判断是否开户
            getAccountMe(bean);
        }else {
            PersonUtil.reTradeLogin();
        }
    }

    private void showDialog() {
        DialogUtils.OnTradeTwoButtonTwoMsgDialog(
                RecommendFundsActivity.this,
                "尚未开通基金账户",
                "无法使用基金钱包",
                "取消",
                "立即开户",
                new DialogUtils.OnCommonTwoButtonClickListener() {
                    @Override
                    public void onRightButtonClick() {
                        // The right button opens RealNameActivity with request value 10; the left
                        // button has no action of its own.
                        RealNameActivity.invoke(RecommendFundsActivity.this, 10);
                    }

                    @Override
                    public void onLeftButtonClick() {

                    }
                }).show();
    }

    @Override
    public void fundTradeDetails(FundRecommendBean bean) {
        // A category of exactly "MONEY" picks the money-fund detail host; any other category uses
        // the general fund detail host. Either way the URL is host + PARAM_FUND_CODE + "=" + code,
        // so code "000001" ends in "=000001".
        if (!bean.cat.equals("MONEY")){
            this.openUrl(DispatchUtils.HOST_TRADE_FUND_DETAIL + DispatchUtils.PARAM_FUND_CODE + "=" + bean.code);
        }else {
            this.openUrl(DispatchUtils.HOST_MONEY_TRADE_FUND_DETAIL + DispatchUtils.PARAM_FUND_CODE + "=" + bean.code);
        }
    }

    public void showLoading() { // 显示数据加载中
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // This skips showing when the dialog is already added, so repeated calls do not stack
        // dialogs, and also when the activity is finishing.
        if (!fragment.isAdded() && !this.isFinishing()) {
            FragmentManager manager = getSupportFragmentManager();
            fragment.show(manager, "tradefundmanagerstarloading");
        }
    }

    public void dismissLoading() {
        if (fragment != null){
            // dismissAllowingStateLoss lets this run after the activity state has been saved, as
            // can happen from onPause or a late network callback.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is closed on pause so it does not linger. The later onFinish call only
        // dismisses the same fragment again.
        dismissLoading();
    }

    private void getAccountMe(final FundRecommendBean bean) {
        // When the account is open, a null or empty buy_h5_url opens nothing. When it is not open,
        // the account-opening dialog is shown instead.
        if (AccountService.getOpenAccount()) {
            if (bean.buy_h5_url != null && bean.buy_h5_url.length() > 0){
                DispatchUtils.open(RecommendFundsActivity.this, bean.buy_h5_url, false, false);
            }
        } else {
            showDialog();
        }
    }

}
