/*
 * Screen where the user creates a scheduled purchase plan for one product, or edits an existing
 * plan, by choosing a funding source, an amount and a schedule. Callers start it through one of
 * the two invoke methods, and setUpView reads their extras back before loading the funding sources
 * and the next confirmation date from the network. Choosing a source fetches its agreement and its
 * fee, and editing the amount fetches the fee again. Submitting validates the input, runs a risk
 * check for new plans only, asks for a six-character trade password and then calls the add or edit
 * service. The shared state that these callbacks read and write is fundsProvider, mCanConfirm and
 * the two schedule positions.
 */
package com.aldator.fund.trade.aip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.licaigc.trace.Track;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.GetFundAgreementBean;
import com.aldator.fund.domain.network.AIPNextTimeBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundAgreementBean;
import com.aldator.fund.domain.network.FundsProvidedBean;
import com.aldator.fund.domain.network.FundsProvider;
import com.aldator.fund.domain.network.GetAIPNextTimeBean;
import com.aldator.fund.domain.network.GetAIPSerialBean;
import com.aldator.fund.domain.network.GetFundsProvidedBean;
import com.aldator.fund.domain.network.GetPlanFeeBean;
import com.aldator.fund.domain.network.GetRiskCheckBean;
import com.aldator.fund.domain.network.PlanFeeBean;
import com.aldator.fund.domain.network.RiskCheckBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.impl.FundAIPListener;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.CommService;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.network.service.RiskService;
import com.aldator.fund.network.service.TradeFundService;
import com.aldator.fund.trade.account.AccountInfoActivity;
import com.aldator.fund.trade.account.ResetTradePasswordActivity;
import com.aldator.fund.trade.account.RiskWebActivity;
import com.aldator.fund.trade.product.FundsProvidedActivity;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.fund.utils.PopupWindowAIPUtils;
import com.aldator.oldpage.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 定投/定存设置页面
 */
