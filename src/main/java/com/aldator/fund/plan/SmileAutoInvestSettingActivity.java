/*
 * Screen where the user creates or edits an automatic investment in a plan, choosing a unit count
 * from 1 to 5, a debit day, a funding source and agreement consent. setUpView reads the plan, the
 * add/edit flag and the route from the extras that invoke writes. Edit mode loads the saved
 * setting first and then the provider list to reselect the saved source; add mode loads the list
 * and takes its first entry. count, mFundsProvider and day are shared fields read by getfee and by
 * the final request. Submitting is a fixed asynchronous chain: next validates, checkRisk and
 * showRisk handle the risk status, showPasswordDialog takes a 6-character password, then addAuto
 * or editAuto sends.
 */
package com.aldator.fund.plan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.aldator.fund.domain.network.FirstScheduleTimeBean;
import com.aldator.fund.domain.network.FundAgreementBean;
import com.aldator.fund.domain.network.FundsProvidedBean;
import com.aldator.fund.domain.network.FundsProvider;
import com.aldator.fund.domain.network.GetFirstScheduleTimeBean;
import com.aldator.fund.domain.network.GetFundsProvidedBean;
import com.aldator.fund.domain.network.GetRiskCheckBean;
import com.aldator.fund.domain.network.GetSmileAutoDetailsBean;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.domain.network.PlanProductBean;
import com.aldator.fund.domain.network.RiskCheckBean;
import com.aldator.fund.domain.network.SmileAutoDetailsBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.impl.FixedSetDataListener;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.CommService;
import com.aldator.fund.network.service.RiskService;
import com.aldator.fund.network.service.SmilePlanAutoService;
import com.aldator.fund.network.service.TradeFundService;
import com.aldator.fund.trade.account.AccountInfoActivity;
import com.aldator.fund.trade.account.ResetTradePasswordActivity;
import com.aldator.fund.trade.account.RiskWebActivity;
import com.aldator.fund.trade.product.FundsProvidedActivity;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.fund.utils.PopupWindowCycleUtils;
import com.aldator.oldpage.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 微笑计划智能定投-设置
 */
public class SmileAutoInvestSettingActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Intent extra keys written by invoke and read back in setUpView; both sides must use the same
     * constants.
     */
    private static final String PLANPRODUCTBEAN = "PLANPRODUCTBEAN";
    private static final String ISADD = "ISADD";
    private static final String ROUTEID = "ROUTEID";

    /**
     * True only while the agreement box is ticked, and the next button ignores clicks otherwise.
     * setUpView calls selected(!canNext) while this is still true, so the screen opens unticked
     * and the field becomes false.
     */
    private boolean canNext = true; // 是否能点击下一步
    /**
     * Number of plan units, kept between 1 and 5 by onClick; it multiplies both the total amount
     * and the fee range.
     */
    private int count = 1;//设置信息个数/投资几个计划
    /**
     * Filled only in edit mode, inverted from the saved is_wallet so that it can be compared
     * directly with FundsProvider.getKind() when the saved source is reselected.
     */
    private int isWalletEdit;//选择的支付方式 0=余额  1=银行卡
    private boolean isAdd;//区别添加和修改 true表示添加
    /**
     * Amount for one unit, parsed from the plan's total_amount string; total_amount below is this
     * value times count.
     */
    private double total_amountD;
    /**
     * Recomputed only in setData and smileAutoDetails, so in add mode it stays 0 until the count
     * changes.
     */
    private double total_amount;
    private List<FundsProvider> mFundsProviders;
    private FundsProvider mFundsProvider;
    private ArrayList<Integer> schedule_days;
    /**
     * Debit day sent with add/edit and used to ask for the first schedule date. It is set directly
     * when the plan offers one day, otherwise by the picker or by the saved setting.
     */
    private Integer day;
    private int routeId;//0=从计划主页进入，1=从计划详情页进入
    private PlanProductBean mPlanProductBean;
    private String planId = "";
    private String tradeAccount;
    private String riskAbility;
    /**
     * Display labels built in the same order as schedule_days, so one picker position indexes
     * both.
     */
    private String[] itemArrayString;
    /**
     * Set by getAgreement; the trade-agreement link opens its url, and the link is made visible
     * only when this is set.
     */
    private FundAgreementBean mFundAgreementBean;

    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.smile_auto_setting_bt_next)
    Button mNextBt;
    @BindView(R.id.smile_auto_setting_iv_bank_img)
    ImageView mBank;
    @BindView(R.id.smile_auto_setting_tv_bank_number)
    TextView mBankCardNumberTv;
    @BindView(R.id.smile_auto_setting_tv_bank_name)
    TextView mBankNameTv;
    @BindView(R.id.smile_auto_setting_tv_total_amount)
    TextView mTotalAmountTv;
    @BindView(R.id.smile_auto_setting_tv_get_bank_name)
    TextView mGetBankInfoTv;
    @BindView(R.id.smile_auto_setting_iv_minus)
    ImageView mMinueIv;
    @BindView(R.id.smile_auto_setting_iv_plus)
    ImageView mPlusIv;
    @BindView(R.id.smile_auto_setting_tv_count)
    TextView mCountTv;
    @BindView(R.id.smile_auto_setting_tv_debit_day)
    TextView mDebitDayTv;
    @BindView(R.id.smile_auto_setting_tv_frequency)
    TextView mFrequencyTv;
    @BindView(R.id.smile_auto_setting_tv_agreement)
    TextView mAgreementTv;
    @BindView(R.id.smile_auto_setting_iv_selected)
    ImageView mSelectedIv;
    @BindView(R.id.smile_auto_setting_ll_selected)
    LinearLayout mSelectedLl;
    @BindView(R.id.smile_auto_setting_ll_bank)
    LinearLayout mBankInfoLl;
    @BindView(R.id.smile_auto_setting_ll_debit_day)
    LinearLayout mDebitDayLl;
    @BindView(R.id.smile_auto_trade_tv_agreement)
    TextView mTradeAgreementTv;
    @BindView(R.id.smile_auto_setting_iv_more)
    ImageView mBankMoreIv;
    @BindView(R.id.smile_as_bank_limit_divider)
    View mLimitDivider;
    @BindView(R.id.smile_as_tv_bank_limit)
    TextView mLimitTv;
    @BindView(R.id.smile_auto_setting_tv_discount_fee)
    TextView mDiscountFeeTv;
    @BindView(R.id.smile_auto_setting_tv_first_debit_day)
    TextView mFirstDebitDayTv;


    /**
     * Whole provider list from the last bankroll response, handed back to the picker so it can
     * show the current choices.
     */
    private FundsProvidedBean mFundsProvidedBean;//三方支付
    /**
     * Taken from the picker's result; when it is 1, the picker is opened without the cached list.
     */
    private int isNewAdd;//是否新增银行卡

    /**
     * @param mcontext
     * @param routeId  0=从计划主页进入，1=从计划详情页进入
     */
    public static void invoke(Activity mcontext, int routeId, PlanProductBean mPlanProductBean, boolean isAdd) {
        // Packs the three values under the keys setUpView reads, then starts the screen.
        // overridePendingTransition is called right after startActivity so the slide animation
        // applies to this transition.
        Intent intent = new Intent(mcontext, SmileAutoInvestSettingActivity.class);
        intent.putExtra(ROUTEID, routeId);
        intent.putExtra(PLANPRODUCTBEAN, mPlanProductBean);
        intent.putExtra(ISADD, isAdd);
        mcontext.startActivity(intent);
        mcontext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.smile_auto_invest_setting);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // Fills every @BindView field through the generated ViewBinder; any id missing from
        // smile_auto_invest_setting makes binding fail.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText("设置自动投");
        Intent intent = getIntent();
        // Missing extras fall back to add=false and route 0; without a plan bean, the amount,
        // days, frequency and risk level all stay unset.
        mPlanProductBean = (PlanProductBean) intent.getSerializableExtra(PLANPRODUCTBEAN);
        isAdd = intent.getBooleanExtra(ISADD, false);
        routeId = intent.getIntExtra(ROUTEID, 0);
        if (mPlanProductBean != null) {
            planId = mPlanProductBean.plan_id;
            String total_amount = mPlanProductBean.total_amount;
            // total_amount must be a numeric string, because parseDouble throws for null or
            // non-numeric text.
            total_amountD = Double.parseDouble(total_amount);
            mTotalAmountTv.setText(NumberUtil.numberFormat(total_amount));
            schedule_days = mPlanProductBean.schedule_days;
            // With exactly one allowed day it is preselected. With several, the field stays empty
            // until the user picks one, and next refuses to continue while it is empty.
            if(schedule_days != null && schedule_days.size() > 0){
                if(schedule_days.size() == 1){
                    day = schedule_days.get(0);
                    mDebitDayTv.setText(StringUtils.getAutoDebitDay(day));
                }
                // Labels are built for every allowed day, even a single one, so the picker can
                // still open.
                itemArrayString = new String[schedule_days.size()];
                for (int i = 0; i < schedule_days.size(); i++) {
                    itemArrayString[i] = StringUtils.getAutoDebitDay(schedule_days.get(i));
                }
            }
            mFrequencyTv.setText(StringUtils.getAutoFrequency(mPlanProductBean.frequency, false) + "一次");
            riskAbility = mPlanProductBean.risk_ability;
            // Asks for the first debit date for the current day; day can still be null here when
            // the plan offers several days or none.
            autoFirstScheduleTime(day);

        }
        // count starts at 1, so the minus button starts in its disabled look.
        mMinueIv.setImageResource(R.drawable.icon_smile_minus_noclick);
        // Edit mode loads the saved setting, which then loads providers itself; add mode loads
        // providers and preselects the first.
        if (!isAdd) {
            smileAutoDetails();
        } else {
            getBanklist(false);

        }
        selected(!canNext);

    }

    @Override
    protected void setListener() {
        // All clickable views share this activity as listener, and onClick tells them apart by id.
        mBackTv.setOnClickListener(this);
        mNextBt.setOnClickListener(this);
        mGetBankInfoTv.setOnClickListener(this);
        mBankInfoLl.setOnClickListener(this);
        mMinueIv.setOnClickListener(this);
        mPlusIv.setOnClickListener(this);
        mAgreementTv.setOnClickListener(this);
        mSelectedLl.setOnClickListener(this);
        mDebitDayLl.setOnClickListener(this);
        mTradeAgreementTv.setOnClickListener(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each case works on the shared fields; the tracking call after the switch runs for every
        // click, including ignored ones.
        switch (v.getId()) {
            case R.id.title_item_back:
                this.Back();
                break;
            case R.id.smile_auto_setting_bt_next:
                // A click is ignored while consent is not ticked; the grey background set by
                // selected is the only visible hint.
                if (canNext) {
                    next();
                }
                break;
            case R.id.smile_auto_setting_iv_minus:
                // Keeps count within 1 to 5; setData then refreshes the counter, the button
                // images, the total and the fee.
                if (count == 1) {
                    showMessage("不能再少了");
                } else {
                    count--;
                    setData();
                }
                break;
            case R.id.smile_auto_setting_iv_plus:
                if (count == 5) {
                    showMessage("\u2f1f豪,已到达投资上限啦");
                } else {
                    count++;
                    setData();
                }
                break;
            case R.id.smile_auto_setting_tv_get_bank_name:
            // Both the "choose card" text and the filled bank row open the picker; its choice
            // comes back through onActivityResult with result code 100.
            case R.id.smile_auto_setting_ll_bank://选择银行卡
                if (isNewAdd == 1) {
                    FundsProvidedActivity.invoke(this, "p_smile", null, false);

                } else {
                    FundsProvidedActivity.invoke(this, "p_smile", mFundsProvidedBean, false);
                }

                break;
            case R.id.smile_auto_setting_ll_debit_day://选择扣款日
                // The picker needs at least one label; without allowed days only a message is
                // shown.
                if (!(itemArrayString == null || itemArrayString.length <= 0)) {
                    PopupWindowCycleUtils.showPopupWindow(SmileAutoInvestSettingActivity.this, v, mDebitDayTv, itemArrayString, new FixedSetDataListener() {
                        @Override
                        public void setData() {
                        }

                        @Override
                        public void setPosition(int position) {
                            // position indexes schedule_days because itemArrayString was built
                            // from it in the same order; a new day also refreshes the first debit
                            // date.
                            day = schedule_days.get(position);
                            autoFirstScheduleTime(day);
                        }
                    });
                } else {
                    showMessage("暂时不能设置");
                }
                break;
            case R.id.smile_auto_setting_tv_agreement://查看协议
                toIntent(SmileAutoAgreementActivity.class);
                break;
            case R.id.smile_auto_setting_ll_selected://选择协议
                // Toggles consent, together with the look of the next button.
                selected(!canNext);
                break;
            case R.id.smile_auto_trade_tv_agreement://交易协议
                // Opens the agreement url appended to Constants.HOST; the link can only be clicked
                // once getAgreement has made it visible.
                DispatchUtils.open(this, Constants.HOST + mFundAgreementBean.url, false, false);
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setData() {
        mCountTv.setText(count + "");
        // Only the end that has been reached is greyed. Any middle value restores both images, so
        // going from 5 to 4 re-enables plus.
        if (count == 5) {
            mPlusIv.setImageResource(R.drawable.icon_smile_plus_noclick);
        } else if (count == 1) {
            mMinueIv.setImageResource(R.drawable.icon_smile_minus_noclick);
        } else {
            mPlusIv.setImageResource(R.drawable.icon_smile_plus_background);
            mMinueIv.setImageResource(R.drawable.icon_smile_minus_background);
        }
        // Example: a unit of 1000 with count 3 gives 3000, shown formatted; getfee then recomputes
        // the fee range for the new count.
        total_amount = total_amountD * count;
        mTotalAmountTv.setText(NumberUtil.numberFormat(total_amount + ""));
        getfee();
    }


    private void next() {
        // Checks run in order and stop at the first failure: plan, funding source, plan id, then
        // debit day text.
        if (mPlanProductBean == null) {
            showMessage("计划ID为空");
            return;
        }
        if (mFundsProvider == null) {
            showMessage("资金来源为空");
            return;
        }
        if (!TextUtils.isEmpty(planId)) {
            String dateTime = mDebitDayTv.getText().toString().trim();
            if (TextUtils.isEmpty(dateTime)) {
                showMessage("扣款日为空");
                return;
            }
            // Without this, total_amount would still be 0 when the count was never changed in add
            // mode.
            if (count == 1) {
                total_amount = total_amountD;
            }

            // The flow continues asynchronously; nothing is sent until the risk check and the
            // password dialog have both passed.
            checkRisk();

        } else {
            showMessage("计划ID为空");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked. 100 carries the picked provider and whether a card was newly
        // added, and any other result is ignored here.
        switch (resultCode) {
            case 100://新增银行卡
                if (data != null) {
                    FundsProvider mFundsProvider = (FundsProvider) data.getSerializableExtra("FUNDSPROVIDEDBEAN");
                    // The picked provider replaces the current one and triggers a new agreement
                    // and fee.
                    setBankInfo(mFundsProvider);
                    isNewAdd = data.getIntExtra("isNewAdd", 0);//1=新增银行卡
                }

                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 获取银行卡列表
     */
    private void getBanklist(final boolean isEdit) {
        // The loading dialog shown here is dismissed in onFinish. A failure or an unsuccessful
        // response leaves the current selection unchanged.
        showLoading();
        TradeFundService.bankroll("p_smile", new DefaultHttpResponseHandler<GetFundsProvidedBean>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo info) {

            }

            @Override
            public void onSuccess(int statusCode, GetFundsProvidedBean bean) {
                if (bean.success) {
                    mFundsProvidedBean = bean.data;
                    if (mFundsProvidedBean != null) {
                        mFundsProviders = mFundsProvidedBean.getAll();
                        // Add mode simply selects the first provider in the list.
                        if (!isEdit) {
                            if (mFundsProviders != null && mFundsProviders.size() > 0) {
                                FundsProvider mFundsProvider = mFundsProviders.get(0);
                                setBankInfo(mFundsProvider);
                            }
                        } else {
                            // Edit mode selects the provider whose kind and trade account match
                            // the saved setting. If several match, the last wins, since each match
                            // calls setBankInfo.
                            if (mFundsProviders != null && mFundsProviders.size() > 0) {
                                for (FundsProvider mFundsProvider : mFundsProviders) {
                                    if (mFundsProvider.getKind() == isWalletEdit && tradeAccount.equals(mFundsProvider.getTradeAccount())) {
                                        setBankInfo(mFundsProvider);
                                    }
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

    private void setBankInfo(FundsProvider mFundsProvider) {
        // Stored even when null, so that next then stops with its funding-source message.
        this.mFundsProvider = mFundsProvider;
        mBankMoreIv.setVisibility(View.VISIBLE);
        if (mFundsProvider != null) {
            // Each selection fetches the agreement again, since it depends on the provider type.
            getAgreement(mFundsProvider);
            mBankInfoLl.setVisibility(View.VISIBLE);
            mGetBankInfoTv.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(mFundsProvider.getIcon(), mBank);
            mBankNameTv.setText(mFundsProvider.getName());
            // Kind 0 (balance, per the isWalletEdit note) shows its available amount inline and
            // hides the limit row. Every other kind shows the card detail plus a separate limit
            // line.
            if (mFundsProvider.getKind() == 0) {
                mBankCardNumberTv.setText("(" + mFundsProvider.getLimit() + "可用)");
                mLimitDivider.setVisibility(View.GONE);
                mLimitTv.setVisibility(View.GONE);
            } else {
                mLimitDivider.setVisibility(View.VISIBLE);
                mLimitTv.setVisibility(View.VISIBLE);
                mBankCardNumberTv.setText(mFundsProvider.getDetail());
                mLimitTv.setText(mFundsProvider.getLimit());
            }
            //显示优惠费率
            getfee();
        } else {
            // A null provider hides the bank row and brings back the "choose card" prompt.
            mBankInfoLl.setVisibility(View.GONE);
            mGetBankInfoTv.setVisibility(View.VISIBLE);
        }
    }

    private void getAgreement(FundsProvider bank) {
        String kind = "PURCHASE";
        // is_wallet is 1 for kind 0 and 0 otherwise, the same mapping addAuto and editAuto send.
        int is_wallet = 0;
        if (bank.getKind() == 0) {
            is_wallet = 1;
        }
        String platformId = "p_smile";
        CommService.agreement(kind, platformId, is_wallet, new DefaultHttpResponseHandler<GetFundAgreementBean>() {

            @Override
            public void onFailure(int statusCode, ErrorInfo info) {

            }

            @Override
            public void onSuccess(int statusCode, GetFundAgreementBean bean) {
                // A response without data hides the link, so a stale agreement is not shown for a
                // new provider.
                if (bean != null && bean.data != null) {
                    mFundAgreementBean = bean.data;
                    mTradeAgreementTv.setVisibility(View.VISIBLE);
                    mTradeAgreementTv.setText("《" + mFundAgreementBean.name + "》");
                } else {
                    mTradeAgreementTv.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void smileAutoDetails() {
        String productId = "SMILE";
        SmilePlanAutoService.auto_deals(productId, new DefaultHttpResponseHandler<GetSmileAutoDetailsBean>() {

            @Override
            public void onSuccess(int statusCode, GetSmileAutoDetailsBean bean) {

                // Restores the saved count, total, day and frequency, then loads providers with
                // isEdit true to reselect the saved source.
                if (bean.success) {
                    SmileAutoDetailsBean data = bean.data;
                    // Only the end image that matches the saved count is switched; other values
                    // keep the images already set.
                    count = data.times;
                    if (count == 1) {
                        mMinueIv.setImageResource(R.drawable.icon_smile_minus_noclick);
                    } else if (count == 5) {
                        mPlusIv.setImageResource(R.drawable.icon_smile_plus_noclick);
                    }
                    mCountTv.setText(count + "");
                    total_amount = total_amountD * count;
                    mTotalAmountTv.setText(NumberUtil.numberFormat(total_amount + ""));
                    day = data.schedule_day;
                    mDebitDayTv.setText(StringUtils.getAutoDebitDay(day));
                    mFrequencyTv.setText(StringUtils.getAutoFrequency(data.frequency, false) + "一次");
                    // With no bank in the saved setting the account is empty, and no provider will
                    // match.
                    tradeAccount = data.bank != null ? data.bank.trade_account : "";
                    // Converts into FundsProvider kind terms: a saved is_wallet of 0 becomes 1,
                    // and any other value becomes 0.
                    isWalletEdit = data.is_wallet == 0 ? 1 : 0;
                    getBanklist(true);
                }

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo info) {
                // Nothing is shown when info is null or marked success.
                if (info == null || info.success == true) {
                    return;
                }
                Map<String, ArrayList<String>> messages = info.messages;
                // Each entry's messages are joined with newlines, the trailing newline is dropped,
                // and the text is shown once per entry. For example, ["A","B"] becomes "A\nB".
                for (Map.Entry<String, ArrayList<String>> entry : messages.entrySet()) {
                    String values = "";
                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                        for (String value : entry.getValue()) {
                            values += value + "\n";
                        }
                        if (values.length() > 0) {
                            values = values.substring(0, values.length() - 1);
                            showMessage(values);
                        }

                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 选择协议
     *
     * @param flag
     */
    private void selected(boolean flag) {
        // The tick icon and the button background both follow flag, and canNext is updated last to
        // match.
        if (flag) {
            mSelectedIv.setImageResource(R.drawable.icon_auto_selected);
        } else {
            mSelectedIv.setImageResource(R.drawable.icon_auto_no_selected);
        }
        if (flag) {
            mNextBt.setBackgroundResource(R.drawable.normal_button_background);
        } else {
            mNextBt.setBackgroundResource(R.drawable.button_no_click_background);
        }
        canNext = flag;
    }


    /**
     * 验证风险测评是否过期
     */
    private void checkRisk() {
        // Sends the plan's risk level. Only a successful response with data moves the flow on to
        // showRisk; a failure ends it silently.
        RiskService.check(riskAbility, new DefaultHttpResponseHandler<GetRiskCheckBean>() {


            @Override
            public void onSuccess(int statusCode, GetRiskCheckBean bean) {
                if (bean.success) {
                    RiskCheckBean data = bean.data;
                    if (data != null) {
                        String info = data.info;
                        String action = data.action;
                        showRisk(info, action);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo info) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 显示风险评测
     *
     * @param info
     * @param action
     */
    private void showRisk(String info, final String action) {

        // A null or empty action needs no prompt, so the password step follows directly.
        if (action == null || action.equals("")) {
            showPasswordDialog();
        } else {
            String text = "";
            // Sets the right-button label for each action. An unknown action leaves the label
            // empty and that button does nothing.
            if (action.equals("USER_INFO")) {
                text = "补全信息";
            } else if (action.equals("RISK_QUESTION")) {
                text = "风险评测";
            } else if (action.equals("CONTINUE")) {
                text = "继续购买";
            }

            DialogUtils.OnTwoButtonDialog(SmileAutoInvestSettingActivity.this, info, "取消", text, new DialogUtils.OnCommonTwoButtonClickListener() {
                @Override
                public void onLeftButtonClick() {

                }

                @Override
                public void onRightButtonClick() {
                    // Only CONTINUE resumes the flow here. The other two open another screen, and
                    // the user must press next again afterwards.
                    if (action.equals("USER_INFO")) {
                        AccountInfoActivity.invoke(SmileAutoInvestSettingActivity.this);
                    } else if (action.equals("RISK_QUESTION")) {
                        RiskWebActivity.invoke(SmileAutoInvestSettingActivity.this, 2);
                    } else if (action.equals("CONTINUE")) {
                        showPasswordDialog();
                    }

                }
            }).show();
        }

    }

    /**
     * 验证密码
     */
    private void showPasswordDialog() {
        DialogUtils.VcodeDialog(SmileAutoInvestSettingActivity.this, new DialogUtils.OnCommonVcodeClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick(String vcode) {
                // The password must be non-empty and exactly 6 characters before any request is
                // sent.
                if (TextUtils.isEmpty(vcode)) {
                    showMessage(getString(R.string.message_trade_password_empty));
                    return;
                }
                if (vcode.length() != 6) {
                    showMessage(getString(R.string.error_number_trade_password));
                    return;
                }
                // isAdd from the intent decides between creating and editing.
                if (isAdd) {
                    addAuto(vcode);
                } else {
                    editAuto(vcode);
                }
            }
        }).show();
    }

    /**
     * 添加计划
     */
    private void addAuto(String vcode) {
        // Runs only after next has confirmed the plan and provider. planId is re-read from the
        // plan, count is sent as text, and is_wallet is 1 for kind 0.
        if (mPlanProductBean != null) {
            planId = mPlanProductBean.plan_id;
            showLoading();
            String productId = "SMILE";
            String moneyCount = "" + count;
            int is_wallet = mFundsProvider.getKind() == 0 ? 1 : 0;//1表示余额  0表示银行卡
            SmilePlanAutoService.auto_add(vcode, productId, mFundsProvider.getTradeAccount(), planId, moneyCount, day, is_wallet, new DefaultHttpResponseHandler<HomeBean>() {
                @Override
                public void onFinish() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(int statusCode, final HomeBean bean) {

                    if (bean.success) {
                        showMessage(getString(R.string.message_setting_success));
                        // Posts the integer 25 on EventBus for subscribers, then pops back to the
                        // plan home (route 0) or plan detail (route 1); any other route stays on
                        // this screen.
                        EventBus.getDefault().post(25);
                        if (routeId == 0) {
                            popAllToActivity(SmilePlanActivity.class);
                        } else if (routeId == 1) {
                            popAllToActivity(SmilePlanDetailsActivity.class);
                        }

                    }

                }

                @Override
                public void onFailure(int statusCode, ErrorInfo info) {
                    if (info == null || info.success == true) {
                        return;
                    }
                    Map<String, ArrayList<String>> messages = info.messages;
                    for (Map.Entry<String, ArrayList<String>> entry : messages.entrySet()) {
                        String values = "";
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            for (String value : entry.getValue()) {
                                values += value + "\n";
                            }
                            if (values.length() > 0) {
                                values = values.substring(0, values.length() - 1);
                                // errno 6002 opens the retry/forgot-password dialog and 6007 a
                                // single-button notice; every other error is shown as a plain
                                // message.
                                if (null != info.errno && info.errno.equals("6002")) {
                                    showMessageDialog(values);
                                } else if (null != info.errno && info.errno.equals("6007")) {
                                    showLimitDialog(values);
                                } else {
                                    showMessage(values);
                                }
                            }

                        }
                    }
                }

            });
        }

    }

    /**
     * 编辑计划
     */
    private void editAuto(String vcode) {
        if (mPlanProductBean != null) {
            planId = mPlanProductBean.plan_id;
            showLoading();
            String productId = "SMILE";
            String moneyCount = "" + count;
            int is_wallet = mFundsProvider.getKind() == 0 ? 1 : 0;//1表示余额  0表示银行卡
            // Same arguments and handling as addAuto, but sent through auto_edit to update the
            // existing setting.
            SmilePlanAutoService.auto_edit(vcode, productId, mFundsProvider.getTradeAccount(), planId, moneyCount, day, is_wallet, new DefaultHttpResponseHandler<HomeBean>() {
                @Override
                public void onFinish() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(int statusCode, final HomeBean bean) {

                    if (bean.success) {
                        showMessage(getString(R.string.message_setting_success));
                        // Same success path as addAuto: the event 25 is posted and the same
                        // route-based pop follows.
                        EventBus.getDefault().post(25);
                        if (routeId == 0) {
                            popAllToActivity(SmilePlanActivity.class);
                        } else if (routeId == 1) {
                            popAllToActivity(SmilePlanDetailsActivity.class);
                        }
                    }

                }

                @Override
                public void onFailure(int statusCode, ErrorInfo info) {
                    if (info == null || info.success == true) {
                        return;
                    }
                    Map<String, ArrayList<String>> messages = info.messages;
                    for (Map.Entry<String, ArrayList<String>> entry : messages.entrySet()) {
                        String values = "";
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            for (String value : entry.getValue()) {
                                values += value + "\n";
                            }
                            if (values.length() > 0) {
                                values = values.substring(0, values.length() - 1);
                                // Same errno routing as addAuto, so both paths offer password
                                // retry or the limit notice.
                                if (null != info.errno && info.errno.equals("6002")) {
                                    showMessageDialog(values);
                                } else if (null != info.errno && info.errno.equals("6007")) {
                                    showLimitDialog(values);
                                } else {
                                    showMessage(values);
                                }
                            }

                        }
                    }
                }

            });
        }
    }

    private void getfee() {
        // There is no fee range until a provider is chosen, so the text keeps its previous value.
        if (mFundsProvider == null) {
            return;
        }
        // Example: a discount of 8.0 gives 0.8; with count 2, min is 2*6*0.8=9.6 and max is
        // 2*7.5*0.8=12.0, each passed to strNumberFormat with 2 and shown as "min~max".
        final double discount = mFundsProvider.getDiscount();
        final double fee = 10.0;
        double discount_fee = discount / fee;
        double bit_min = 6.0;
        double bit_max = 7.5;
        String min = NumberUtil.strNumberFormat(((count * bit_min) * discount_fee) + "", 2);
        String max = NumberUtil.strNumberFormat(((count * bit_max) * discount_fee) + "", 2);
        mDiscountFeeTv.setText(min + "~" + max);

    }

    /**
     * 获取下一次投资日期
     *
     * @param item
     */
    private void autoFirstScheduleTime(Integer item) {
        // On success the returned ISO 8601 time is shown as yyyy-MM-dd; errors are joined and
        // shown like the other requests.
        SmilePlanAutoService.auto_first_schedule_time(planId, item, new DefaultHttpResponseHandler<GetFirstScheduleTimeBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, GetFirstScheduleTimeBean bean) {

                if (bean.success) {
                    FirstScheduleTimeBean data = bean.data;
                    if (data != null && data.first_schedule_time != null) {
                        String date = DateUtil.getYMDForISO8601(data.first_schedule_time, "yyyy-MM-dd");
                        mFirstDebitDayTv.setText(date);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo info) {
                if (info == null || info.success == true) {
                    return;
                }
                Map<String, ArrayList<String>> messages = info.messages;
                for (Map.Entry<String, ArrayList<String>> entry : messages.entrySet()) {
                    String values = "";
                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                        for (String value : entry.getValue()) {
                            values += value + "\n";
                        }
                        if (values.length() > 0) {
                            values = values.substring(0, values.length() - 1);
                            showMessage(values);
                        }
                    }
                }
            }
        });

    }

    /**
     * 限额弹框
     *
     * @param string
     */
    private void showLimitDialog(String string) {
        // Shows the server's limit text with one confirm button that only closes it.
        DialogUtils.OnSinglButtonDialog(this, string, "确认", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {

            }
        }).show();
    }

    /**
     * 重新输入密码弹框
     *
     * @param string
     */
    private void showMessageDialog(String string) {
        // The left button reopens password entry, which sends add/edit again; the right button
        // opens trade-password reset.
        DialogUtils.OnTwoButtonDialog(this, string, "重新输入", "忘记密码", new DialogUtils.OnCommonTwoButtonClickListener() {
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
     * A single loading dialog instance, reused by every request on this screen.
     */
    private LoadingDialogFragment fragment;

    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Showing is skipped when the dialog is already added or the activity is finishing, so
        // overlapping requests do not add it twice.
        if (!fragment.isAdded() && !isFinishing()) {
            FragmentManager manager = getSupportFragmentManager();
            fragment.show(manager, "SmileAutoInvestSettingActivityloading");
        }
    }


    private void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss avoids the exception a normal dismiss raises after state is
            // saved, for example in onPause or in late callbacks.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        // Closes any open loading dialog whenever the screen pauses, before the base class pauses.
        dismissLoading();
        super.onPause();
    }
}
