/*
 * Shows a fund redemption form where the user picks a payout account, enters an amount or share
 * count, ticks an agreement if one applies, and moves on to a confirmation screen. setUpView reads
 * the launch extras and requests both the account list and the fee notice. The first account
 * received feeds setBankInfo, which fills the account row, enables or locks entry by its
 * redeemable amount, and fetches that account's agreement. The shared flags isClickable,
 * mCanConfirm and isAllRedeemable gate the fill-all toggle and the submit action in onClick. A new
 * choice from the account picker returns through onActivityResult and reruns setBankInfo, and next
 * validates the entry before handing off.
 */
package com.aldator.fund.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.GetFundAgreementBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundAgreementBean;
import com.aldator.fund.domain.network.FundsWhereabout;
import com.aldator.fund.domain.network.FundsWhereaboutBean;
import com.aldator.fund.domain.network.GetFundsWhereaboutBean;
import com.aldator.fund.domain.network.GetRedeemFeeMessageBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.CommService;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.network.service.TradeFundService;
import com.aldator.fund.trade.product.FundsWhereaboutActivity;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.MathUtils;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.List;

public class FundTradeRedeemActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Intent extra keys shared by invoke, which writes them, and setUpView, which reads them back.
     */
    private static final String FUND_CODE = "fundCode";
    private static final String FUNDNAME = "FUNDNAME";
    private static final String ISMONEY = "ISMONEY";
    private static final String ROUTEID = "routeid";


    @BindView(R.id.title_item_back)
    TextView mTitleBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleMessageTv;
    @BindView(R.id.redeem_tv_fund_name)
    TextView mFundNameTv;
    @BindView(R.id.redeem_tv_fund_redeem_share_item)
    TextView mShareItemTv;
    @BindView(R.id.redeem_tv_bank_name)
    TextView mBankNameTv;
    @BindView(R.id.redeem_tv_bank_number)
    TextView mBankNumberTv;
    @BindView(R.id.redeem_et_fund_shares)
    EditText mFundSharesEt;
    @BindView(R.id.redeem_iv_bank_img)
    ImageView mBankImgTv;
    @BindView(R.id.redeem_iv_bank_more)
    ImageView mBankMoreTv;
    @BindView(R.id.redeem_bt_submit)
    Button mSubmitBt;
    @BindView(R.id.redeem_ll_container)
    LinearLayout mContainerll;
    @BindView(R.id.redeem_ll_fundswhereabout)
    LinearLayout mFundswhereaboutItemll;
    @BindView(R.id.redeem_iv_all)
    ImageView mAllRedeemIv;
    @BindView(R.id.redeem_tv_shares)
    TextView mRedeemableSharesTv;
    @BindView(R.id.redeem_tv_shares_unit)
    TextView mRedeemableSharesUnitTv;
    @BindView(R.id.ll_user_agreement_container)
    View mUserAgrssmentContainerView;
    @BindView(R.id.ll_user_agreement_hotspot)
    View mUserAgreementHotspotView;
    @BindView(R.id.tv_user_agreement)
    TextView mUserAgreementTv;
    @BindView(R.id.iv_user_agreement_selected)
    ImageView mUserAgreementSelectedIv;
    @BindView(R.id.redeem_fee_divider)
    View mDivider;
    @BindView(R.id.redeem_fee_message_rl)
    RelativeLayout mFeeMessageRl;
    @BindView(R.id.redeem_fee_message_tv)
    TextView mFeeMessageTv;


    /**
     * A single loading dialog reused across shows, created lazily on the first showLoading.
     */
    private LoadingDialogFragment fragment;

    /**
     * Trade account of the current payout choice, refreshed each time setBankInfo binds an
     * account.
     */
    private String trade_account;
    private int routeId;
    private String fundName, fundCode;
    private boolean isMoney;

    /**
     * isClickable is true only while the bound account has a non-zero redeemable amount; it gates
     * the fill-all toggle and, together with mCanConfirm, the submit action.
     */
    private boolean isClickable = false;
    /**
     * Survives account switches, so an account chosen later is prefilled with its full amount
     * while this is on.
     */
    private boolean isAllRedeemable = false;
    /**
     * True when no agreement is needed or the user has ticked the agreement box.
     */
    private boolean mCanConfirm = false;

    /**
     * All payout accounts from the server; more than one enables the picker row and its arrow.
     */
    private List<FundsWhereabout> mFundsWhereabouts;

    private FundAgreementBean mFundAgreementBean;
    private FundsWhereabout mFundsWhereabout;
    private FundsWhereaboutBean mFundsWhereaboutBean;
    /**
     * Boxed redeemable amount of the bound account; null until the first account is bound.
     */
    private Double availableShares;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trade_redeem);
        super.onCreate(savedInstanceState);
    }


    /**
     * Starts the screen with the extras setUpView expects; in this class routeId is only passed on
     * to the confirmation screen by next. The transition override applies the slide animations.
     */
    public static void invoke(Activity activity, String fundCode, String fundName, boolean isMoney, int routeId) {
        Intent intent = new Intent(activity, FundTradeRedeemActivity.class);
        intent.putExtra(FUND_CODE, fundCode);
        intent.putExtra(ROUTEID, routeId);
        intent.putExtra(FUNDNAME, fundName);
        intent.putExtra(ISMONEY, isMoney);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleMessageTv.setText(R.string.title_fund_trade_redeem);
        Intent intent = getIntent();

        fundCode = intent.getStringExtra(FUND_CODE);
        fundName = intent.getStringExtra(FUNDNAME);
        isMoney = intent.getBooleanExtra(ISMONEY, false);
        // Missing boolean and int extras fall back to false and 0.
        routeId = intent.getIntExtra(ROUTEID, 0);

        // Starts both network requests; the form stays unpopulated until the account list arrives.
        getFundShares(fundCode);
    }


    /**
     * Fires two independent requests that may finish in either order: the account list, which
     * alone drives the loading dialog, and the fee notice.
     */
    private void getFundShares(String fundCode) {
        showLoading();

        TradeFundService.fundWhereabout(fundCode, new DefaultHttpResponseHandler<GetFundsWhereaboutBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundsWhereaboutBean fundsWhereaboutBean) {
                if (fundsWhereaboutBean.success) {
                    mFundsWhereaboutBean = fundsWhereaboutBean.data;
                    // An absent or empty account list leaves the form untouched, so isClickable
                    // stays false and submit does nothing.
                    if (mFundsWhereaboutBean != null && mFundsWhereaboutBean.getAll() != null && mFundsWhereaboutBean.getAll().size() > 0) {
                        mFundsWhereabouts = mFundsWhereaboutBean.getAll();
                        // The first account in the server's order becomes the default choice.
                        mFundsWhereabout = mFundsWhereabouts.get(0);
                        setData(mFundsWhereabout);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }

            // Runs after success or failure, so the dialog closes either way.
            @Override
            public void onFinish() {
                dismissLoading();
            }
        });

        ProductCommonService.redeemFee(fundCode, new DefaultHttpResponseHandler<GetRedeemFeeMessageBean>() {
            @Override
            public void onSuccess(int statusCode, GetRedeemFeeMessageBean getRedeemFeeMessageBean) {
                if (getRedeemFeeMessageBean.success) {
                    // Only a non-empty message swaps the divider for the fee notice; otherwise the
                    // layout keeps the state it was inflated with.
                    if (getRedeemFeeMessageBean.data != null && getRedeemFeeMessageBean.data.message != null && getRedeemFeeMessageBean.data.message.length() > 0) {
                        mDivider.setVisibility(View.GONE);
                        mFeeMessageRl.setVisibility(View.VISIBLE);
                        mFeeMessageTv.setText(getRedeemFeeMessageBean.data.message);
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

    /**
     * Asks for the agreement tied to this fund and account kind; the response decides whether
     * submit needs the tick box.
     */
    private void getAgreement(FundsWhereabout fundsWhereabout) {
        // Account kind 0 maps to investor flag 1, and any other kind maps to 0; for example, kind
        // 2 sends 0.
        int investor = fundsWhereabout.getKind() == 0 ? 1 : 0;
        CommService.agreement("REDEEM", fundCode, investor, new DefaultHttpResponseHandler<GetFundAgreementBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundAgreementBean bean) {
                // With an agreement, the box starts unticked, so submit stays blocked until the
                // hotspot is tapped. Without one, confirmation is granted at once and the
                // agreement row is made INVISIBLE, which keeps its space in the layout.
                if (bean != null && bean.data != null) {
                    mFundAgreementBean = bean.data;
                    mUserAgrssmentContainerView.setVisibility(View.VISIBLE);
                    mUserAgreementTv.setText("《" + mFundAgreementBean.name + "》");
                    setCanConfirm(false);
                } else {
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

    /**
     * Keeps the tick icon and the submit background in step with mCanConfirm; the hotspot case in
     * onClick toggles the flag through here.
     */
    public void setCanConfirm(boolean canConfirm){
        mCanConfirm = canConfirm;
        if (mCanConfirm) {
            mUserAgreementSelectedIv.setImageResource(R.drawable.icon_auto_selected);
        } else {
            mUserAgreementSelectedIv.setImageResource(R.drawable.icon_auto_no_selected);
        }
        if (mCanConfirm) {
            mSubmitBt.setBackgroundResource(R.drawable.normal_button_background);
        } else {
            mSubmitBt.setBackgroundResource(R.drawable.button_no_click_background);
        }
    }

    /**
     * Binds the account, labels the entry as amount or shares according to isMoney, and shows the
     * fund as name(code); for example, name Alpha and code 123 give Alpha(123).
     */
    private void setData(FundsWhereabout msg) {


        setBankInfo(msg);

        if (isMoney) {
            mShareItemTv.setText("赎回金额");
        } else {
            mShareItemTv.setText("赎回份额");
        }
        mFundNameTv.setText(fundName + "(" + fundCode + ")");
    }

    private void setBankInfo(FundsWhereabout msg) {
        if (msg != null) {
            // The picker arrow shows only when there is another account to switch to.
            if (mFundsWhereabouts.size() > 1) {
                mBankMoreTv.setVisibility(View.VISIBLE);
            } else {
                mBankMoreTv.setVisibility(View.GONE);
            }
            // The agreement request is asynchronous, so its callback can restyle the submit button
            // after the styling this method sets below.
            getAgreement(msg);

            trade_account = msg.getTradeAccount();
            ImageLoader.getInstance().displayImage(msg.getIcon(), mBankImgTv);
            mBankNameTv.setText(msg.getName());
            mBankNumberTv.setText(msg.getDetail());
            availableShares = msg.getRedeemableShares();
            // A zero redeemable amount locks and clears the field, greys the submit button and
            // shows the fill-all icon as unselected.
            if (availableShares == 0) {
                isClickable = false;
                mFundSharesEt.setHint("不可编辑");
                mFundSharesEt.setText("");
                mSubmitBt.setBackgroundResource(R.drawable.button_no_click_background);
                mFundSharesEt.setEnabled(false);
                mAllRedeemIv.setImageResource(R.drawable.all_redeem_unselected);
            } else {
                // With fill-all on, the full amount is written as Double text, for example 1500.0
                // gives "1500.0", and the caret moves to its end at index 6.
                if (isAllRedeemable) {
                    String allShare = "" + availableShares;
                    mFundSharesEt.setText(allShare);
                    mFundSharesEt.setSelection(allShare.length());
                } else {
                    mFundSharesEt.setText("");
                }
                mFundSharesEt.setHint("请输入赎回份额");
                mFundSharesEt.setEnabled(true);
                isClickable = true;
                mRedeemableSharesTv.setText(NumberUtil.numberFormat(availableShares));
                mRedeemableSharesUnitTv.setText(isMoney ? "元" : "份");
                mSubmitBt.setBackgroundResource(R.drawable.normal_button_background);
            }
        }
    }


    @Override
    protected void setListener() {
        mTitleBackTv.setOnClickListener(this);
        mFundswhereaboutItemll.setOnClickListener(this);
        mSubmitBt.setOnClickListener(this);
        mContainerll.setOnClickListener(this);

        mUserAgreementHotspotView.setOnClickListener(this);
        mUserAgreementTv.setOnClickListener(this);
        editTextLimit(mFundSharesEt);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.redeem_ll_container:
                // The fill-all toggle is ignored while the account has nothing to redeem.
                if (!isClickable)
                    break;
                isAllRedeemable = !isAllRedeemable;
                if (isAllRedeemable) {
                    mAllRedeemIv.setImageResource(R.drawable.all_redeem_selected);
                    String allShare = "" + availableShares;
                    mFundSharesEt.setText(allShare);
                    mFundSharesEt.setSelection(allShare.length());
                } else {
                    mAllRedeemIv.setImageResource(R.drawable.all_redeem_unselected);
                    mFundSharesEt.setText("");
                }
                break;
            case R.id.redeem_ll_fundswhereabout:
                // With one account there is nothing to pick, so the tap is ignored; the picker's
                // choice comes back through onActivityResult.
                if (mFundsWhereabouts != null && mFundsWhereabouts.size() > 1) {
                    FundsWhereaboutActivity.invoke(this, fundCode, mFundsWhereaboutBean);
                }
                break;
            case R.id.redeem_bt_submit:
                // Both flags must hold: the account has something redeemable, and the agreement is
                // either ticked or absent.
                if (isClickable && mCanConfirm) {
                    next();
                }
                break;
            case R.id.ll_user_agreement_hotspot:
                setCanConfirm(!mCanConfirm);
                break;
            case R.id.tv_user_agreement:
                // Opens the agreement page by joining the app host with the agreement's relative
                // url.
                DispatchUtils.open(this, Constants.HOST + mFundAgreementBean.url, false, false);
                break;
            default:
                break;
        }
        // Reports every click to the analytics helper, whichever case ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 100 with a serialized account under FUNDSWHEREABOUT marks a new choice from
        // the picker; any other result goes only to the base class.
        if (resultCode == 100) {
            if (data != null) {
                mFundsWhereabout = (FundsWhereabout) data.getSerializableExtra("FUNDSWHEREABOUT");
                // Rebinding also refetches the agreement, which can reset the tick and the submit
                // styling.
                setBankInfo(mFundsWhereabout);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The checks run in this order: account present, entry non-empty, value positive, value not
     * above the available amount. The first failure shows a message, focuses the field and stops.
     */
    private void next() {
        String shares = mFundSharesEt.getText().toString().trim();
        if (mFundsWhereabout == null) {
            showMessage("没有资金去向");
            return;
        }
        if (TextUtils.isEmpty(shares)) {
            if (isMoney) {
                showMessage("赎回金额不能为空");
            } else {
                showMessage("赎回份额不能为空");
            }

            getFocus(mFundSharesEt);
            return;
        }
        // Double.parseDouble reads the trimmed text, so for example "0" or "-5" is rejected here.
        if (Double.parseDouble(shares) <= 0) {
            if (isMoney) {
                showMessage("金额需大于等于0.01");
            } else {
                showMessage("份额需大于等于0.01");
            }
            getFocus(mFundSharesEt);
            return;
        } else {
            // A false result from MathUtils.Comparison on the available amount and the entry is
            // treated as the entry exceeding what is available; availableShares + "" yields text
            // such as "1500.0".
            if (!MathUtils.Comparison(availableShares + "", shares)) {
                if (isMoney) {
                    showMessage("赎回金额不能大于可用金额");
                } else {
                    showMessage("赎回份额不能大于可用份额");
                }

                getFocus(mFundSharesEt);
                mFundSharesEt.setText(shares);
                mFundSharesEt.setSelection(shares.length());
                return;
            }
        }
        // Passes the entered text unchanged to the confirmation screen, not the parsed number.
        FundTradeRedeemConfirmActivity.invoke(this, fundName, fundCode, shares, mFundsWhereabout, isMoney, routeId);

    }


    /**
     * Shows the dialog only if it is not already added, so overlapping calls do not add it twice.
     */
    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }

        if (!fragment.isAdded()) {
            FragmentManager ft = getSupportFragmentManager();
            fragment.show(ft, getClass().getName());
        }
    }


    private void dismissLoading() {
        if (fragment != null) {
            fragment.dismiss();
        }

    }

    /**
     * Closes the dialog whenever the screen leaves the foreground, even if the account request is
     * still running.
     */
    @Override
    public void onPause() {
        dismissLoading();
        super.onPause();

    }
}
