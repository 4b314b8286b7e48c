/*
 * Shows one fund position: a chart fragment, a title with the fund's name and code, trade buttons,
 * the automatic-investment count, target profit, dividend method and the count of trades in
 * transit. The fund code arrives as an intent extra set by invoke, is kept in mFundCode, and
 * drives every fetch. getDatas requests the position and hands the reply to updateData, which
 * stores it in mFundPostionBeanV2 and refreshes the views. Only the first load shows a loading
 * dialog; pull-to-refresh from the top and some integer EventBus events reload quietly. Click
 * handlers read the stored position, so most actions do nothing or show a message until a load
 * succeeds.
 */
package com.aldator.fund.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundDetailsStatBean;
import com.aldator.fund.domain.network.FundPostionBeanV2;
import com.aldator.fund.domain.network.GetFundPostionBeanV2;
import com.aldator.fund.fragment.FundDetailsChartFragment;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.view.PositionHeaderView;

import de.greenrobot.event.EventBus;

public class NonMoneyPositionDetailsActivity extends BaseFragmentActivity implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.title_item_subtitle)
    TextView mSubtitleTv;
    @BindView(R.id.title_item_right_ibt)
    ImageButton mRightIbt;
    @BindView(R.id.fund_position_tv_redeem)
    TextView mRedeemTv;
    @BindView(R.id.fund_position_tv_purchase)
    TextView mPurchaseTv;
    @BindView(R.id.fund_position_ll_trade_item)
    LinearLayout mTradeItemLl;
    @BindView(R.id.fund_header_aip_management_ll_item)
    LinearLayout mItemAipManagementLl;
    @BindView(R.id.fund_header_aip_management_tv)
    TextView mAipManagementTv;
    @BindView(R.id.fund_header_target_profit_ll_item)
    LinearLayout mItemTargetProfitLl;
    @BindView(R.id.fund_header_target_profit_tv)
    TextView mTargetProfitTv;
    @BindView(R.id.fund_trade_tv_count)
    TextView mCountTv;
    @BindView(R.id.fund_header_dividend_method_ll_item)
    LinearLayout mItemDividendMethodLl;
    @BindView(R.id.fund_header_dividend_method_tv)
    TextView mDividendMethodTv;
    @BindView(R.id.fund_header_positionheaderview)
    PositionHeaderView mPositionHeaderView;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;

    /**
     * Latest position from the server; null before the first successful reply or after a reply
     * with no data.
     */
    private FundPostionBeanV2 mFundPostionBeanV2;
    private String mFundCode;
    /**
     * Mirrors the inverse of is_changing_dividend_type from the last applied position; starts
     * true, but edit also refuses while the position is null.
     */
    private boolean isEditAbouns = true;

    /**
     * Static launcher: the product number travels as the fund-code extra that setUpView reads
     * back.
     */
    public static void invoke(Activity activity, String productNo) {
        Intent intent = new Intent(activity, NonMoneyPositionDetailsActivity.class);
        intent.putExtra(DispatchUtils.PARAM_FUND_CODE, productNo);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it already exists whenever the binding in
        // findViewId runs.
        setContentView(R.layout.activity_non_money_position_details);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * With greenrobot EventBus, a method with this name receives posted Integer events on the main
     * thread. Only the listed codes trigger a reload, and only when the network is available; no
     * loading dialog is shown.
     */
    public void onEventMainThread(Integer type) {
        if (type == 0 || type == 5 || type == 31 || type == 36 || type == 35) {
            if (isNetworkAvaiable())
                getDatas(mFundCode,false);
        }
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        // Later reloads read mFundCode, so another screen changing the shared Constants.fund_code
        // does not make this one fetch another fund.
        mFundCode = getIntent().getStringExtra(DispatchUtils.PARAM_FUND_CODE);
        // addFragment reads mFundCode, so it has to come after the line above.
        addFragment();
        Constants.fund_code = mFundCode;
        mTitleTv.setText("");
        mRightIbt.setVisibility(View.VISIBLE);
        mRightIbt.setImageResource(R.drawable.icon_popup_position_right);
        // At this point Constants.fund_code equals mFundCode, so this first fetch is for this
        // screen's fund and shows the loading dialog.
        getDatas(Constants.fund_code,true);
    }

    private void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.add_fragment, FundDetailsChartFragment.create(mFundCode));
        ft.commitAllowingStateLoss();
    }

    /**
     * The reply is stored before the null check, so an empty reply clears the cached position and
     * leaves the views showing their previous values.
     */
    private void updateData(FundPostionBeanV2 fundPostionBeanV2) {
        mFundPostionBeanV2 = fundPostionBeanV2;
        if (mFundPostionBeanV2 == null)
            return;
        FundDetailsStatBean fundDetailsStatBean = mFundPostionBeanV2.stat;
        Integer aipNum = mFundPostionBeanV2.aip_num;
        // Null and zero both show "0笔"; for example, aip_num 3 shows "3笔".
        if (aipNum == null || aipNum == 0) {
            mAipManagementTv.setText("0笔");
        } else {
            mAipManagementTv.setText(aipNum + "笔");
        }
        mSubtitleTv.setVisibility(View.VISIBLE);
        mSubtitleTv.setText(mFundPostionBeanV2.code);
        mTitleTv.setText(mFundPostionBeanV2.nickname);
        // The trade row is shown if either action is possible, and each button is shown on its own
        // flag; for example, on sale but not redeemable shows the row with only the purchase
        // button.
        if (mFundPostionBeanV2.is_redeemable || mFundPostionBeanV2.is_onsell) {
            mTradeItemLl.setVisibility(View.VISIBLE);
            if (mFundPostionBeanV2.is_onsell) {
                mPurchaseTv.setVisibility(View.VISIBLE);
            } else {
                mPurchaseTv.setVisibility(View.GONE);
            }
            if (mFundPostionBeanV2.is_redeemable) {
                mRedeemTv.setVisibility(View.VISIBLE);
            } else {
                mRedeemTv.setVisibility(View.GONE);
            }
        } else {
            mTradeItemLl.setVisibility(View.GONE);
        }

        String dividendString = mFundPostionBeanV2.dividend_type;
        // Reinvest text is the fallback. When no change is pending, anything but "CASH" reads as
        // reinvest. While a change is pending, "CASH" and "REINVEST" get their "edit" texts and
        // any other value keeps the plain reinvest text.
        String dividendMessage = getString(R.string.message_abonus_reinvest);
        if (!mFundPostionBeanV2.is_changing_dividend_type) {
            isEditAbouns = true;
            if (dividendString.equals("CASH")) {
                dividendMessage = getString(R.string.message_abonus_cash);
            }
            mDividendMethodTv.setText(dividendMessage);
        } else {
            isEditAbouns = false;
            if (dividendString.equals("CASH")) {
                dividendMessage = getString(R.string.message_abonus_cash_edit);
            } else if (dividendString.equals("REINVEST")) {
                dividendMessage = getString(R.string.message_abonus_reinvest_edit);
            }
            mDividendMethodTv.setText(dividendMessage);
        }


        // Zero means no target and shows "- -"; any other value is shown after the target-profit
        // label with a percent sign appended.
        if (mFundPostionBeanV2.target_profit.doubleValue() == 0) {
            mTargetProfitTv.setText("- -");
        } else {
            mTargetProfitTv.setText("止盈目标 " + mFundPostionBeanV2.target_profit + "%");
        }
        // Null, zero or negative counts hide the label; for example, 2 shows "2笔交易确认中".
        if (mFundPostionBeanV2.count_in_transit == null || mFundPostionBeanV2.count_in_transit <= 0) {
            mCountTv.setVisibility(View.GONE);
        }else {
            mCountTv.setVisibility(View.VISIBLE);
            mCountTv.setText(mFundPostionBeanV2.count_in_transit+"笔交易确认中");
        }
    }

    /**
     * isShowLoading is captured by the callback so that onFinish dismisses only a dialog this call
     * itself showed; quiet reloads leave any dialog alone.
     */
    private void getDatas(String fundCode ,boolean isShowLoading) {
        if(isShowLoading){
            showLoading();
        }
        FundTradeService.getFundPostionV2(fundCode, new DefaultHttpResponseHandler<GetFundPostionBeanV2>(){

            @Override
            public void onSuccess(int statusCode, GetFundPostionBeanV2 rawResponse) {
                FundPostionBeanV2 fundPostionBeanV2 = rawResponse.data;
                updateData(fundPostionBeanV2);
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo info) {

            }

            @Override
            public void onFinish() {
                if(isShowLoading){
                    dismissLoading();
                }
                // Ends the pull-to-refresh spinner after any load. The null check covers a reply
                // that arrives while the field is unset.
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing())
                    mSwipyRefreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mRedeemTv.setOnClickListener(this);
        mPurchaseTv.setOnClickListener(this);
        mRightIbt.setOnClickListener(this);
        mItemAipManagementLl.setOnClickListener(this);
        mItemTargetProfitLl.setOnClickListener(this);
        mItemDividendMethodLl.setOnClickListener(this);
        mSwipyRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            // Purchase and automatic-investment clicks reach only the tracking call below.
            case R.id.fund_position_tv_purchase:
                break;
            case R.id.fund_position_tv_redeem:
                // Refuses unless a position has loaded and it is redeemable, so a click before the
                // first reply shows the zero-share message.
                if (mFundPostionBeanV2 != null && mFundPostionBeanV2.is_redeemable) {
                    FundTradeRedeemActivity.invoke(this, mFundPostionBeanV2.code, mFundPostionBeanV2.nickname, false, 0);
                } else {
                    showMessage("可赎回份额为0,不能赎回");
                }
                break;
            case R.id.title_item_right_ibt:
                if (mFundPostionBeanV2 != null) {
                    // Both popup targets are built as a dispatch host, a parameter name, "=" and
                    // the fund code.
                    showPopupWindow(v, DispatchUtils.HOST_TRADE_RECORD + DispatchUtils.PARAM_PRODUCT_CODE + "=" + mFundPostionBeanV2.code,
                            DispatchUtils.HOST_TRADE_FUND_DETAIL + DispatchUtils.PARAM_FUND_CODE + "=" + mFundPostionBeanV2.code, true);
                }
                break;
            case R.id.fund_header_aip_management_ll_item:
                break;
            case R.id.fund_header_target_profit_ll_item:
                if(mFundPostionBeanV2 != null && mFundPostionBeanV2.stat != null) {
                    // total_percent is scaled by 100 before being turned into text; for example,
                    // 0.25 is passed as "25.0".
                    TargetProfitManagement.invoke(this, mFundCode, mFundPostionBeanV2.stat.total_percent * 100.0 +"", mFundPostionBeanV2.target_profit+"");
                }
                break;
            case R.id.fund_header_dividend_method_ll_item:
                edit();
                break;
            default:
                break;
        }
        // Runs for every click, including the cases that do nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void edit(){
        // Blocks editing while no position is loaded or a dividend change is pending. isEditAbouns
        // and is_changing_dividend_type are set together in updateData, so after a load both
        // conditions agree.
        if(mFundPostionBeanV2 == null || mFundPostionBeanV2.is_changing_dividend_type || !isEditAbouns){
            DialogUtils.OnSinglButtonDialog(this, "分红方式修改中", "确认", new DialogUtils.OnSingleButtonClickListener() {
                @Override
                public void onButtonClick() {

                }
            }).show();
            return;
        }
        DividendModificationActivity.invoke(this,mFundPostionBeanV2.dividend_type,mFundPostionBeanV2.code);
    }

    private LoadingDialogFragment fragment;

    /**
     * Reuses one dialog fragment. The isAdded check keeps a second load from showing it twice.
     */
    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded()) {
            FragmentManager fm = this.getSupportFragmentManager();
            fragment.show(fm, "funddetailloading");
        }
    }

    /**
     * Safe to call before any load; it does nothing until showLoading has created the fragment.
     */
    public void dismissLoading() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen always closes the loading dialog, even if a fetch is still running.
        dismissLoading();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent's extras are not read, so the screen keeps the fund code from its first
        // launch.
        super.onNewIntent(intent);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads; a bottom pull is ignored.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            getDatas(mFundCode,false);
        }
    }
}