public class FundTradeAIPActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Extra keys shared by both invoke methods and setUpView. Renaming a key in only one place
     * makes setUpView silently read its default value.
     */
    private final static String FUND_NAME = "fund_name";
    private final static String FUND_CODE = "fund_code";
    private final static String RISKABILITY = "risk_ability";
    private final static String STARTAMOUNT = "start_amount";

    /**
     * MONEY, DETAILS, FREQUENCY, SCHEDULEDAYPOSITION and AIPID are written only by the edit-mode
     * invoke, and setUpView reads them only when ISEDIT is true.
     */
    private final static String MONEY = "money";
    private final static String ISWALLET = "isWallet";
    private final static String FREQUENCY = "frequency";
    private final static String SCHEDULEDAYPOSITION = "schedule_day_position";
    private final static String ROUTE_ID = "routeId";
    private final static String DETAILS = "DETAILS";
    private final static String ISEDIT = "ISEDIT";
    private final static String AIPID = "AIPID";


    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;

    @BindView(R.id.fund_trade_aip_bt_submit)
    Button mSubmitBt;
    @BindView(R.id.fund_trade_aip_iv_bank_img)
    ImageView mBankImgIv;
    @BindView(R.id.fund_trade_aip_et_money)
    EditText mMoneyEt;
    @BindView(R.id.fund_trade_aip_tv_bank_limit)
    TextView mBankLimitTv;
    @BindView(R.id.fund_trade_aip_tv_bank_number)
    TextView mBankNumberTv;
    @BindView(R.id.fund_trade_aip_tv_bank_name)
    TextView mBankNameTv;
    @BindView(R.id.fund_trade_aip_tv_get_bank_name)
    TextView mGetBankNameTv;
    @BindView(R.id.fund_trade_aip_tv_fund_name)
    TextView mAipFundNameTv;
    @BindView(R.id.fund_trade_aip_bank_info_ll)
    LinearLayout mBankInfoLl;
    @BindView(R.id.fund_trade_aip_tv_frequency)
    TextView mFrequencyTv;
    @BindView(R.id.trade_aip_ll_user_agreement_hotspot)
    LinearLayout mAgreementHotspotLl;
    @BindView(R.id.trade_aip_tv_user_agreement)
    TextView mAgreementTv;
    @BindView(R.id.trade_aip_iv_user_agreement_selected)
    ImageView mAgreementSelectedIv;
    @BindView(R.id.tv_bank_more)
    ImageView mBankMoreIv;
    @BindView(R.id.fund_trade_aip_bank_limit_ll)
    LinearLayout mBankLimitLl;
    @BindView(R.id.aip_tv_original_fee)
    TextView mOriginalFeeTv;
    @BindView(R.id.aip_tv_discount_fee)
    TextView mDiscountFeeTv;
    @BindView(R.id.aip_tv_discount)
    TextView mDiscountTv;
    @BindView(R.id.aip_tv_next_date)
    TextView mConfirmDateTv;
    @BindView(R.id.trade_aip_tv_agreement)
    TextView mAgreementAIPTv;
    @BindView(R.id.aip_fee_loading)
    ProgressBar mProgressBar;
    @BindView(R.id.aip_ll_fee_item)
    LinearLayout mFeeItemLl;
    @BindView(R.id.aip_tv_frequency_item)
    TextView mFrequencyItemTv;
    @BindView(R.id.aip_tv_amount_item)
    TextView mAmountItemTv;


    /**
     * isWallet switches the labels and turns off the fee lookup. isEdit chooses between the edit
     * request and the add request, and decides whether the risk check is skipped.
     */
    private boolean isWallet, isEdit;
    private String riskAbility, productCode, fundNameStr, moneyStr, mDetails, aipId;
    private LoadingDialogFragment fragment;
    /**
     * The last funding-source list from the server. It is kept so it can be handed to the source
     * picker.
     */
    private FundsProvidedBean mFundsProvidedBean;
    private List<FundsProvider> mFundsProviders;
    /**
     * The chosen funding source. It stays null until the list loads or the picker returns one, and
     * next and getFee check it before use.
     */
    private FundsProvider fundsProvider;
    private FundAgreementBean mFundAgreementBean;
    /**
     * Whether submit is allowed. It starts false, goes back to false whenever an agreement is
     * shown, and becomes true when no agreement applies or the user ticks it.
     */
    private boolean mCanConfirm;
    private double startAmount;
    /**
     * isNewAdd comes from the picker's result. When it is 1, the picker is reopened without the
     * cached list.
     */
    private int routeId, isNewAdd;
    /**
     * Zero-based schedule positions. scheduleDayPosition + 1 is the day sent to the server, so
     * position 0 means day 1.
     */
    private int frequencyPosition = 0;
    private int scheduleDayPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trade_aip);
        super.onCreate(savedInstanceState);

    }

    public static void invoke(Activity activity, String fundName, String fundCode, int routeId, boolean isWallet, String riskAbility, Double startAmount, boolean isEdit) {
        Intent intent = new Intent(activity, FundTradeAIPActivity.class);
        intent.putExtra(FUND_NAME, fundName);
        intent.putExtra(FUND_CODE, fundCode);
        intent.putExtra(ROUTE_ID, routeId);
        intent.putExtra(ISWALLET, isWallet);
        intent.putExtra(RISKABILITY, riskAbility);
        intent.putExtra(STARTAMOUNT, startAmount);
        intent.putExtra(ISEDIT, isEdit);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    public static void invoke(Activity activity, String fundName, String fundCode, Double startAmount, String money,
                              String details, String frequency, int scheduleDayPosition, int routeId, boolean isWallet, boolean isEdit, String aipId) {
        Intent intent = new Intent(activity, FundTradeAIPActivity.class);
        intent.putExtra(FUND_NAME, fundName);
        intent.putExtra(FUND_CODE, fundCode);
        intent.putExtra(ROUTE_ID, routeId);
        intent.putExtra(STARTAMOUNT, startAmount);
        intent.putExtra(MONEY, money);
        intent.putExtra(ISWALLET, isWallet);
        intent.putExtra(DETAILS, details);
        intent.putExtra(FREQUENCY, frequency);
        intent.putExtra(SCHEDULEDAYPOSITION, scheduleDayPosition);
        intent.putExtra(ISEDIT, isEdit);
        intent.putExtra(AIPID, aipId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }


    @Override
    protected void findViewId() {
        // setUpView and setListener both use these fields, so binding must happen before either of
        // them runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        Intent intent = getIntent();
        fundNameStr = intent.getStringExtra(FUND_NAME);
        isWallet = intent.getBooleanExtra(ISWALLET, false);
        isEdit = intent.getBooleanExtra(ISEDIT, false);
        routeId = intent.getIntExtra(ROUTE_ID, 0);
        riskAbility = intent.getStringExtra(RISKABILITY);
        productCode = intent.getStringExtra(FUND_CODE);
        // This minimum also drives the hint, the fee reset in getFee and the final check in next.
        startAmount = intent.getDoubleExtra(STARTAMOUNT, 0);
        mOriginalFeeTv.setText("- -");
        mMoneyEt.setHint("最低买入" + startAmount + "元");
        if (isEdit) {
            mTitleTv.setText(R.string.title_aip_edit);
            // The extra holds the one-based day, so 15 becomes position 14, and submit adds the 1
            // back.
            int scheduleDay = intent.getIntExtra(SCHEDULEDAYPOSITION, 0);
            scheduleDayPosition = scheduleDay - 1;
            String frequency = intent.getStringExtra(FREQUENCY);
            String message = StringUtils.getFrequencyMsg(this, frequency, scheduleDay);
            // One fixed phrase is swapped for display only. The value that gets submitted comes
            // from frequencyPosition on the next line.
            mFrequencyTv.setText(message.replace("隔周", "每两周"));
            frequencyPosition = StringUtils.getAIPFrequency(frequency);
            mDetails = intent.getStringExtra(DETAILS);
            aipId = intent.getStringExtra(AIPID);
            moneyStr = intent.getStringExtra(MONEY);
            mMoneyEt.setText(moneyStr);
            // Places the cursor after the prefilled amount, or at 0 when no amount was passed.
            mMoneyEt.setSelection(moneyStr == null ? 0 : moneyStr.length());
            mAipFundNameTv.setText(fundNameStr);
        } else {
            mTitleTv.setText(R.string.title_fund_trade_aip);
            frequencyPosition = 0;
            scheduleDayPosition = 0;
            // New plans start at frequency position 0 and day 1.
            String message = StringUtils.getFrequencyMsg(this, StringUtils.getAIPFrequency(frequencyPosition), scheduleDayPosition + 1);
            mFrequencyTv.setText(message);
        }
        // Runs after the edit/new branch, so a wallet product overwrites the title set there. It
        // also hides the fee row, since getFee does nothing for wallet products.
        if (isWallet) {
            mAipFundNameTv.setText(fundNameStr);
            mTitleTv.setText("定存设置");
            mFeeItemLl.setVisibility(View.GONE);
            mFrequencyItemTv.setText("定存频率");
            mAmountItemTv.setText("定存金额");
        } else {
            mFrequencyItemTv.setText("定投频率");
            mAmountItemTv.setText("定投金额");
            mFeeItemLl.setVisibility(View.VISIBLE);
            // Codes containing f_ show a fixed label in the parentheses instead of the code
            // itself.
            if (!productCode.contains("f_")) {
                mAipFundNameTv.setText(fundNameStr + "(" + productCode + ")");
            } else {
                mAipFundNameTv.setText(fundNameStr + "(超级基金)");
            }
        }
        // Both requests start without waiting for each other. The bank list sets fundsProvider,
        // which then triggers the agreement request and the fee request.
        getBanklist();
        getConrirmDate();

    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mSubmitBt.setOnClickListener(this);
        mGetBankNameTv.setOnClickListener(this);
        mBankInfoLl.setOnClickListener(this);
        mFrequencyTv.setOnClickListener(this);
        mAgreementAIPTv.setOnClickListener(this);
        mAgreementHotspotLl.setOnClickListener(this);
        mAgreementTv.setOnClickListener(this);

        // Filters the amount as it is typed and fetches the fee again.
        mMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone dot is cleared. setText fires this watcher again with the empty text.
                if (editable.length() == 1 && editable.toString().equals(".")) {
                    mMoneyEt.setText("");
                }
                // When a second dot appears, the last character is dropped, so typing 1.2. gives
                // back 1.2.
                if (editable.length() > 1 && mMoneyEt.getText().toString().indexOf(".") >= 0) {
                    if (mMoneyEt.getText().toString().indexOf(".", mMoneyEt.getText().toString().indexOf(".") + 1) > 0) {
                        mMoneyEt.setText(mMoneyEt.getText().toString().substring(0, mMoneyEt.getText().toString().length() - 1));
                        mMoneyEt.setSelection(mMoneyEt.getText().toString().length());
                    }
                }
                // The fee is requested before the decimal trimming below, so it can be sent with a
                // third decimal. The deletion then fires this watcher again, which sends another
                // request.
                getFee();

                String temp = editable.toString();
                // 保留两位小数
                int posDot = temp.indexOf(".");
                // No dot, or a dot at index 0, leaves the text as it is.
                if (posDot <= 0) return;
                // Keeps at most two decimals. For 12.345, the dot is at 2, leaving three decimals,
                // so the character at index 5 is deleted to give 12.34.
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
            }
        });



    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every clickable view shares this handler and is told apart by its id.
        switch (view.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.fund_trade_aip_bt_submit:
                // Does nothing until the agreement is accepted or none applies. The button
                // background shows which state applies.
                if (mCanConfirm)
                    next();
                break;
            case R.id.fund_trade_aip_bank_info_ll:
            case R.id.fund_trade_aip_tv_get_bank_name:
                // Nothing opens before the source list has loaded. After the picker returns a
                // newly added source, the cached list is no longer passed.
                if (mFundsProviders != null) {
                    if (isNewAdd == 1) {
                        FundsProvidedActivity.invoke(this, productCode, null, false);
                    } else {

                    FundsProvidedActivity.invoke(this, productCode, mFundsProvidedBean, false);
                    }

                }
                break;
            case R.id.fund_trade_aip_tv_frequency:
                // The popup writes the chosen positions back into this activity, and the
                // confirmation date is fetched again for them. The fee request does not include
                // the schedule, so it is not fetched again.
                PopupWindowAIPUtils.showPopupWindow(this, view, frequencyPosition, scheduleDayPosition, mFrequencyTv, new FundAIPListener() {
                    @Override
                    public void setPosition(int position, int day) {
                        frequencyPosition = position;
                        scheduleDayPosition = day;
                        getConrirmDate();
                    }

                    @Override
                    public void setData(String data) {
                    }
                });
                break;
            case R.id.trade_aip_ll_user_agreement_hotspot:
                // Tapping the agreement row toggles acceptance on and off.
                setCanConfirm(!mCanConfirm);
                break;
            case R.id.trade_aip_tv_user_agreement:
                // mFundAgreementBean is set only when getAgreement succeeds with data, and only in
                // that case is this link made visible.
                DispatchUtils.open(this, Constants.HOST + mFundAgreementBean.url, false, false);
                break;
            case R.id.trade_aip_tv_agreement:
                DispatchUtils.open(this, Constants.HOST + "/agreement/trade/aip/fund_aip", false, false);
                break;
            default:
                break;
        }
        // Reports every click to the analytics helper after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Validates in order: a source is chosen, an amount is present, the amount is within the
     * source's single limit, and the amount is at least the minimum. The first failure shows a
     * message and stops. Edits skip the risk check and go straight to the password.
     */
    private void next() {
        if (fundsProvider == null) {
            showMessage("没有选择资金来源");
            return;
        }
        moneyStr = mMoneyEt.getText().toString().trim();
        if (TextUtils.isEmpty(moneyStr)) {
            showMessage("购买金额不能为空");
            getFocus(mMoneyEt);
            return;
        }
        float money = Float.parseFloat(moneyStr);
        // Only sources of kind 1 are checked against a single limit, and a null limit skips the
        // check.
        if (fundsProvider != null && fundsProvider.getKind() == 1) {
            String mBankLimitTvStr = fundsProvider.getSingleLimit();
            if (mBankLimitTvStr == null) {
            } else {
                float bankBearings = Float.parseFloat(mBankLimitTvStr);
                // The limit is multiplied by 10000 before comparing, so a limit of 5 allows up to
                // 50000.
                if (money > bankBearings * 10000) {
                    showMessage("单笔金额超出银行单笔限额");
                    getFocus(mMoneyEt);
                    return;
                }
            }
        }
        // An amount equal to the minimum passes.
        if (startAmount > money) {
            showMessage("单笔金额小于交易最小额度");
            getFocus(mMoneyEt);
            return;
        }
        if (isEdit) {
            showPasswordDialog();
        } else {
            checkRisk();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 with data carries a picked source. Any other result keeps the
        // current source.
        if (resultCode == 100 && data != null) {
            fundsProvider = (FundsProvider) data.getSerializableExtra("FUNDSPROVIDEDBEAN");
            // The new source starts the agreement and fee requests again through setBankInfo.
            setBankInfo(fundsProvider);
            isNewAdd = data.getIntExtra("isNewAdd", 0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 获取银行列表
     */
    private void getBanklist() {
        // The loading dialog is dismissed in onFinish, whatever the outcome.
        showLoading();
        TradeFundService.bankroll(productCode, new DefaultHttpResponseHandler<GetFundsProvidedBean>() {

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
            }

            @Override
            public void onSuccess(int code, GetFundsProvidedBean bean) {
                // A failed or unsuccessful response leaves fundsProvider unset and the bank
                // section unchanged.
                if (bean.success) {
                    mFundsProvidedBean = bean.data;
                    if (mFundsProvidedBean != null) {
                        mFundsProviders = mFundsProvidedBean.getAll();
                        if (mFundsProvidedBean.getAll() != null && mFundsProvidedBean.getAll().size() > 0) {
                            // New plans default to the first source. Edits pick the source whose
                            // detail matches the DETAILS extra, taking the last one if several
                            // match. If none match, fundsProvider stays null.
                            if (!isEdit) {
                                fundsProvider = mFundsProvidedBean.getAll().get(0);
                            } else {
                                for (FundsProvider mProvider : mFundsProviders) {
                                    if (mProvider.getDetail().equals(mDetails)) {
                                        fundsProvider = mProvider;
                                    }

                                }
                            }
                            // With a null source, this shows the prompt to pick a source instead
                            // of the bank details.
                            setBankInfo(fundsProvider);
                        } else {
                            mBankLimitLl.setVisibility(View.GONE);

                        }
                    } else {
                        mBankLimitLl.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void setBankInfo(FundsProvider fundsProvider) {
        // The arrow is shown even when no source is set.
        mBankMoreIv.setVisibility(View.VISIBLE);
        if (fundsProvider != null) {
            getAgreement(fundsProvider);
            mBankInfoLl.setVisibility(View.VISIBLE);
            mGetBankNameTv.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(fundsProvider.getIcon(), mBankImgIv);
            mBankNameTv.setText(fundsProvider.getName());

            // Kind 0 shows its limit in the number line and hides the limit row. Every other kind
            // shows the limit row and puts its detail in the number line.
            if (fundsProvider.getKind() == 0) {
                mBankLimitLl.setVisibility(View.GONE);
                mBankNumberTv.setText("(" + fundsProvider.getLimit() + "可用)");
            } else {
                mBankLimitLl.setVisibility(View.VISIBLE);
                mBankLimitTv.setText(fundsProvider.getLimit());
                mBankNumberTv.setText(fundsProvider.getDetail());
            }
            // The fee depends on the source's trade account and kind, so it is fetched again for
            // every source set here.
            getFee();
        } else {
            mBankInfoLl.setVisibility(View.GONE);
            mGetBankNameTv.setVisibility(View.VISIBLE);
        }
    }

    private void getAgreement(FundsProvider fundsProvider) {
        // The third argument is 1 for kind 0 sources and 0 for others, the same mapping that
        // getFee and submit use.
        CommService.agreement("AIP", productCode, fundsProvider.getKind() == 0 ? 1 : 0, new DefaultHttpResponseHandler<GetFundAgreementBean>() {


            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
            }

            @Override
            public void onSuccess(int code, GetFundAgreementBean bean) {
                // An agreement resets acceptance, so the user has to tick it again after switching
                // sources. Without an agreement, submit is allowed at once, but the tick icon is
                // left unchanged.
                if (bean != null && bean.data != null) {
                    mFundAgreementBean = bean.data;
                    mAgreementTv.setVisibility(View.VISIBLE);
                    mAgreementTv.setText("《" + mFundAgreementBean.name + "》");
                    setCanConfirm(false);
                } else {
                    mCanConfirm = true;
                    mAgreementTv.setVisibility(View.GONE);
                    mSubmitBt.setBackgroundResource(R.drawable.normal_button_background);
                }
            }
        });
    }

    /**
     * 设置是否可以确认
     */
    public void setCanConfirm(boolean canConfirm) {
        // Keeps the flag, the tick icon and the button background in step. Writing mCanConfirm
        // directly skips the icon.
        mCanConfirm = canConfirm;
        if (mCanConfirm) {
            mAgreementSelectedIv.setImageResource(R.drawable.icon_auto_selected);
        } else {
            mAgreementSelectedIv.setImageResource(R.drawable.icon_auto_no_selected);
        }
        if (mCanConfirm) {
            mSubmitBt.setBackgroundResource(R.drawable.normal_button_background);
        } else {
            mSubmitBt.setBackgroundResource(R.drawable.button_no_click_background);
        }
    }

    /**
     * Reached only for new plans. A failed request, an unsuccessful response or empty data shows
     * nothing, and the password dialog does not open.
     */
    private void checkRisk() {
        RiskService.check(riskAbility, new DefaultHttpResponseHandler<GetRiskCheckBean>() {

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int code, GetRiskCheckBean bean) {
                if (bean.success) {
                    RiskCheckBean data = bean.data;
                    if (data != null) {
                        showRisk(data.info, data.action);
                    }
                }
            }
        });
    }

    private void showRisk(final String info, final String action) {
        // No action means there is no risk prompt, so the password is asked for straight away.
        if (action == null || action.equals("")) {
            showPasswordDialog();
            return;
        }
        String bt = "";
        // An unknown action leaves the right button without a label, and clicking it does nothing.
        if (action.equals("USER_INFO")) {
            bt = "补全信息";
        } else if (action.equals("RISK_QUESTION")) {
            bt = "风险评测";
        } else if (action.equals("CONTINUE")) {
            bt = "继续购买";
        }
        DialogUtils.OnTwoButtonDialog(this, info, "取消", bt, new DialogUtils.OnCommonTwoButtonClickListener() {

            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                if (action.equals("USER_INFO")) {
                    // These two actions leave for another screen, and the user must submit again
                    // afterwards.
                    AccountInfoActivity.invoke(FundTradeAIPActivity.this);
                } else if (action.equals("RISK_QUESTION")) {
                    RiskWebActivity.invoke(FundTradeAIPActivity.this, 2);
                } else if (action.equals("CONTINUE")) {
                    showPasswordDialog();
                }
            }
        }).show();
    }


    //定投手续费的显示
    private void getFee() {
        // Returns early and leaves the fee labels unchanged for wallet products, a missing source
        // or an empty amount.
        if (isWallet) {
            return;
        }

        if (fundsProvider == null) {
            return;
        }
        String amount = mMoneyEt.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            return;
        }

        // Below the minimum, the fee area is reset and the strike-through is removed. At or above
        // it, the original fee is struck through so the discounted fee reads as the price.
        if (startAmount > Double.parseDouble(amount)) {
            mOriginalFeeTv.getPaint().setFlags(0);
            mDiscountTv.setText("");
            mDiscountFeeTv.setText("");
            mOriginalFeeTv.setText("－－");
            return;
        } else {
            mOriginalFeeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }
        mProgressBar.setVisibility(View.VISIBLE);

        // Uses the same kind-to-flag mapping as the agreement request. The spinner hides in
        // onFinish whether the request succeeds or fails.
        ProductCommonService.fee(productCode, fundsProvider.getTradeAccount(), amount, "", fundsProvider.getKind() == 0 ? 1 : 0, new DefaultHttpResponseHandler<GetPlanFeeBean>() {

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                if (error != null && !error.success) {
                    // Each message key's list is joined with newlines, the trailing newline is
                    // cut, and the result is shown as one separate message per key.
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        if (entry.getValue() == null || entry.getValue().size() <= 0) {
                            continue;
                        }
                        Iterator iterator = entry.getValue().iterator();
                        String message = "";
                        while (iterator.hasNext()) {
                            message += iterator.next() + "\n";
                        }
                        if (message.length() > 0) {
                            message = message.substring(0, message.length() - 1);
                            showMessage(message);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(int code, GetPlanFeeBean bean) {
                if (bean.success) {
                    PlanFeeBean data = bean.data;
                    if (data != null) {
                        // A discount appears only when a market fare exists and exceeds the
                        // charged fare. For example, a fare of 6 on a market fare of 10 gives 6 /
                        // 10 * 10 = 6, which is shown as (6折).
                        if (data.market_fare != null && data.market_fare > data.fare) {
                            double dis = (data.fare / data.market_fare) * 10;
                            mDiscountTv.setText("(" + NumberUtil.numberRounding("" + dis) + "折)");
                            mOriginalFeeTv.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f元", data.market_fare));
                        } else {
                            // Without a discount, the original fee label is blanked.
                            mOriginalFeeTv.setText("");
                        }
                        mDiscountFeeTv.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f元", data.fare));
                    }
                }
            }
        });
    }


    private void getConrirmDate() {
        // Sends the frequency string for the chosen position together with the one-based day.
        TradeFundService.next_time(StringUtils.getAIPFrequency(frequencyPosition), "" + (scheduleDayPosition + 1),
                new DefaultHttpResponseHandler<GetAIPNextTimeBean>() {

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(int code, ErrorInfo error) {
                        if (error != null && !error.success) {
                            for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                                if (entry.getValue() == null || entry.getValue().size() <= 0) {
                                    continue;
                                }
                                Iterator iterator = entry.getValue().iterator();
                                String message = "";
                                while (iterator.hasNext()) {
                                    message += iterator.next() + "\n";
                                }
                                if (message.length() > 0) {
                                    message = message.substring(0, message.length() - 1);
                                    showMessage(message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccess(int code, GetAIPNextTimeBean bean) {
                        if (bean.success) {
                            AIPNextTimeBean data = bean.data;
                            // Shows the server's next time as formatted by DateUtil.
                            mConfirmDateTv.setText(DateUtil.getDateForISO8601(data.next_time));

                        }
                    }
                });
    }

    /**
     * Needs fundsProvider to be set and moneyStr to be filled in by next. vcode is the password
     * that passed showPasswordDialog's checks.
     */
    private void submit(String vcode) {
        showLoading();
        // 1 for kind 0 sources and 0 for others.
        int capital_provider = fundsProvider.getKind() == 0 ? 1 : 0;
        String frequency = StringUtils.getAIPFrequency(frequencyPosition);
        int invest_day = scheduleDayPosition + 1;
        if (isEdit) {
            ProductCommonService.edit(aipId, vcode, productCode, fundsProvider.getTradeAccount(), moneyStr, frequency, "" + invest_day, capital_provider, new DefaultHttpResponseHandler<GetAIPSerialBean>() {

                @Override
                public void onFinish() {
                    dismissLoading();
                }

                @Override
                public void onFailure(int code, ErrorInfo error) {
                    // Any exception from tracking is swallowed, for example when moneyStr cannot
                    // be parsed as a Double, so it never blocks the error handling below.
                    try {
                        Track.onPurchase(FundApplication.getSharedPreferences("uid"), productCode, 0.00, Double.valueOf(moneyStr), false);
                    } catch (Exception e) {
                    }
                    if (error != null && !error.success) {
                        for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                            if (entry.getValue() == null || entry.getValue().size() <= 0) {
                                continue;
                            }
                            Iterator iterator = entry.getValue().iterator();
                            String message = "";
                            while (iterator.hasNext()) {
                                message += iterator.next() + "\n";
                            }
                            if (message.length() > 0) {
                                message = message.substring(0, message.length() - 1);
                                // Error number 6002 offers to re-enter or reset the password, 6007
                                // shows a one-button dialog, and anything else shows a short
                                // message.
                                if (error.errno != null && error.errno.equals("6002")) {
                                    showMessageDialog(message);
                                } else if (error.errno != null && error.errno.equals("6007")) {
                                    showLimitDialog(message);
                                } else {
                                    showMessage(message);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(int code, GetAIPSerialBean bean) {
                    if (bean.success) {
                        try {
                            Track.onPurchase(FundApplication.getSharedPreferences("uid"), productCode, 0.00, Double.valueOf(moneyStr), true);
                        } catch (Exception e) {
                        }
                        showMessage("操作成功");
                        // An edit closes the screen without opening another one.
                        finish();
                    } else {
                        try {
                            Track.onPurchase(FundApplication.getSharedPreferences("uid"), productCode, 0.00, Double.valueOf(moneyStr), false);
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } else {
            // Same flow as edit, but the request carries no plan id.
            ProductCommonService.add(vcode, productCode, fundsProvider.getTradeAccount(), moneyStr, frequency, "" + invest_day, capital_provider, new DefaultHttpResponseHandler<GetAIPSerialBean>() {

                @Override
                public void onFinish() {
                    dismissLoading();
                }

                @Override
                public void onFailure(int code, ErrorInfo error) {
                    try {
                        Track.onPurchase(FundApplication.getSharedPreferences("uid"), productCode, 0.00, Double.valueOf(moneyStr), false);
                    } catch (Exception e) {
                    }
                    if (error != null && !error.success) {
                        for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                            if (entry.getValue() == null || entry.getValue().size() <= 0) {
                                continue;
                            }
                            Iterator iterator = entry.getValue().iterator();
                            String message = "";
                            while (iterator.hasNext()) {
                                message += iterator.next() + "\n";
                            }
                            if (message.length() > 0) {
                                message = message.substring(0, message.length() - 1);
                                if (error.errno != null && error.errno.equals("6002")) {
                                    showMessageDialog(message);
                                } else if (error.errno != null && error.errno.equals("6007")) {
                                    showLimitDialog(message);
                                } else {
                                    showMessage(message);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(int code, GetAIPSerialBean bean) {
                    if (bean.success) {
                        try {
                            Track.onPurchase(FundApplication.getSharedPreferences("uid"), productCode, 0.00, Double.valueOf(moneyStr), true);
                        } catch (Exception e) {
                        }
                        showMessage("操作成功");
                        // Opens the management screen for the plan id returned by the server, then
                        // closes this screen.
                        FundTradeAIPManagementActivity.invoke(FundTradeAIPActivity.this, productCode, bean.data.aip_id);
                        finish();
                    } else {
                        try {
                            Track.onPurchase(FundApplication.getSharedPreferences("uid"), productCode, 0.00, Double.valueOf(moneyStr), false);
                        } catch (Exception e) {
                        }
                    }

                }
            });

        }

    }

    private void showPasswordDialog() {
        // Before submit runs, the only checks are that the password is non-empty and exactly six
        // characters long. A failed check shows a message and does not submit.
        DialogUtils.VcodeDialog(this, new DialogUtils.OnCommonVcodeClickListener() {
            @Override
            public void onLeftButtonClick() {
            }

            @Override
            public void onRightButtonClick(String vcode) {
                if (TextUtils.isEmpty(vcode)) {
                    showMessage(getString(R.string.message_trade_password_empty));
                    return;
                }
                if (vcode.length() != 6) {
                    showMessage(getString(R.string.error_number_trade_password));
                    return;
                }

                //交易密码
                submit(vcode);
            }
        }).show();
    }

    private void showLimitDialog(String message) {
        DialogUtils.OnSinglButtonDialog(FundTradeAIPActivity.this, message, "确认", new DialogUtils.OnSingleButtonClickListener() {

            @Override
            public void onButtonClick() {
            }
        }).show();
    }

    /**
     * The left button reopens the password dialog for another try. The right button opens the
     * screen for resetting the trade password.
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
     * One dialog fragment is reused. It is shown only when it is not already added and the
     * activity is not finishing, so overlapping requests show it once.
     */
    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            fragment.show(supportFragmentManager, this.getClass().getName());
        }
    }

    /**
     * Allowing state loss lets this run from network callbacks and from onPause after state has
     * been saved. Because the dialog is shared, the first request to finish hides it.
     */
    private void dismissLoading() {
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        // Closes any open loading dialog before the activity pauses.
        dismissLoading();
        super.onPause();
    }
}
