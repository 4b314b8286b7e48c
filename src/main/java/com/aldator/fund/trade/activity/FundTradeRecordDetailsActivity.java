/*
 * Shows a single fund order (purchase, redemption or fund-to-fund conversion) and lets the user
 * cancel it with a six-character trade password. The order comes either serialized in the
 * launching Intent or, given only an apply serial, from orderDetail. Both paths end in setData,
 * which sets the isTrans and isPurchase flags, fills labels and amounts, then calls setState for
 * the progress view and handleRedeem for the redemption panel. Every later render helper reads
 * those two shared flags. A successful cancel reloads the order through orderDetail, which
 * re-renders and posts a CancelledEvent. One reused loading dialog is shown around each request.
 */
package com.aldator.fund.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.activity.MessageCenterActivity;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.CancelledEvent;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.domain.network.TradeFundOrderBean;
import com.aldator.fund.domain.network.TradeFundOrderDetailBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.TradeFundService;
import com.aldator.fund.trade.account.ResetTradePasswordActivity;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.fund.view.FundTransformationView;
import com.aldator.fund.view.TradeDetailsTransView;
import com.aldator.fund.view.TradeProgressColumnView;
import com.aldator.fund.view.TradeProgressView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements OnClickListener itself, so one onClick dispatches by view id for the back, close and
 * both cancel buttons.
 */
