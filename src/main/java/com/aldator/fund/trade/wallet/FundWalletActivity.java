/*
 * Shows one fund position on a wallet screen. Product and source codes are read from the launching
 * Intent, the position is requested from ProductCommonService, and the returned PositionCommonBean
 * fills the header figures, an in-transit count, function rows, trade buttons, a notice, a bottom
 * note and a tabbed graph pager. A loading dialog is shown before the request and dismissed when
 * it finishes or the screen pauses. productCode and fromCode also feed the graph adapter, the
 * history screen, the record link and tracking. Trade buttons first require an opened account,
 * otherwise offering a dialog that leads to real-name registration.
 */
package com.aldator.fund.trade.wallet;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.WalletGraphAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetProductPositionBean;
import com.aldator.fund.domain.network.PositionCommonBean;
import com.aldator.fund.domain.network.PositionFactorBean;
import com.aldator.fund.domain.network.PositionFunctionBean;
import com.aldator.fund.domain.network.PositionNoticeBean;
import com.aldator.fund.domain.network.PositionOperationBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.trade.account.RealNameActivity;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks itself for the title buttons and the two history rows, and supplies page
 * properties to the analytics SDK through ScreenAutoTracker.
 */
public class FundWalletActivity extends BaseFragmentActivity implements View.OnClickListener,ScreenAutoTracker {

    /**
     * These fields are filled by FundWalletActivity$$ViewBinder when ButterKnife.bind runs, so
     * they are null before findViewId and after unbinding.
     */
    @BindView(R.id.title_item_back)
    TextView mTitleBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleMessageTv;
    @BindView(R.id.title_item_subtitle)
    TextView mSubTitleTv;
    @BindView(R.id.title_item_right_ibt)
    ImageButton mTitleRightIbt;
    @BindView(R.id.wallet_tv_accumulated_profit_item)
    TextView mAccumulatedProfitItemTv;
    @BindView(R.id.wallet_tv_accumulated_profit)
    TextView mAccumulatedProfitTv;
    @BindView(R.id.wallet_tv_single_profit)
    TextView mSingleProfitTv;
    @BindView(R.id.wallet_tv_single_profit_date)
    TextView mSingleProfitDateTv;
    @BindView(R.id.wallet_tv_factor_01)
    TextView mFactorTv;
    @BindView(R.id.wallet_tv_total_amount)
    TextView mTotalAmountTv;
    @BindView(R.id.wallet_tv_notice_bottom)
    TextView mNoticeBottomTv;
    @BindView(R.id.wallet_tv_notice)
    TextView mNoticeTv;
    @BindView(R.id.wallet_ll_notice_item)
    LinearLayout mNoticeItemLl;
    @BindView(R.id.wallet_tabs)
    TabLayout mGraphTabs;
    @BindView(R.id.wallet_viewpager)
    ViewPager mGraphViewPager;
    @BindView(R.id.wallet_ll_to_history_01)
    LinearLayout mLinearLayout01;
    @BindView(R.id.wallet_ll_trade_item)
    LinearLayout mTradeItemLl;
    @BindView(R.id.wallet_ll_function_item)
    LinearLayout mFunctionItemLl;
    @BindView(R.id.wallet_ll_to_history_02)
    LinearLayout mLinearLayout02;
    @BindView(R.id.position_tv_count)
    TextView mCountTv;

    /**
     * Resolved once in setUpView and never null after that; it falls back to m_wallet when the
     * Intent carries neither code extra.
     */
    private String productCode;
    /**
     * Data from the latest successful response; it is null until getPosition succeeds and is left
     * unchanged by a later failed request.
     */
    private PositionCommonBean mPositionCommonBean;
    /**
     * Single loading dialog, created on first use and reused by every later showLoading call.
     */
    private LoadingDialogFragment fragment;
    /**
     * Link of the first notice, opened by onViewClicked; it stays null while no notice has been
     * shown.
     */
    private String mNoticeUrl;
    /**
     * Never null after setUpView; an empty value means no source code, and the record link then
     * leaves the from_code part out.
     */
    private String fromCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place if the base class
        // looks up or sets up views during its own onCreate.
        setContentView(R.layout.activity_fund_wallet);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // Binds the @BindView fields and the @OnClick handler of the notice row; the Unbinder it
        // returns is not kept.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleMessageTv.setText(getString(R.string.message_fund_wallet));
        mTitleRightIbt.setVisibility(View.VISIBLE);
        mTitleRightIbt.setImageResource(R.drawable.icon_popup_position_right);

