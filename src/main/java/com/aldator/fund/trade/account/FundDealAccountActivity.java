/*
 * Shows the fund trade account screen: real name, risk level, CRS status and bank card count, with
 * rows that open password screens, web gateway pages or a risk dialog. setUpView renders the
 * AccountTradeBean passed in through invoke, or fetches it with getAccountMe when none was passed,
 * and always requests the bank list behind a loading dialog. Later reloads come from integer
 * EventBus events and from the isNeedBackRefresh flag, which is set before the CRS page opens and
 * checked in onResume. Both request handlers report a failure by joining each error field's
 * messages with newlines and showing one message per field.
 */
package com.aldator.fund.trade.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.network.AccountTradeBean;
import com.aldator.fund.domain.network.BankCardBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetAccountTradeBean;
import com.aldator.fund.domain.network.GetBankCardBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.BankCardService;
import com.aldator.fund.network.service.OpenAccountService;
import com.aldator.fund.service.AccountService;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class FundDealAccountActivity extends BaseFragmentActivity implements View.OnClickListener, ScreenAutoTracker {
    /**
     * Intent extra key, shared by invoke when writing the bean and setUpView when reading it back.
     */
    private static final String ACCOUNTINFO = "AccountTradeBean";
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.account_fund_rl_risk_assessment)
    RelativeLayout mRiskAssessmentRl;
    @BindView(R.id.account_fund_rl_bankcard_management)
    RelativeLayout mBankCardManagementRl;
    @BindView(R.id.account_fund_rl_trader_password)
    RelativeLayout mTeaderPasswordRl;
    @BindView(R.id.account_fund_rl_reset_trader_password)
    RelativeLayout mResetTeaderPasswordRl;
    @BindView(R.id.account_fund_rl_account_info)
    RelativeLayout mAccountInfoRl;
    @BindView(R.id.account_fund_rl_crs_info)
    RelativeLayout mCrsInfoRl;
    @BindView(R.id.account_fund_tv_crs_info)
    TextView mCrsInfoTv;
    /**
     * Set only when the CRS row is clicked; onResume reloads the account once and then clears it,
     * so later resumes do not refetch.
     */
    private boolean isNeedBackRefresh;
    @BindView(R.id.account_tv_card_count)
    TextView mBankCardCountTv;
    @BindView(R.id.account_tv_realname)
    TextView mRealNameTv;
    @BindView(R.id.account_fund_tv_risk_assessment)
    TextView mRiskAssessmentTv;
    /**
     * Risk text cached by setData for the risk dialog; it stays null until an account bean has
     * been rendered.
     */
    private String riskStr;
    /**
     * Latest bank card list from getBanklist; only its size is shown on this screen.
     */
    private ArrayList<BankCardBean> mBankCardBeans;
    private AccountTradeBean mAccountTradeBean;

    /**
     * The bean is read back with getSerializableExtra, so it travels as a Serializable; passing
     * null makes setUpView fetch the account instead.
     */
    public static void invoke(Activity activity, AccountTradeBean accountTradeBean) {
        Intent intent = new Intent(activity, FundDealAccountActivity.class);
        intent.putExtra(ACCOUNTINFO, accountTradeBean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_fund_deal);
        // Registration is paired with unregister in onDestroy and is what lets onEventMainThread
        // receive integer codes.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus delivers events to this method name on the main thread. Codes 16 and 33
     * reload the account, code 11 reloads the bank list without a loading dialog, and any other
     * code is ignored.
     */
    public void onEventMainThread(Integer code) {
        if (code == 16 || code == 33) {
            getAccountMe();
        } else if (code == 11) {
            getBanklist(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedBackRefresh) {
            getAccountMe();
            // The flag is cleared right after the request starts, so one CRS visit causes exactly
            // one reload.
            isNeedBackRefresh = false;
        }
    }

    private void getAccountMe() {
        OpenAccountService.acconutMe(new DefaultHttpResponseHandler<GetAccountTradeBean>() {
            @Override
            public void onSuccess(int statusCode, GetAccountTradeBean response) {
                // The screen is updated only when the response reports success and carries a bean
                // with a nonzero puze_id; otherwise the current values stay on screen.
                if (response.success) {
                    mAccountTradeBean = response.data;
                    if (mAccountTradeBean != null && mAccountTradeBean.puze_id != 0) {
                        // The confirmed flag is stored in AccountService before the views are
                        // refreshed.
                        AccountService.setConfirmed(mAccountTradeBean.is_confirmed);
                        setData(mAccountTradeBean);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                // For each error field with a non-empty list, the messages are joined with
                // newlines and the trailing newline is cut off. For example, ["a","b"] becomes
                // "a\nb\n" and then "a\nb", shown as one message for that field.
                if (errorInfo != null && !errorInfo.success) {
                    Iterator<Map.Entry<String, ArrayList<String>>> iterator = errorInfo.messages.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, ArrayList<String>> entry = iterator.next();
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            Iterator<String> iterators = entry.getValue().iterator();
                            String messages = "";
                            while (iterators.hasNext()) {
                                messages += iterators.next() + "\n";
                            }
                            if (messages.length() > 0) {
                                showMessage(messages.substring(0, messages.length() - 1));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    protected void findViewId() {
        // Fills the @BindView fields through the generated ViewBinder, so it must run before
        // setUpView and setListener touch any view.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText(R.string.message_fund_transaction_account);
        mAccountTradeBean = (AccountTradeBean) getIntent().getSerializableExtra(ACCOUNTINFO);
        // A bean passed in through invoke is shown at once with no request; without one, the
        // account is fetched from the network.
        if (mAccountTradeBean != null) {
            setData(mAccountTradeBean);
        } else {
            getAccountMe();
        }
        // The card count is never passed in, so it is fetched on every screen setup, with the
        // loading dialog shown.
        getBanklist(true);
    }

    /**
     * The parameter shadows the field of the same name. Any other crs_info value besides 0 and 1
     * leaves the CRS text unchanged.
     */
    private void setData(AccountTradeBean mAccountTradeBean) {
        if (mAccountTradeBean != null) {
            mRealNameTv.setText(mAccountTradeBean.user_name);
            riskStr = StringUtils.riskAbility(mAccountTradeBean.risk_ability);

            mRiskAssessmentTv.setText(riskStr);
            // Stores the raw risk_ability in a static field on Constants, where other screens can
            // read it.
            Constants.FundRiskRating = mAccountTradeBean.risk_ability;
            if (mAccountTradeBean.crs_info == 0) {
                mCrsInfoTv.setText("未填写");
            } else if (mAccountTradeBean.crs_info == 1) {
                mCrsInfoTv.setText("已填写（修改）");
            }
        }
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mRiskAssessmentRl.setOnClickListener(this);
        mBankCardManagementRl.setOnClickListener(this);
        mTeaderPasswordRl.setOnClickListener(this);
        mResetTeaderPasswordRl.setOnClickListener(this);
        mAccountInfoRl.setOnClickListener(this);
        mCrsInfoRl.setOnClickListener(this);
    }

    /**
     * isShow decides whether the loading dialog is shown here and dismissed in onFinish. setUpView
     * passes true; the event-driven refresh passes false.
     */
    private void getBanklist(final boolean isShow) {
        if (isShow) {
            showLoading();
        }
        BankCardService.bankList(new DefaultHttpResponseHandler<GetBankCardBean>() {
            @Override
            public void onSuccess(int statusCode, GetBankCardBean response) {
                if (response.success) {
                    mBankCardBeans = response.data;
                    if (mBankCardBeans != null) {
                        // For example, a list of three cards shows "3张". A null list leaves the
                        // previous count on screen.
                        mBankCardCountTv.setText(mBankCardBeans.size() + "张");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                if (errorInfo != null && !errorInfo.success) {
                    Iterator<Map.Entry<String, ArrayList<String>>> iterator = errorInfo.messages.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, ArrayList<String>> entry = iterator.next();
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            Iterator<String> iterators = entry.getValue().iterator();
                            String messages = "";
                            while (iterators.hasNext()) {
                                messages += iterators.next() + "\n";
                            }
                            if (messages.length() > 0) {
                                showMessage(messages.substring(0, messages.length() - 1));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Dismisses only when this call showed the dialog, so a silent refresh cannot
                // close a dialog another call opened.
                if (isShow) {
                    dismissLoading();
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_fund_rl_risk_assessment:
                risk();
                break;
            case R.id.account_fund_rl_bankcard_management:
                // Bank card management and account info are web pages opened through DispatchUtils
                // from Constants.HOST, not native screens.
                DispatchUtils.open(this, Constants.HOST + "/gateway/puze?to_page=BANK_MANAGE&channel=jijindou", false, false);
                break;
            case R.id.account_fund_rl_trader_password:
                toIntent(ModifyTradePasswordActivity.class);
                break;
            case R.id.account_fund_rl_reset_trader_password:
                toIntent(ResetTradePasswordActivity.class);
                break;
            case R.id.account_fund_rl_account_info:
                DispatchUtils.open(this, Constants.HOST + "/gateway/puze?to_page=USER_INFO&channel=jijindou&from_personal_center=1", false, false);
                break;
            case R.id.title_item_back:
                Back();
                break;
            case R.id.account_fund_rl_crs_info:
                // Set before the page opens, so that returning to this activity triggers a reload
                // in onResume and picks up the changed CRS status.
                isNeedBackRefresh = true;
                DispatchUtils.open(this, Constants.HOST + "/gateway/puze?to_page=CRS_INFO_H5&channel=jijindou", false, false);
                break;
        }
        // Runs for every click, including ids not handled in the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void risk() {
        // The dialog shows the cached riskStr. Only the right button acts, opening
        // RiskWebActivity; the left button's handler is empty.
        DialogUtils.OnTwoButtonRiskDialog(this, "您当前的风险评测等级为", riskStr, "使用当前", "重新评测", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                RiskWebActivity.invoke(FundDealAccountActivity.this, 2);
            }

            @Override
            public void onLeftButtonClick() {
            }
        }).show();
    }

    /**
     * Created on first use and reused for every later loading dialog.
     */
    private LoadingDialogFragment fragment;

    //加载Dialog
    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // The isAdded check keeps a second showLoading call from showing the same fragment again
        // while it is still displayed.
        if (!fragment.isAdded()) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            fragment.show(fragmentManager, "funddealaccountloading");
        }
    }

    public void dismissLoading() {
        if (fragment != null && fragment.isAdded()) {
            // Dismissing allowing state loss avoids the exception Android raises when the
            // activity's state has already been saved.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public String getScreenUrl() {
        // Screen identifier reported to the Sensors Data auto-tracker.
        return "jijindou://trade_account";
    }
}
