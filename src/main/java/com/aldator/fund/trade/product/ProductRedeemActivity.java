/*
 * Lets the user redeem a fund product by loading the redeemable shares, a fee note, the allowed
 * payout ways and an optional agreement, then passing the shares to the confirm screen. setUpView
 * starts the redeemableAll, redeemFee and redeemWays requests, and the redeemWays response picks
 * the payout option before it triggers the agreement request. Two flags gate submission: canNext,
 * toggled by the all-redeem row, and mCanConfirm, which the payout option, the agreement response
 * and the agreement tick all write. setAllRedeemStatus and setCanConfirm each repaint the submit
 * button from both flags.
 */
package com.aldator.fund.trade.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.PlanRedeemAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.GetFundAgreementBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundAgreementBean;
import com.aldator.fund.domain.network.GetProductRedeemableAllBean;
import com.aldator.fund.domain.network.GetRedeemFeeMessageBean;
import com.aldator.fund.domain.network.GetRedeemWayBean;
import com.aldator.fund.domain.network.ProductRedeemableBean;
import com.aldator.fund.domain.network.RedeemWayBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.CommService;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.utils.DispatchUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductRedeemActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.title_item_back) TextView mTitleBackTv;
    @BindView(R.id.title_item_message) TextView mTitleMessageTv;
    @BindView(R.id.plan_redeem_recyclerview) RecyclerView mSubFundsRv;

    /**
     * Intent extra key under which invoke stores the product code and setUpView reads it back.
     */
    private static final String PRODUCTCODE = "product_code";

    /**
     * Mirrors the all-redeem row; it must be true, together with mCanConfirm, for a submit tap to
     * proceed.
     */
    private boolean canNext = true;

    private PlanRedeemAdapter mPlanRedeemAdapter;
    /**
     * Created empty in setUpView and filled only by a successful redeemableAll response; the same
     * list backs the adapter and is passed to the confirm screen.
     */
    private ArrayList<ProductRedeemableBean> mProductRedeemableBeans;

    private View mRedeemContainer;
    private ImageView mAllRedeemIv;
    private Button mSubmitBt;
    private String productCode;

    /**
     * True while the wallet payout is selected; it is sent as 1 or 0 to the agreement request and
     * passed on to the confirm screen.
     */
    private boolean isWallet = false;
    private LinearLayout mWalletOptionLl;
    private ImageView mWalletOptionIv;
    private ImageView mBankOptionIv;
    private LinearLayout mBankOptionLl;
    private View mRedeemWayDivider;

    private View mDivider;
    private RelativeLayout mFeeMessageRl;
    private TextView mFeeMessageTv;

    private ImageView mUserAgreementSelectedIv;
    /**
     * True when the agreement has been ticked or none applies; false blocks submission even when
     * canNext is true.
     */
    private boolean mCanConfirm = false;
    private TextView mUserAgreementTv;
    /**
     * Last agreement returned to getAgreement; it stays null until such a response arrives, so the
     * agreement-text click checks it first.
     */
    private FundAgreementBean mFundAgreementBean;
    private View mUserAgrssmentContainerView;
    private View mUserAgreementHotspotView;

    /**
     * Loading dialog, created lazily by showLoading and reused on later calls.
     */
    private LoadingDialogFragment fragment;

    /**
     * Starts the screen with the product code as an extra and plays a slide transition; the
     * calling activity is not finished.
     */
    public static void invoke(Activity activity, String productCode) {
        Intent intent = new Intent(activity, ProductRedeemActivity.class);
        intent.putExtra(PRODUCTCODE, productCode);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate; ButterKnife.bind in findViewId needs these
        // views to be inflated already.
        setContentView(R.layout.activity_plan_redeem);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mSubFundsRv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mPlanRedeemAdapter = new PlanRedeemAdapter(this);
        mSubFundsRv.setAdapter(mPlanRedeemAdapter);
        // Every control apart from the title and list lives in the footer, so those fields stay
        // null until this lookup runs.
        setFooterView(mSubFundsRv);
    }

    private void setFooterView(RecyclerView recyclerView) {
        // Inflated with the RecyclerView as parent for layout params but not attached (false); the
        // adapter receives it as its footer.
        View footerView = LayoutInflater.from(this).inflate(R.layout.activity_plan_redeem_footer, recyclerView, false);
        mRedeemContainer = footerView.findViewById(R.id.ll_redeem_container);
        mAllRedeemIv = (ImageView) footerView.findViewById(R.id.iv_all_redeem);
        mSubmitBt = (Button) footerView.findViewById(R.id.redeem_bt_submit);
        mWalletOptionLl = (LinearLayout) footerView.findViewById(R.id.redeem_footer_ll_wallet);
        mWalletOptionIv = (ImageView) footerView.findViewById(R.id.redeem_footer_iv_wallet);
        mBankOptionIv = (ImageView) footerView.findViewById(R.id.redeem_footer_iv_bank);
        mBankOptionLl = (LinearLayout) footerView.findViewById(R.id.redeem_footer_ll_bank);
        mFeeMessageRl = (RelativeLayout) footerView.findViewById(R.id.redeem_fee_message_ll);
        mFeeMessageTv = (TextView) footerView.findViewById(R.id.redeem_fee_message_tv);
        mDivider = (View) footerView.findViewById(R.id.redeem_fee_divider);
        mUserAgreementTv = (TextView) footerView.findViewById(R.id.tv_user_agreement);
        mUserAgreementSelectedIv = (ImageView) footerView.findViewById(R.id.iv_user_agreement_selected);
        mUserAgrssmentContainerView = footerView.findViewById(R.id.ll_user_agreement_container);
        mUserAgreementHotspotView = footerView.findViewById(R.id.ll_user_agreement_hotspot);
        mRedeemWayDivider = footerView.findViewById(R.id.redeem_way_divider);

        mPlanRedeemAdapter.setFooterView(footerView);
    }

    @Override
    protected void setUpView() {
        mTitleMessageTv.setText(R.string.title_fund_trade_redeem);

        // A missing extra leaves productCode null, and it is then sent as is to every request
        // below.
        productCode = getIntent().getStringExtra(PRODUCTCODE);
        mProductRedeemableBeans = new ArrayList<>();

        // Starts with all-redeem selected; mCanConfirm is still false here, so the button is
        // painted disabled until redeemOption(1) below repaints it enabled.
        setAllRedeemStatus(true);

        getFundShares(productCode);

        // Bank is the default payout until the redeemWays response picks otherwise; it allows
        // confirmation because no agreement row is shown for bank.
        redeemOption(1);
        redeemWay();
    }

    private void getFundShares(String productCode) {
        showLoading();

        // Only this shares request is tied to the loading dialog shown above; its onFinish
        // dismisses it.
        ProductCommonService.redeemableAll(productCode, new DefaultHttpResponseHandler<GetProductRedeemableAllBean>() {
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(int statusCode, GetProductRedeemableAllBean responseBody) {
                if (responseBody.success) {
                    ProductRedeemableBean data = responseBody.data;

                    // The response carries a single product entry, which is appended before the
                    // whole list is handed to the adapter.
                    if (mProductRedeemableBeans != null && data != null) {
                        mProductRedeemableBeans.add(data);

                        mPlanRedeemAdapter.setData(mProductRedeemableBeans, true);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }
        });

        // Issued without waiting for the shares request and with no loading dialog; the fee row
        // replaces the plain divider only when a non-empty message comes back.
        ProductCommonService.redeemFee(productCode, new DefaultHttpResponseHandler<GetRedeemFeeMessageBean>() {
            @Override
            public void onSuccess(int statusCode, GetRedeemFeeMessageBean responseBody) {
                if (responseBody.success) {
                    if (responseBody.data != null && responseBody.data.message != null && responseBody.data.message.length() > 0) {
                        mDivider.setVisibility(View.GONE);
                        mFeeMessageRl.setVisibility(View.VISIBLE);
                        mFeeMessageTv.setText(responseBody.data.message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void getAgreement() {
        // The agreement depends on the payout option, so isWallet must already be settled: wallet
        // sends 1, bank sends 0.
        CommService.agreement("REDEEM", productCode, isWallet ? 1 : 0, new DefaultHttpResponseHandler<GetFundAgreementBean>() {

            @Override
            public void onSuccess(int statusCode, GetFundAgreementBean responseBody) {
                // An agreement exists: show the row with its name between 《 and 》 and require a
                // tick, which repaints the submit button disabled.
                if (responseBody != null && responseBody.data != null) {
                    mFundAgreementBean = responseBody.data;

                    mUserAgrssmentContainerView.setVisibility(View.VISIBLE);

                    mUserAgreementTv.setText('《' + mFundAgreementBean.name + '》');

                    setCanConfirm(false);
                } else {
                    // No agreement applies, so confirmation is allowed without a tick and the row
                    // is hidden while keeping its space (INVISIBLE).
                    mCanConfirm = true;

                    mUserAgrssmentContainerView.setVisibility(View.INVISIBLE);
                    mSubmitBt.setBackgroundResource(R.drawable.normal_button_background);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener() {
        mTitleBackTv.setOnClickListener(this);
        mRedeemContainer.setOnClickListener(this);
        mSubmitBt.setOnClickListener(this);
        mWalletOptionLl.setOnClickListener(this);
        mBankOptionLl.setOnClickListener(this);
        mUserAgreementTv.setOnClickListener(this);
        mUserAgreementHotspotView.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.ll_redeem_container:
                // Toggles the all-redeem row; while it is off canNext is false and the submit tap
                // does nothing.
                setAllRedeemStatus(!canNext);
                break;
            case R.id.redeem_bt_submit:
                // Both flags must hold; otherwise the tap is ignored, matching the disabled
                // background that setAllRedeemStatus and setCanConfirm paint.
                if (canNext && mCanConfirm)
                    next();
                break;
            case R.id.redeem_footer_ll_wallet:
                // Tapping the option already selected is ignored, so an existing agreement tick is
                // not cleared by tapping wallet again.
                if (!isWallet)
                    redeemOption(0);
                break;
            case R.id.redeem_footer_ll_bank:
                if (isWallet)
                    redeemOption(1);
                break;
            case R.id.tv_user_agreement:
            case R.id.ll_user_agreement_hotspot:
                if (v.getId() == R.id.tv_user_agreement) {
                    // The text opens the agreement page at Constants.HOST plus the agreement's
                    // relative url; the hotspot instead toggles the tick.
                    if (mFundAgreementBean != null && mFundAgreementBean.url != null)
                        DispatchUtils.open(this, Constants.HOST + mFundAgreementBean.url, false, false);
                } else if (v.getId() == R.id.ll_user_agreement_hotspot)
                    setCanConfirm(!mCanConfirm);

                break;
        }
        // Every click, handled by the switch or not, is reported to the analytics helper
        // afterwards.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Index 0 selects wallet and 1 selects bank; any other value changes nothing. The agreement
     * itself is fetched only by getAgreement, not here.
     */
    private void redeemOption(int index) {
        switch (index) {
            case 0:
                isWallet = true;

                mBankOptionIv.setImageResource(R.drawable.all_redeem_unselected);
                mWalletOptionIv.setImageResource(R.drawable.all_redeem_selected);

                mCanConfirm = false;
                // setCanConfirm repaints the tick icon and the submit button; the bank branch
                // below sets the flag directly and paints the button enabled without touching the
                // tick icon.
                setCanConfirm(mCanConfirm);

                mUserAgrssmentContainerView.setVisibility(View.VISIBLE);
                break;
            case 1:
                isWallet = false;

                mBankOptionIv.setImageResource(R.drawable.all_redeem_selected);
                mWalletOptionIv.setImageResource(R.drawable.all_redeem_unselected);

                mCanConfirm = true;

                mUserAgrssmentContainerView.setVisibility(View.INVISIBLE);
                mSubmitBt.setBackgroundResource(R.drawable.normal_button_background);
                break;
        }
    }

    /**
     * Sets canNext and repaints both views; for example canNext true with mCanConfirm false still
     * gives the disabled button background.
     */
    private void setAllRedeemStatus(boolean allRedeem) {
        canNext = allRedeem;

        if (canNext)
            mAllRedeemIv.setImageResource(R.drawable.all_redeem_selected);
        else
            mAllRedeemIv.setImageResource(R.drawable.all_redeem_unselected);

        if (canNext && mCanConfirm)
            mSubmitBt.setBackgroundResource(R.drawable.normal_button_background);
        else
            mSubmitBt.setBackgroundResource(R.drawable.button_no_click_background);
    }

    /**
     * Mirror of setAllRedeemStatus for the agreement tick; the button is enabled only when canNext
     * also holds.
     */
    private void setCanConfirm(boolean canConfirm) {
        mCanConfirm = canConfirm;

        if (mCanConfirm)
            mUserAgreementSelectedIv.setImageResource(R.drawable.icon_auto_selected);
        else
            mUserAgreementSelectedIv.setImageResource(R.drawable.icon_auto_no_selected);

        if (canNext && mCanConfirm)
            mSubmitBt.setBackgroundResource(R.drawable.normal_button_background);
        else
            mSubmitBt.setBackgroundResource(R.drawable.button_no_click_background);
    }

    private void next() {
        // Hands the share list, product code and payout choice to the confirm screen.
        if (canNext)
            ProductRedeemConfirmActivity.invoke(this, mProductRedeemableBeans, productCode, isWallet);
    }

    private void redeemWay() {
        ProductCommonService.redeemWays(productCode, new DefaultHttpResponseHandler<GetRedeemWayBean>() {

            @Override
            public void onSuccess(int statusCode, GetRedeemWayBean responseBody) {
                if (responseBody != null) {
                    RedeemWayBean data = responseBody.data;
                    if (data != null && data.ways != null) {
                        List<String> ways = data.ways;

                        // One way shows only that option and selects it; two ways show both and
                        // select wallet; a null list falls back to bank only. Other sizes, or a
                        // single value other than BANK or WALLET, leave the current option
                        // unchanged.
                        if (ways.size() == 1) {
                            mRedeemWayDivider.setVisibility(View.GONE);

                            String way = ways.get(0);

                            if ("BANK".equals(way)) {
                                mWalletOptionLl.setVisibility(View.GONE);
                                mBankOptionLl.setVisibility(View.VISIBLE);
                                redeemOption(1);
                            } else if ("WALLET".equals(way)) {
                                mWalletOptionLl.setVisibility(View.VISIBLE);
                                mBankOptionLl.setVisibility(View.GONE);
                                redeemOption(0);
                            }
                        } else if (ways.size() == 2) {
                            mRedeemWayDivider.setVisibility(View.VISIBLE);

                            mWalletOptionLl.setVisibility(View.VISIBLE);
                            mBankOptionLl.setVisibility(View.VISIBLE);

                            redeemOption(0);
                        }
                    } else {
                        mWalletOptionLl.setVisibility(View.GONE);
                        mBankOptionLl.setVisibility(View.VISIBLE);
                        redeemOption(1);
                    }

                    // Requested after the option is settled, so isWallet matches the chosen way; a
                    // null response body skips it.
                    getAgreement();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // On failure the option chosen so far stays, and its agreement is still fetched.
                getAgreement();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }

        // Shown only when not yet added and the activity is not finishing, so repeated calls do
        // not add the dialog twice.
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, "ProductRedeemActivity" + "loading");
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss lets this run after state is saved, as from onPause or a
            // late network callback.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        // Closes the dialog when the screen pauses; the shares request's onFinish may call
        // dismissLoading again later.
        dismissLoading();
        super.onPause();
    }
}