        Intent intent = getIntent();
        // The fund-code extra takes precedence; the product-code extra is tried only when it is
        // absent.
        productCode = intent.getStringExtra(DispatchUtils.PARAM_FUND_CODE);
        if (productCode == null) {
            productCode = intent.getStringExtra(DispatchUtils.PARAM_PRODUCT_CODE);
        }
        if (productCode == null) {
            productCode = "m_wallet";
        }
        fromCode = intent.getStringExtra(DispatchUtils.PARAM_FROM_CODE);
        if(fromCode == null) {
            fromCode = "";
        }
        // The request runs only after both codes are resolved, since it sends both.
        getPosition();
    }

    private void getPosition() {
        showLoading();
        ProductCommonService.productPosition(productCode, fromCode, new DefaultHttpResponseHandler<GetProductPositionBean>() {
            @Override
            public void onSuccess(int statusCode, GetProductPositionBean response) {
                // A response flagged as unsuccessful leaves the screen and any earlier data as
                // they were.
                if (response.success) {
                    mPositionCommonBean = response.data;
                    setData();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {
                // Closes the dialog opened at the start of getPosition.
                dismissLoading();
            }
        });
    }

    /**
     * Fills every section from mPositionCommonBean, and a null bean leaves the screen unchanged.
     * Each list section is cleared before its rows are added, so a second call does not duplicate
     * rows.
     */
    private void setData() {
        if(mPositionCommonBean != null) {

            // The view event is tracked each time data is applied, not once per screen.
            trackFundPositionView();

            mTitleMessageTv.setText(mPositionCommonBean.name);

            if(RegularUtils.isCode(mPositionCommonBean.code)){
                mSubTitleTv.setVisibility(View.VISIBLE);
                mSubTitleTv.setText(mPositionCommonBean.code);
            }else{
                mSubTitleTv.setVisibility(View.GONE);
            }

            int greenColor = ResourcesCompat.getColor(getResources(), R.color.color_417505, null);
            int redColor = ResourcesCompat.getColor(getResources(), R.color.color_da5162, null);
            List<PositionFactorBean> factors = mPositionCommonBean.factors;

            // All three header figures need at least three factors. With exactly two, size() > 2
            // fails and none is updated, so the layout's own text stays. Index 0 fills the total,
            // 1 the single profit and 2 the accumulated profit.
            if(factors != null && factors.size() > 2) {
                PositionFactorBean positionFactorBean = factors.get(0);
                if(positionFactorBean != null) {
                    mFactorTv.setText(positionFactorBean.name);
                    mTotalAmountTv.setText(NumberUtil.numberFormat(positionFactorBean.text));
                }

                PositionFactorBean positionFactorBean1 = factors.get(1);
                if(positionFactorBean1 != null) {
                    mSingleProfitDateTv.setText(positionFactorBean1.name);
                    mSingleProfitTv.setText(positionFactorBean1.text);
                    // Negative values are drawn green, and zero or positive ones red; for example,
                    // -0.5 turns green while 0 stays red.
                    if(positionFactorBean1.value < 0) {
                        mSingleProfitTv.setTextColor(greenColor);
                    }else {
                        mSingleProfitTv.setTextColor(redColor);
                    }
                }

                PositionFactorBean positionFactorBean2 = factors.get(2);
                if(positionFactorBean2 != null) {
                    mAccumulatedProfitItemTv.setText(positionFactorBean2.name);
                    mAccumulatedProfitTv.setText(positionFactorBean2.text);
                    if(positionFactorBean2.value < 0) {
                        mAccumulatedProfitTv.setTextColor(greenColor);
                    }else {
                        mAccumulatedProfitTv.setTextColor(redColor);
                    }
                }
            }
        }else {
            return;
        }

        String count_in_transit = mPositionCommonBean.count_in_transit;
        // A missing or empty count hides the count view completely.
        if (count_in_transit != null && count_in_transit.length() > 0) {
            mCountTv.setVisibility(View.VISIBLE);
            mCountTv.setText(count_in_transit);
        } else {
            mCountTv.setVisibility(View.GONE);
        }

        List<PositionFunctionBean> functions = mPositionCommonBean.functions;
        // removeAllViews drops the rows of any earlier call, so the list always matches the
        // current response.
        if(functions != null && functions.size() > 0) {
            mFunctionItemLl.setVisibility(View.VISIBLE);
            mFunctionItemLl.removeAllViews();

            for (int i = 0;i < functions.size();i ++) {
                final PositionFunctionBean positionFunctionBean = functions.get(i);
                // Inflated with no parent, so the row's size comes from the layout parameters
                // passed to addView below.
                View view = LayoutInflater.from(this).inflate(R.layout.layout_fund_function, null, false);
                TextView fundTv = (TextView) view.findViewById(R.id.wallet_tv_fund_name);
                TextView fundTextTv = (TextView) view.findViewById(R.id.wallet_tv_fund_text);

                fundTv.setText(positionFunctionBean.name);
                String text = positionFunctionBean.value;
                if(text != null && text.length() > 0) {
                    fundTextTv.setText(text);
                }else {
                    fundTextTv.setText("");
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A row without a URL still records the click but opens nothing.
                        if(positionFunctionBean.url != null && positionFunctionBean.url.length() > 0) {
                            DispatchUtils.open(FundWalletActivity.this, positionFunctionBean.url, false, false);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });


                // Each function row is a full-width strip 50dp tall, converted to pixels for the
                // current screen density.
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AndroidUtils.dip2px(FundWalletActivity.this,50));
                mFunctionItemLl.addView(view, linearLayoutParams);
            }

        }else {
            mFunctionItemLl.setVisibility(View.GONE);
        }

        int whiteColor = ResourcesCompat.getColor(getResources(), R.color.color_ffffff, null);
        int grayColor = ResourcesCompat.getColor(getResources(), R.color.color_ebebeb, null);
        int redColor = ResourcesCompat.getColor(getResources(), R.color.color_da5162, null);

        List<PositionOperationBean> operations = mPositionCommonBean.operations;
        if(operations != null && operations.size() > 0) {
            mTradeItemLl.setVisibility(View.VISIBLE);
            mTradeItemLl.removeAllViews();

            for (int i = 0;i < operations.size();i ++) {
                final PositionOperationBean positionOperationBean = operations.get(i);
                View view = LayoutInflater.from(FundWalletActivity.this).inflate(R.layout.layout_position_operation, null, false);
                TextView tradeTv = (TextView) view.findViewById(R.id.position_operation_tv);
                View dividerView = view.findViewById(R.id.position_operation_divider);
                tradeTv.setText(positionOperationBean.name);

                int category = positionOperationBean.category;
                // Category 1 is white with red text and 0 is red with white text. Category 2 is
                // gray with white text. Any other value keeps the layout's own
                // colors.
                if(category == 1) {
                    tradeTv.setBackgroundColor(whiteColor);
                    tradeTv.setTextColor(redColor);
                }else if(category == 2) {
                    tradeTv.setBackgroundColor(grayColor);
                    tradeTv.setTextColor(whiteColor);
                }else if(category == 0) {
                    tradeTv.setBackgroundColor(redColor);
                    tradeTv.setTextColor(whiteColor);
                }

                // The divider is hidden only on the last button; with three operations, buttons 0
                // and 1 show one and button 2 does not.
                if (i == operations.size() - 1) {
                    dividerView.setVisibility(View.GONE);
                }else {
                    dividerView.setVisibility(View.VISIBLE);
                }

                // The listener sits on the text view rather than the inflated row, so only the
                // label area reacts to taps.
                tradeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        getAccountMe(positionOperationBean);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // Width 0 with weight 1 splits the bar evenly; with three operations, each button
                // gets a third of the width.
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                mTradeItemLl.addView(view, linearLayoutParams);
            }

        }else {
            mTradeItemLl.setVisibility(View.GONE);
        }

        List<PositionNoticeBean> notices = mPositionCommonBean.notices;
        // Only the first notice is used and later entries are ignored. A null first entry leaves
        // the earlier text and link as they were.
        if(notices != null && notices.size() > 0) {
            mNoticeItemLl.setVisibility(View.VISIBLE);

            PositionNoticeBean positionNoticeBean = notices.get(0);
            if(positionNoticeBean != null) {
                mNoticeTv.setText(positionNoticeBean.body);
                mNoticeUrl = positionNoticeBean.url;
            }
        }else {
            mNoticeItemLl.setVisibility(View.GONE);
        }

        String transInfo = mPositionCommonBean.trans_info;
        if(transInfo != null && transInfo.length() > 0) {
            mNoticeBottomTv.setVisibility(View.VISIBLE);
            mNoticeBottomTv.setText(transInfo);
        }else {
            mNoticeBottomTv.setVisibility(View.GONE);
        }

        // A new adapter is built on every call, so the graph pages are rebuilt with the current
        // codes whenever data arrives. setupWithViewPager then creates the tabs from this
        // adapter's pages.
        WalletGraphAdapter walletGraphAdapter = new WalletGraphAdapter(getSupportFragmentManager(), productCode, fromCode);
        mGraphViewPager.setAdapter(walletGraphAdapter);
        mGraphTabs.setupWithViewPager(mGraphViewPager);
    }

    @Override
    protected void setListener() {
        // The notice row is not registered here, because its click reaches onViewClicked through
        // the binder.
        mTitleBackTv.setOnClickListener(this);
        mTitleRightIbt.setOnClickListener(this);
        mLinearLayout01.setOnClickListener(this);
        mLinearLayout02.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Bundle bundle;

        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.title_item_right_ibt:
                // Example: with productCode m_wallet and fromCode abc, the link is
                // HOST_FUND_WALLET_RECORD, then PARAM_PRODUCT_CODE, then =m_wallet&from_code=abc.
                // With an empty fromCode, the last part is left off.
                String from_code = "";
                if(!TextUtils.isEmpty(fromCode)) {
                    from_code = "&from_code=" + fromCode;
                }
                String url = DispatchUtils.HOST_FUND_WALLET_RECORD + DispatchUtils.PARAM_PRODUCT_CODE + "=" + productCode + from_code;
                // Before the position has loaded, an empty string is passed in place of the bean's
                // URL.
                showPopupWindow(v, url, mPositionCommonBean != null ? mPositionCommonBean.url : "", true);
                break;
            case R.id.wallet_ll_to_history_01:
            case R.id.wallet_ll_to_history_02:
                // Both history rows open the same screen with the same two codes.
                bundle = new Bundle();
                bundle.putString("from_code", fromCode);
                bundle.putString("product_code", productCode);
                toIntent(FundWalletHistoryYieldActivity.class, bundle);
                break;
        }
        // Every click passed to this method is reported, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Set only when a trade tap finds no opened account, then passed along with the tracking
     * events; it keeps that value for the rest of the activity.
     */
    String msg = null;
    /**
     * With an opened account, opens bean.url, returning without tracking when the URL is empty.
     * Without one, shows the account dialog and still goes on to tracking. Key redeem maps to
     * fundRedeem, aip to fundApply with true, and purchase to fundApply with false; other keys
     * send nothing.
     */
    private void getAccountMe(final PositionOperationBean bean) {
        if (bean != null) {
            if(AccountService.getOpenAccount()) {
                if (!TextUtils.isEmpty(bean.url)) {
                    DispatchUtils.open(FundWalletActivity.this,bean.url,false,false);
                } else {
                    return;
                }
            } else {
                msg = "未开户";
                showDialog();
            }
        } else {
            return;
        }

        // Tracking needs the fund name and code, so it is skipped while no position has loaded.
        if (mPositionCommonBean == null) {
            return;
        }

        if ("redeem".equals(bean.key)) {
            SensorsAPIWrapper.fundRedeem(mPositionCommonBean.name, mPositionCommonBean.code, msg);
        } else if ("aip".equals(bean.key)) {
            SensorsAPIWrapper.fundApply(mPositionCommonBean.name, mPositionCommonBean.code, true, msg);
        } else if ("purchase".equals(bean.key)) {
            SensorsAPIWrapper.fundApply(mPositionCommonBean.name, mPositionCommonBean.code, false, msg);
        }
    }

    private void showDialog() {
        // The left button only closes the dialog; the right one passes 12 to
        // RealNameActivity.invoke.
        DialogUtils.OnTradeTwoButtonTwoMsgDialog(this, "尚未开通基金账户", "无法使用基金钱包", "取消", "立即开户",new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                RealNameActivity.invoke(FundWalletActivity.this, 12);
            }
        }).show();
    }

    /**
     * The dialog is shown only when it is not already added and the activity is not finishing, so
     * overlapping calls do not stack dialogs.
     */
    public void showLoading(){
        if(fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if(!fragment.isAdded() && !isFinishing()){
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            fragment.show(supportFragmentManager, getClass().getName());
        }
    }

    public void dismissLoading(){
        if(null != fragment){
            // Allowing state loss lets this run after the instance state is saved, as it can from
            // onPause, without an exception.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A dialog still open from a running request is closed when the screen leaves the
        // foreground.
        dismissLoading();
    }

    /**
     * Wired through the binder rather than setListener; it does nothing until a notice with a
     * non-empty URL has been shown.
     */
    @OnClick(R.id.wallet_ll_notice_item)
    public void onViewClicked() {
        if(!TextUtils.isEmpty(mNoticeUrl)) {
            DispatchUtils.open(this,mNoticeUrl,false,false);
        }
    }

    @Override
    protected String getPageTitle() {
        return "货基持仓页";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Tags the screen's auto-tracked events with the current product code.
        return SensorsAPIWrapper.getJSONObject("product_code", productCode);
    }

    @Override
    public String getScreenUrl() {
        return "jijindou://money_fund_position_detail";
    }

    /**
     * Requires mPositionCommonBean to be non-null, so setData calls this only inside its null
     * check.
     */
    private void trackFundPositionView() {
        SensorsAPIWrapper.track("FundPositionView","code",mPositionCommonBean.code,"name",mPositionCommonBean.name);
    }
}