public class FundTradeRecordDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTV;
    @BindView(R.id.title_item_close)
    TextView mCloseTv;
    @BindView(R.id.trade_record_details_tv_fee)
    TextView mFeeTv;
    @BindView(R.id.trade_record_details_tv_bank)
    TextView mBankTv;
    @BindView(R.id.trade_record_details_tv_money)
    TextView mMoneyTv;
    @BindView(R.id.trade_record_details_tv_state)
    TextView mStateTv;
    @BindView(R.id.trade_record_details_tv_name)
    TextView mNameTv;
    @BindView(R.id.trade_record_details_tv_confirm_shares)
    TextView mConfirmSharesTv;
    @BindView(R.id.trade_record_details_tv_confirm_nav)
    TextView mConfirmNavTv;
    @BindView(R.id.trade_record_details_tv_item)
    TextView mTransTypeTv;
    @BindView(R.id.trade_record_details_tv_item_bank)
    TextView mItemBankTv;
    @BindView(R.id.trade_record_details_tv_explain_info)
    TextView mExplaninInfoTv;
    @BindView(R.id.cancel_time_tv_explain_info)
    TextView mCancelExplaninInfoTv;
    @BindView(R.id.trade_record_details_tv_bank_number)
    TextView mBankNumberTv;
    @BindView(R.id.trade_record_details_iv_bank_img)
    ImageView mBankImgIv;
    @BindView(R.id.trade_record_details_bt_cancel_time)
    TextView mCancelBt;
    @BindView(R.id.trade_record_details_fundtransformationview)
    FundTransformationView mFundTransformationView;
    @BindView(R.id.trade_record_details_ll_cancel_time)
    LinearLayout mCancelLl;
    @BindView(R.id.ll_cancel_container)
    LinearLayout ll_cancel_container;
    @BindView(R.id.trade_record_details_tradeprogressview)
    TradeProgressView mTradeProgressView;
    @BindView(R.id.trade_progress_column_view)
    TradeProgressColumnView tradeProgressColumnView;
    @BindView(R.id.trade_record_details_tv_money_unit)
    TextView mMoneyUnitTv;
    @BindView(R.id.trade_record_details_tv_confirm_money_item)
    TextView mConfirmMoneyItemTv;
    @BindView(R.id.trade_record_details_tv_confirm_money_unit)
    TextView mConfirmMoneyUnitTv;
    @BindView(R.id.trade_record_details_ll_nav)
    LinearLayout mNavItemLl;
    @BindView(R.id.trade_record_details_view_nav)
    View mNavView;
    @BindView(R.id.trade_record_details_ll_explain)
    LinearLayout mExplainLl;
    @BindView(R.id.trade_record_details_trans_item_ll)
    LinearLayout mTransItmeLl;
    @BindView(R.id.trade_record_details_trans_item_tv)
    TextView mTransItmeTv;
    @BindView(R.id.trade_record_details_ll_bank)
    LinearLayout mBankItmeLl;
    @BindView(R.id.trade_record_details_ll_progress)
    LinearLayout mProgerssLl;
    @BindView(R.id.trade_record_details_trans)
    TradeDetailsTransView mTradeDetailsTransView;
    @BindView(R.id.ns_container)
    NestedScrollView nsContainer;
    @BindView(R.id.tv_fund_name)
    TextView tv_fund_name;
    @BindView(R.id.tv_shares_num)
    TextView tv_shares_num;
    @BindView(R.id.tv_trade_confirm_value)
    TextView tv_trade_confirm_value;
    @BindView(R.id.tv_trade_fee)
    TextView tv_trade_fee;
    @BindView(R.id.tv_trade_confirm_amount)
    TextView tv_trade_confirm_amount;
    @BindView(R.id.tv_trade_bank_info)
    TextView tv_trade_bank_info;
    @BindView(R.id.tv_trade_bank_image)
    ImageView tv_trade_bank_image;
    @BindView(R.id.tv_cancel_message)
    TextView tv_cancel_message;
    @BindView(R.id.tv_cancel_trade)
    TextView tv_cancel_trade;
    @BindView(R.id.v_placeholder)
    View v_placeholder;
    /**
     * The order on screen; a successful orderDetail replaces it wholesale, after which everything
     * is rendered again from it.
     */
    private TradeFundOrderBean mTradeFundOrderBean;
    /**
     * A single loading dialog, created lazily by showLoading and reused for every request, so show
     * and dismiss act on the same instance.
     */
    private LoadingDialogFragment fragment;
    /**
     * Set to true for PURCHASE, SCHEDULE and SUBSCRIBE and to false for REDEEM; any other
     * trade_type leaves the previous value, which is false on a first render.
     */
    private boolean isPurchase = false;
    /**
     * Recomputed on every setData: true only when both from_code and to_code are non-empty.
     */
    private boolean isTrans = false;//是否是转换
    /**
     * Read from the is_push extra and handed to lock at the end of setUpView.
     */
    private boolean is_push;
    /**
     * A value of 1 swaps the back button for the close button and makes the hardware back key call
     * close as well.
     */
    private int back_id;
    /**
     * Chooses the activity that close pops back to; values close does not list make it do nothing.
     */
    private int routeId;

    /**
     * Stores the bean under the same key that setUpView reads, without an apply_serial extra, so
     * the opened screen renders straight from the bean with no network request.
     */
    public static void invoke(Activity activity, TradeFundOrderBean bean) {
        Intent intent = new Intent(activity, FundTradeRecordDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("tradeFundOrderBean", bean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place for any view lookup
        // the base class does during creation.
        setContentView(R.layout.activity_trade_record_details);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // Resolves to the activity's ViewBinder, which fills every @BindView field; setUpView and
        // setListener dereference those fields and so need this to have run.
        ButterKnife.bind(this);
    }

    /**
     * Reads all extras, then renders. A bean in the Intent wins; otherwise a non-empty
     * apply_serial triggers a fetch. With neither, nothing is rendered beyond the title.
     */
    @Override
    protected void setUpView() {
        mTitleTV.setText(R.string.message_details_record);
        Intent intent = getIntent();
        is_push = getIntent().getBooleanExtra("is_push", false);
        mTradeFundOrderBean = (TradeFundOrderBean) intent.getSerializableExtra("tradeFundOrderBean");
        String applyId = intent.getStringExtra("apply_serial");
        back_id = intent.getIntExtra("back_id", 0);
        routeId = intent.getIntExtra("routeId", 0);
        if (back_id == 1) {
            mCloseTv.setVisibility(View.VISIBLE);
            mBackTv.setVisibility(View.GONE);
        }
        if (mTradeFundOrderBean != null) {
            setData();
        } else {
            if (applyId != null && !applyId.equals("")) {
                // isPost is false on the first load, so no CancelledEvent is posted merely for
                // opening the screen.
                orderDetail(applyId, false);
            }
        }
        lock(is_push);
    }

    /**
     * Renders mTradeFundOrderBean in two passes. The first chooses the conversion or ordinary
     * layout, which fixes isTrans. The second fills the fields common to both, sets the trade-type
     * labels that fix isPurchase, then runs setState and the cancel/explain rows. handleRedeem
     * runs last because it reads both flags.
     */
    private void setData() {
        if (mTradeFundOrderBean != null) {
            // An order counts as a conversion only when both codes are non-null and non-empty;
            // both failing cases fall into the same ordinary layout, written out twice below.
            if (mTradeFundOrderBean.from_code != null && mTradeFundOrderBean.to_code != null) {
                if (mTradeFundOrderBean.from_code.length() > 0 && mTradeFundOrderBean.to_code.length() > 0) {
                    mProgerssLl.setVisibility(View.GONE);
                    mTradeDetailsTransView.setVisibility(View.VISIBLE);
                    mBankItmeLl.setVisibility(View.GONE);
                    mTransItmeLl.setVisibility(View.VISIBLE);
                    mNavView.setVisibility(View.GONE);
                    mFundTransformationView.setVisibility(View.VISIBLE);
                    isTrans = true;
                    //转换基金数据
                    String fromData = mTradeFundOrderBean.from_name != null ? mTradeFundOrderBean.from_name : "";
                    String ToData = mTradeFundOrderBean.to_name != null ? mTradeFundOrderBean.to_name : "";
                    mTradeDetailsTransView.setFromFundData(fromData);
                    mTradeDetailsTransView.setToFundData(ToData);
                    // The source share line is blanked; confirmed shares appear only in the
                    // transformation view.
                    mTradeDetailsTransView.setFromFundShares("");

                    String name = mTradeFundOrderBean.from_name + "(" + mTradeFundOrderBean.from_code + ")";
                    // The source is compared with the fund-wallet display string. When it matches,
                    // the name is shown without a code and the amount is in yuan (元); any other
                    // source shows shares (份).
                    if (getString(R.string.message_fund_wallet).equals(mTradeFundOrderBean.from_name)) {
                        name = mTradeFundOrderBean.from_name;
                        mTransTypeTv.setText("转出金额");
                        mMoneyUnitTv.setText("元");
                    } else {
                        mTransTypeTv.setText("转出份额");
                        mMoneyUnitTv.setText("份");
                    }
                    mNameTv.setText(name);
                    mTransItmeTv.setText("转出基金");
                    mConfirmMoneyUnitTv.setText("元");
                    mConfirmMoneyItemTv.setText("确认金额");
                    // org_confirm_flag describes the target side of the conversion; when it is
                    // null, FundTransformationView keeps whatever it showed before.
                    if (mTradeFundOrderBean.org_confirm_flag != null) {
                        if ("SUCCESSFUL".equals(mTradeFundOrderBean.org_confirm_flag)) {
                            String fundName = mTradeFundOrderBean.to_name + "(" + mTradeFundOrderBean.to_code + ")";
                            // Each missing value becomes "- -", and the last setData argument is
                            // true exactly when org_confirm_amount is null.
                            String org_confirm_amount = (mTradeFundOrderBean.org_confirm_amount != null)
                                    ? NumberUtil.numberFormat(mTradeFundOrderBean.org_confirm_amount) : "- -";
                            String org_nav = mTradeFundOrderBean.org_nav != null ? NumberUtil.strNumberFormat(mTradeFundOrderBean.org_nav, 4) : "- -";
                            String org_confirm_shares = mTradeFundOrderBean.org_confirm_shares != null ? NumberUtil.strNumberFormat(mTradeFundOrderBean.org_confirm_shares, 2) : "- -";
                            String org_poundage = mTradeFundOrderBean.org_poundage != null ? NumberUtil.numberFormat(mTradeFundOrderBean.org_poundage) + "元" : "- -";
                            String confirm_flag = mTradeFundOrderBean.org_confirm_flag != null ? StringUtils.confirmFlag(mTradeFundOrderBean.org_confirm_flag) : "";
                            mFundTransformationView.setData(fundName, org_confirm_amount, "元",
                                    org_nav, org_confirm_shares, "份", org_poundage, confirm_flag, mTradeFundOrderBean.org_confirm_amount == null);
                            // A confirmed conversion shows confirm_share_date as MM-dd followed by
                            // 确认份额.
                            mTradeDetailsTransView.setToFundDesData(DateUtil.getYMDForISO8601(mTradeFundOrderBean.confirm_share_date, "MM-dd") + "确认份额");
                        } else {
                            // The terminal flags CANCELLED, FAILED and PAY_FAILED clear the target
                            // date line; every other unconfirmed flag shows an expected (预计)
                            // confirm date.
                            if ("CANCELLED".equals(mTradeFundOrderBean.org_confirm_flag) ||
                                    "FAILED".equals(mTradeFundOrderBean.org_confirm_flag) ||
                                    "PAY_FAILED".equals(mTradeFundOrderBean.org_confirm_flag)) {
                                mTradeDetailsTransView.setToFundDesData("");
                            } else {
                                mTradeDetailsTransView.setToFundDesData("预计" + DateUtil.getYMDForISO8601(mTradeFundOrderBean.confirm_share_date, "MM-dd") + "确认份额");
                            }
                            String toFunName = mTradeFundOrderBean.to_name + "(" + mTradeFundOrderBean.to_code + ")";
                            if (getString(R.string.message_fund_wallet).equals(mTradeFundOrderBean.to_name)) {
                                toFunName = mTradeFundOrderBean.to_name;
                            }
                            // Only org_apply_amount is known before confirmation, and it is shown
                            // only if positive: for example, 0 gives "- -" and a true last
                            // argument, while 1000 gives its formatted value and false.
                            mFundTransformationView.setData(toFunName, (mTradeFundOrderBean.org_apply_amount > 0) ? NumberUtil.numberFormat(mTradeFundOrderBean.org_apply_amount) : "- -", "元"
                                    , "- -", "- -", "份", "- -", mTradeFundOrderBean.org_confirm_flag != null ? StringUtils.confirmFlag(mTradeFundOrderBean.org_confirm_flag) : "", !(mTradeFundOrderBean.org_apply_amount > 0));
                        }
                    }
                } else {
                    mFundTransformationView.setVisibility(View.GONE);
                    mNavView.setVisibility(View.VISIBLE);
                    mTransItmeTv.setVisibility(View.GONE);
                    mBankItmeLl.setVisibility(View.VISIBLE);
                    mProgerssLl.setVisibility(View.VISIBLE);
                    mTradeDetailsTransView.setVisibility(View.GONE);
                    isTrans = false;

                }
            } else {
                mFundTransformationView.setVisibility(View.GONE);
                mNavView.setVisibility(View.VISIBLE);
                mTransItmeTv.setVisibility(View.GONE);
                mBankItmeLl.setVisibility(View.VISIBLE);
                mProgerssLl.setVisibility(View.VISIBLE);
                mTradeDetailsTransView.setVisibility(View.GONE);
                isTrans = false;

            }
            String fofCode = mTradeFundOrderBean.fof_code;
            String fofName = mTradeFundOrderBean.fof_name;
            // For ordinary orders the name comes from the first of these that applies: a non-empty
            // fof pair tagged 超级基金, the m_wallet product shown as 超级现金宝, or fund_name with
            // fund_code.
            if (!isTrans) {
                if (fofCode != null && fofName != null &&
                        !fofCode.equals("") && !fofName.equals("")) {
                    mNameTv.setText(mTradeFundOrderBean.fof_name + "(超级基金)");
                } else {
                    if (mTradeFundOrderBean.product_code != null && mTradeFundOrderBean.product_code.equals("m_wallet")) {
                        mNameTv.setText("超级现金宝");
                    } else {
                        mNameTv.setText(mTradeFundOrderBean.fund_name + "(" + mTradeFundOrderBean.fund_code + ")");
                    }
                }
            }
            // Status, fee and NAV are set for every order here; setState then replaces fee and NAV
            // with "- -" for any flag other than SUCCESSFUL.
            mStateTv.setText(StringUtils.confirmFlag(mTradeFundOrderBean.confirm_flag));
            mFeeTv.setText(NumberUtil.numberFormat(mTradeFundOrderBean.poundage) + "元");
            mConfirmNavTv.setText(NumberUtil.strNumberFormat(mTradeFundOrderBean.nav, 4));
            if (!isTrans) {
                if (mTradeFundOrderBean.bank_info != null) {
                    // Universal Image Loader loads the bank logo into mBankImgIv asynchronously.
                    ImageLoader.getInstance().displayImage(mTradeFundOrderBean.bank_info.img, mBankImgIv);
                    mBankTv.setText(mTradeFundOrderBean.bank_info.name);
                    // Shows the last four digits: "1234567890" gives 尾号7890. A card of exactly
                    // four characters fails the > 4 test and leaves the number text unchanged.
                    if (mTradeFundOrderBean.bank_card != null && mTradeFundOrderBean.bank_card.length() > 4) {
                        String num = mTradeFundOrderBean.bank_card.substring(mTradeFundOrderBean.bank_card.length() - 4);
                        mBankNumberTv.setText("尾号" + num);
                    }
                }
            }
            // Purchase-like trade types share one label set: the amount is in yuan, the confirmed
            // result is in shares, and the money source is the bank (资金来源).
            if ("PURCHASE".equals(mTradeFundOrderBean.trade_type)
                    || "SCHEDULE".equals(mTradeFundOrderBean.trade_type)
                    || "SUBSCRIBE".equals(mTradeFundOrderBean.trade_type)) {
                isPurchase = true;
                if (!isTrans) {
                    mConfirmMoneyUnitTv.setText("份");
                    mConfirmMoneyItemTv.setText("确认份额");
                    mMoneyUnitTv.setText("元");
                    if ("SUBSCRIBE".equals(mTradeFundOrderBean.trade_type)) {
                        mTransTypeTv.setText("认购金额");
                    } else {
                        if (mTradeFundOrderBean.product_code != null && mTradeFundOrderBean.product_code.equals("m_wallet")) {
                            mTransTypeTv.setText("存入金额");
                        } else {
                            mTransTypeTv.setText("申购金额");
                        }
                    }
                    mItemBankTv.setText("资金来源");
                }
            } else if ("REDEEM".equals(mTradeFundOrderBean.trade_type)) {
                // For redemptions the m_wallet product is labelled as a withdrawal in yuan, and
                // other funds as redeemed shares; the money goes to the bank (资金去向).
                if (!isTrans) {
                    if (mTradeFundOrderBean.product_code != null && mTradeFundOrderBean.product_code.equals("m_wallet")) {
                        mTransTypeTv.setText("取出金额");
                        mMoneyUnitTv.setText("元");
                    } else {
                        mTransTypeTv.setText("赎回份额");
                        mMoneyUnitTv.setText("份");
                    }
                    mItemBankTv.setText("资金去向");
                }
                mMoneyTv.setText(mTradeFundOrderBean.apply_shares);
                mConfirmMoneyUnitTv.setText("元");
                mConfirmMoneyItemTv.setText("确认金额");
                isPurchase = false;
            }
            // Must follow the trade-type block, since setState branches on the isPurchase and
            // isTrans values set above.
            setState(mTradeFundOrderBean);
            // A non-empty cancel_deadline shows the cancel row carrying explain_info and hides the
            // plain explain row; otherwise the explain row appears only when explain_info is
            // non-empty.
            if (mTradeFundOrderBean.cancel_deadline != null
                    && !mTradeFundOrderBean.cancel_deadline.equals("")) {
                mCancelLl.setVisibility(View.VISIBLE);
                mCancelExplaninInfoTv.setText(mTradeFundOrderBean.explain_info != null ?
                        mTradeFundOrderBean.explain_info : "");
                mExplainLl.setVisibility(View.GONE);
            } else {
                mCancelLl.setVisibility(View.GONE);
                if (mTradeFundOrderBean.explain_info != null
                        && !mTradeFundOrderBean.explain_info.equals("")) {
                    mExplainLl.setVisibility(View.VISIBLE);
                    mExplaninInfoTv.setText(mTradeFundOrderBean.explain_info);
                } else {
                    mExplainLl.setVisibility(View.GONE);
                }
            }
        }
        handleRedeem();
    }

    /**
     * 设置状态
     */
    private void setState(TradeFundOrderBean fundOrder) {
        // Branches on confirm_flag. The step passed to setTradeProgress is 0 for SUCCESSFUL,
        // CANCELLED and FAILED, and 1 for PAY_FAILED and PAYING. Any other pending flag gets 2 for
        // purchases and 3 otherwise. In conversion mode setTradeProgress does nothing, and the
        // source text of the transfer view carries the state instead.
        if ("SUCCESSFUL".equals(fundOrder.confirm_flag)) {//已确认
            mTradeProgressView.setPaymentItem(0);
            setTradeProgress(0);
            if (isPurchase) {//申购
                if (!isTrans) {
                    // A confirmed purchase shows the formatted confirm_amount as the money and the
                    // raw confirm_shares string, with payment and confirmation dates on the
                    // progress view.
                    mMoneyTv.setText(NumberUtil.numberFormat(fundOrder.confirm_amount));
                    mConfirmSharesTv.setText(fundOrder.confirm_shares);
                    mTradeProgressView.setPaymentData("付款", DateUtil.getTimeForISO8601(fundOrder.apply_time));
                    mTradeProgressView.setConfirmData("已确认", DateUtil.getYMDForISO8601(fundOrder.complete_time, "MM-dd"));
                } else {
                    // In a conversion the two values swap places: the money line shows the
                    // formatted confirm_shares and the shares line shows the raw confirm_amount.
                    mMoneyTv.setText(NumberUtil.numberFormat(fundOrder.confirm_shares));
                    mConfirmSharesTv.setText(fundOrder.confirm_amount);
                }
            } else {
                mConfirmSharesTv.setText(NumberUtil.numberFormat(fundOrder.confirm_amount));
                mMoneyTv.setText(NumberUtil.numberFormat(fundOrder.confirm_shares));
                if (!isTrans) {
                    // Redemption progress labels are set only when expect_transfer_time exists;
                    // otherwise the progress view keeps its earlier labels.
                    if (fundOrder.expect_transfer_time != null) {
                        mTradeProgressView.setPaymentData("已确认", DateUtil.getTimeForISO8601(fundOrder.complete_time));
                        mTradeProgressView.setConfirmData("到账", "预计" + DateUtil.getYMDForISO8601(fundOrder.expect_transfer_time, "MM-dd"));
                    }
                }
            }
            if (isTrans) {
                mTradeDetailsTransView.setFromFundDesData(DateUtil.getYMDForISO8601(fundOrder.departure_date, "MM-dd") + "确认转出，发起转入");
            }
        } else {
            // Unconfirmed orders show the applied figure: shares for conversions and redemptions,
            // and the amount for ordinary purchases.
            if (isPurchase) {//申购
                if (isTrans) {
                    mMoneyTv.setText(NumberUtil.numberFormat(fundOrder.apply_shares));
                } else {
                    mMoneyTv.setText(NumberUtil.numberFormat(fundOrder.apply_amount));
                }
            } else {
                mMoneyTv.setText(NumberUtil.numberFormat(fundOrder.apply_shares));
            }
            if ("CANCELLED".equals(fundOrder.confirm_flag)) {//已撤单
                if (isTrans) {
                    mTradeDetailsTransView.setFromFundDesData("");
                } else {
                    setTradeProgress(0);
                    if (isPurchase) {//申购
                        mTradeProgressView.setPaymentItem(0);
                        mTradeProgressView.setPaymentData("付款", DateUtil.getTimeForISO8601(fundOrder.apply_time));
                    } else {
                        // Cancelled non-purchase orders skip the payment data and pass 1 to
                        // setPaymentItem instead of 0.
                        mTradeProgressView.setPaymentItem(1);
                    }
                    mTradeProgressView.setConfirmData("已撤单", DateUtil.getTimeForISO8601(fundOrder.complete_time));
                }
            } else if ("PAY_FAILED".equals(fundOrder.confirm_flag)) {//PAY_FAILED:支付失败
                if (isTrans) {
                    mTradeDetailsTransView.setFromFundDesData("");
                } else {
                    setTradeProgress(1);
                    mTradeProgressView.setPaymentItem(0);
                    mTradeProgressView.setPaymentData("付款", "");
                    mTradeProgressView.setConfirmData("确认", "");
                }
            } else if ("PAYING".equals(fundOrder.confirm_flag)) {//支付中
                if (isTrans) {
                    mTradeDetailsTransView.setFromFundDesData("预计" + DateUtil.getYMDForISO8601(fundOrder.departure_date, "MM-dd") + "确认转出，发起转入");
                } else {
                    setTradeProgress(1);
                    mTradeProgressView.setPaymentItem(0);
                    mTradeProgressView.setPaymentData("付款", "");
                    mTradeProgressView.setConfirmData("确认", "");
                }
            } else if ("FAILED".equals(fundOrder.confirm_flag)) {
                if (isTrans) {
                    mTradeDetailsTransView.setFromFundDesData("");
                } else {
                    setTradeProgress(0);
                    mTradeProgressView.setPaymentItem(1);
                    mTradeProgressView.setConfirmData("确认失败", DateUtil.getTimeForISO8601(fundOrder.complete_time));
                }
            } else {
                if (isTrans) {//转换
                    mTradeDetailsTransView.setFromFundDesData("预计" + DateUtil.getYMDForISO8601(fundOrder.departure_date, "MM-dd") + "确认转出，发起转入");
                } else {
                    mTradeProgressView.setPaymentItem(0);
                    if (isPurchase) {//申购
                        setTradeProgress(2);
                        mTradeProgressView.setPaymentData("付款", DateUtil.getTimeForISO8601(fundOrder.apply_time));
                        mTradeProgressView.setConfirmData("已确认", DateUtil.getYMDForISO8601(fundOrder.complete_time, "MM-dd"));
                    } else {
                        setTradeProgress(3);
                        mTradeProgressView.setPaymentData("确认", "预计" + DateUtil.getYMDForISO8601(fundOrder.complete_time, "MM-dd"));
                        mTradeProgressView.setConfirmData("到账", "预计" + DateUtil.getYMDForISO8601(fundOrder.expect_transfer_time, "MM-dd"));
                    }
                }
            }
            // Unconfirmed orders have no fee, NAV or confirmed shares yet, so these lines
            // overwrite the values setData wrote.
            mFeeTv.setText("- -");
            mConfirmNavTv.setText("- -");
            mConfirmSharesTv.setText("- -");
        }
    }

    /**
     * Set up progress
     */
    private void setTradeProgress(int flag) {
        // Skipped entirely in conversion mode, so the SUCCESSFUL branch of setState can call it
        // without checking isTrans; otherwise the order time is written as the 下单 step before the
        // progress step is applied.
        if (!isTrans) {
            mTradeProgressView.setApplyData("下单", DateUtil.getTimeForISO8601(mTradeFundOrderBean.apply_time));
            mTradeProgressView.setTradeProgress(flag);
        }

    }

    @Override
    protected void setListener() {
        // tv_cancel_trade is not registered here; handleRedeem adds its listener only while the
        // order can still be cancelled.
        mBackTv.setOnClickListener(this);
        mCloseTv.setOnClickListener(this);
        mCancelBt.setOnClickListener(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both cancel buttons lead to the same password dialog; ids without a case fall through to
        // tracking only.
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.title_item_close:
                close();
                break;
            case R.id.trade_record_details_bt_cancel_time:
            case R.id.tv_cancel_trade:
                showPasswordDialog();
                break;
            default:
                break;
        }
        // Runs after the switch for every click, including ids the switch does not handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * The right button validates the input before any request. Empty input, or any length other
     * than 6, shows a message and stops; only a six-character password reaches cancel. The left
     * button's callback does nothing.
     */
    private void showPasswordDialog() {
        DialogUtils.VcodeDialog(this, new DialogUtils.OnCommonVcodeClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick(String content) {
                if (TextUtils.isEmpty(content)) {
                    showMessage(getString(R.string.message_trade_password_empty));
                } else {
                    if (content.length() != 6) {
                        showMessage(getString(R.string.error_number_trade_password));
                    } else {
                        cancel(content);
                    }
                }
            }
        }).show();
    }

    /**
     * A single-button notice with no follow-up action; cancel uses it for error number 6007.
     */
    private void showLimitDialog(String message) {
        DialogUtils.OnSinglButtonDialog(this, message, "确认", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {

            }
        }).show();
    }

    /**
     * Used by cancel for error number 6002: the left button reopens the password dialog for
     * another try, and the right button opens ResetTradePasswordActivity.
     */
    private void showMessageDialog(String message) {
        DialogUtils.OnTwoButtonDialog(this, message, "重新输入", "忘记密码", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                showPasswordDialog();
            }

            @Override
            public void onRightButtonClick() {
                toIntent(ResetTradePasswordActivity.class);
            }
        }).show();
    }

    /**
     * close
     */
    private void close() {
        // routeId 0 also posts the integer 17 on EventBus before popping to MainActivity. 1 pops
        // to MainActivity, 2 to TradeFundDetailsActivity and 6 to MessageCenterActivity. Any other
        // value leaves the screen as it is.
        if (routeId == 0) {
            EventBus.getDefault().post(17);
            popAllToActivity(MainActivity.class);
        } else if (routeId == 1) {
            popAllToActivity(MainActivity.class);
        } else if (routeId == 2) {
            popAllToActivity(TradeFundDetailsActivity.class);
        } else if (routeId == 6) {
            popAllToActivity(MessageCenterActivity.class);
        }
    }

    /**
     * Cancels the order
     *
     * @param password 交易密码
     */
    private void cancel(String password) {
        // Does nothing without an order; the request is keyed by the order's trade_account and
        // apply_serial plus the entered password.
        if (mTradeFundOrderBean != null) {
            showLoading();
            TradeFundService.cancel(mTradeFundOrderBean.trade_account, mTradeFundOrderBean.apply_serial, password, new DefaultHttpResponseHandler<ReceiveHeader>() {
                @Override
                public void onSuccess(int httpStatus, ReceiveHeader response) {
                    // A successful response posts the integer 22, confirms with 撤单成功 and reloads
                    // with isPost true, so listeners receive the refreshed order; a response with
                    // success false shows nothing.
                    if (response.success) {
                        EventBus.getDefault().post(22);
                        showMessage("撤单成功");
                        orderDetail(mTradeFundOrderBean.apply_serial, true);

                    }
                }

                @Override
                public void onFailure(int httpStatus, ErrorInfo error) {
                    if (error != null && !error.success) {
                        // Each message list is joined with newlines and the trailing newline is
                        // removed, e.g. ["a", "b"] gives "a\nb". One dialog or message is shown
                        // per non-empty entry, routed by errno: 6002 goes to showMessageDialog,
                        // 6007 to showLimitDialog, and anything else to showMessage.
                        for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                            if (entry.getValue() != null && entry.getValue().size() > 0) {
                                Iterator iterator = entry.getValue().iterator();
                                String str = "";
                                while (iterator.hasNext()) {
                                    str += iterator.next() + "\n";
                                }
                                if (str.length() > 0) {
                                    str = str.substring(0, str.length() - 1);
                                    if (error.errno != null && error.errno.equals("6002")) {
                                        showMessageDialog(str);
                                    } else if (error.errno != null && error.errno.equals("6007")) {
                                        showLimitDialog(str);
                                    } else {
                                        showMessage(str);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Closes the loading dialog opened at the start of cancel.
                    dismissLoading();
                }
            });
        }
    }

    /**
     * Fetches the order by apply serial. On success it replaces mTradeFundOrderBean and reruns
     * setData; with isPost, it first posts a CancelledEvent carrying the new order.
     */
    private void orderDetail(String applySerial, final boolean isPost) {
        showLoading();
        TradeFundService.orderDetails(applySerial, new DefaultHttpResponseHandler<TradeFundOrderDetailBean>() {
            @Override
            public void onSuccess(int httpStatus, TradeFundOrderDetailBean response) {
                if (response.success) {
                    mTradeFundOrderBean = response.data;
                    if (isPost) {
                        EventBus.getDefault().post(new CancelledEvent(mTradeFundOrderBean));
                    }
                    setData();
                }
            }

            @Override
            public void onFailure(int httpStatus, ErrorInfo error) {
                if (error != null && !error.success) {
                    // Error messages are joined and shown the same way as in cancel, but without
                    // errno routing.
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            Iterator iterator = entry.getValue().iterator();
                            String str = "";
                            while (iterator.hasNext()) {
                                str += iterator.next() + "\n";
                            }
                            if (str.length() > 0) {
                                str = str.substring(0, str.length() - 1);
                                if (str != null) {
                                    showMessage(str);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * Creates the dialog once and shows it only when it is not already added and the activity is
     * not finishing, so overlapping requests do not stack dialogs.
     */
    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.show(fragmentManager, "TradeFundShareholdingActivityLoading");
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss lets this run from a network callback even after the
            // activity's state has been saved.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        // Dismissing on pause keeps the dialog from outliving the visible screen; a request that
        // finishes later simply calls dismissLoading again.
        dismissLoading();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here: with back_id 1 it acts like the close button;
        // otherwise it calls Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (back_id == 1) {
                close();
            } else {
                Back();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleRedeem() {
        // The redemption panel appears only for REDEEM orders whose trade_type_jijindou is REDEEM
        // or WALLET_OUT; any other order hides both the panel and the cancel container.
        if ("REDEEM".equals(mTradeFundOrderBean.trade_type) && ("REDEEM".equals(mTradeFundOrderBean.trade_type_jijindou) || "WALLET_OUT".equals(mTradeFundOrderBean.trade_type_jijindou))) {
            nsContainer.setVisibility(View.VISIBLE);
            tv_fund_name.setText(mTradeFundOrderBean.fund_name);
            tv_shares_num.setText(NumberUtil.numberFormat(mTradeFundOrderBean.apply_shares));
            tv_trade_confirm_value.setText(NumberUtil.strNumberFormat(mTradeFundOrderBean.nav, 4));
            tv_trade_fee.setText(NumberUtil.numberFormat(mTradeFundOrderBean.poundage) + "元");
            tv_trade_confirm_amount.setText(NumberUtil.numberFormat(mTradeFundOrderBean.confirm_amount));
            if (!isTrans) {
                if (mTradeFundOrderBean.bank_info != null) {
                    ImageLoader.getInstance().displayImage(mTradeFundOrderBean.bank_info.img, tv_trade_bank_image);
                    // Here a card of exactly four characters is used whole, unlike setData's > 4
                    // test: e.g. "1234" gives "name (1234)", and a null or shorter card gives
                    // "name ()".
                    String cardnum = (mTradeFundOrderBean.bank_card != null && mTradeFundOrderBean.bank_card.length() >= 4)
                            ? mTradeFundOrderBean.bank_card.substring(mTradeFundOrderBean.bank_card.length() - 4) : "";
                    tv_trade_bank_info.setText(mTradeFundOrderBean.bank_info.name + " (" + cardnum + ")");
                }
            } else if (mTradeFundOrderBean.bank_info != null) {
                // In conversion mode the destination is shown as 超级现金宝 followed by the bank name
                // in parentheses.
                tv_trade_bank_info.setText("超级现金宝" + " (" + mTradeFundOrderBean.bank_info.name + ")");
            }
            // The cancel button gets its listener only while cancel_deadline is non-empty.
            // Otherwise the button is hidden, the placeholder view takes its place, and the
            // message says the cancel window has passed.
            if (mTradeFundOrderBean.cancel_deadline != null
                    && !mTradeFundOrderBean.cancel_deadline.equals("")) {
                tv_cancel_message.setText(mTradeFundOrderBean.explain_info != null ?
                        mTradeFundOrderBean.explain_info : "");
                tv_cancel_trade.setOnClickListener(this);
            } else {
                tv_cancel_message.setText("超出交易可撤单时间");
                v_placeholder.setVisibility(View.VISIBLE);
                tv_cancel_trade.setVisibility(View.GONE);
            }
            setStateRedeem(mTradeFundOrderBean);
        } else {
            ll_cancel_container.setVisibility(View.GONE);
            nsContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Mirrors setState for the column progress view. A confirmed order with expect_transfer_time
     * shows step 2, replaced by 0 once current_time is later than expect_transfer_time. A pending
     * order shows step 3, replaced by 2 once current_time is past complete_time. For example, a
     * current_time before complete_time keeps step 3.
     */
    private void setStateRedeem(TradeFundOrderBean fundOrder) {
        if ("SUCCESSFUL".equals(fundOrder.confirm_flag)) {//已确认
            ll_cancel_container.setVisibility(View.GONE);
            tradeProgressColumnView.setPaymentItem(0);
            // Without expect_transfer_time, a confirmed order sets no progress step or labels
            // here.
            if (fundOrder.expect_transfer_time != null) {
                tradeProgressColumnView.setPaymentData("赎回金额确认", DateUtil.getMonthWeekForISO8601(fundOrder.complete_time));
                if (isTrans) {
                    tradeProgressColumnView.setConfirmData("预计17:00后回到超级现金宝，份额可用", DateUtil.getMonthWeekForISO8601(fundOrder.expect_transfer_time));
                } else {
                    tradeProgressColumnView.setConfirmData("预计17:00后回到银行卡\n（具体以银行到账时间为准）", DateUtil.getMonthWeekForISO8601(fundOrder.expect_transfer_time));
                }
                setTradeProgressColumn(2);
                // In that case setTradeProgressColumn runs a second time, and its step 0 replaces
                // the 2 just set.
                if (DateUtil.getLongForISO8601(fundOrder.current_time) > DateUtil.getLongForISO8601(fundOrder.expect_transfer_time)) {
                    setTradeProgressColumn(0);
                }
            }
        } else {
            // Cancelled and failed orders hide the cancel container and show step 0 with the end
            // time.
            if ("CANCELLED".equals(fundOrder.confirm_flag)) {//已撤单
                ll_cancel_container.setVisibility(View.GONE);
                setTradeProgressColumn(0);
                tradeProgressColumnView.setPaymentItem(1);
                tradeProgressColumnView.setConfirmData("已撤单", DateUtil.getTimeForISO8601(fundOrder.complete_time));
            } else if ("FAILED".equals(fundOrder.confirm_flag)) {
                ll_cancel_container.setVisibility(View.GONE);
                setTradeProgressColumn(0);
                tradeProgressColumnView.setPaymentItem(1);
                tradeProgressColumnView.setConfirmData("确认失败", DateUtil.getTimeForISO8601(fundOrder.complete_time));
            } else {
                tradeProgressColumnView.setPaymentItem(0);
                tradeProgressColumnView.setPaymentData("赎回金额确认", DateUtil.getMonthWeekForISO8601(fundOrder.complete_time));
                if (isTrans) {
                    tradeProgressColumnView.setConfirmData("预计17:00后回到超级现金宝，份额可用", DateUtil.getMonthWeekForISO8601(fundOrder.expect_transfer_time));
                } else {
                    tradeProgressColumnView.setConfirmData("预计17:00后回到银行卡\n（具体以银行到账时间为准）", DateUtil.getMonthWeekForISO8601(fundOrder.expect_transfer_time));
                }
                setTradeProgressColumn(3);
                if (DateUtil.getLongForISO8601(fundOrder.current_time) > DateUtil.getLongForISO8601(fundOrder.complete_time)) {
                    setTradeProgressColumn(2);
                }
            }
            // Values that are not final before confirmation are replaced by "- -", overriding what
            // handleRedeem filled in.
            tv_trade_fee.setText("- -");
            tv_trade_confirm_amount.setText("- -");
            tv_trade_confirm_value.setText("- -");
        }
    }

    /**
     * Unlike setTradeProgress, this has no isTrans guard, and it labels the order time 下单成功 before
     * applying the step.
     */
    private void setTradeProgressColumn(int flag) {
        tradeProgressColumnView.setApplyData("下单成功", DateUtil.getTimeForISO8601(mTradeFundOrderBean.apply_time));
        tradeProgressColumnView.setTradeProgress(flag);
    }

}
