/*
 * Shows the redeem confirmation for one fund and submits the sell request once the user enters a
 * trade password. invoke packs the fund name, code, amount, a FundsWhereabout and a route id into
 * the intent; setUpView reads them back, fills the views and fetches the confirm date. The submit
 * button opens the password dialog, and valid input goes to redeem, which calls
 * ProductCommonService.sell and opens FundTradeRedeemCompleteActivity on success. Both network
 * calls share one LoadingDialogFragment, shown by showLoading and hidden in each handler's
 * onFinish. Views are bound in findViewId, so it must run before setUpView and setListener.
 */
package com.aldator.fund.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.licaigc.trace.Track;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundsWhereabout;
import com.aldator.fund.domain.network.GetApplySerialBean;
import com.aldator.fund.domain.network.GetConfirmDateBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.trade.account.ResetTradePasswordActivity;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.oldpage.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 基金赎回确认页面
 */
public class FundTradeRedeemConfirmActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.title_item_back)
    TextView mTitleBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleMessageTv;

    @BindView(R.id.redeem_confirm_tv_fund_name)
    TextView mFundNameTv;
    @BindView(R.id.redeem_confirm_tv_fund_share)
    TextView mSharesTv;
    @BindView(R.id.redeem_confirm_tv_bank_name)
    TextView mBankNameTv;
    @BindView(R.id.redeem_confirm_tv_confirm_date)
    TextView mConfirmDateTv;
    @BindView(R.id.redeem_confirm_tv_bank_number)
    TextView mBankNumberTv;
    @BindView(R.id.redeem_confirm_iv_bank_img)
    ImageView mBankImgIv;

    @BindView(R.id.redeem_confirm_bt_submit)
    Button mSumbitBt;

    /**
     * Passed unchanged to the complete page; 0 when the extra is absent.
     */
    private int routeId;
    private static final String NAME = "name";
    private static final String CODE = "code";
    private static final String FUNDSHARES = "fundshares";
    private static final String FUNDSWHEREABOUT = "FUNDSWHEREABOUT";
    private static final String ISMONEY = "ISMONEY";
    private static final String ROUTEID = "routeid";
    /**
     * The amount as received from the caller, used both for display and as the sell amount;
     * isMoney tells whether it is money or shares.
     */
    private String shares;
    private String fundCode;
    private boolean isMoney;

    /**
     * The payout target; null if the extra was absent, in which case setUpView leaves the bank
     * views unset.
     */
    private FundsWhereabout mFundsWhereabout;

    /**
     * intent启动方法
     *
     * @param shares                赎回份数
     * @param fundsWhereaboutBean   银行卡实体类 {@link FundsWhereabout}
     */
    public static void invoke(Activity activity, String fundname, String fundcode, String shares, FundsWhereabout fundsWhereaboutBean, boolean isMoney, int routeid) {
        Intent intent = new Intent(activity, FundTradeRedeemConfirmActivity.class);
        intent.putExtra(NAME, fundname);//基金名称
        intent.putExtra(CODE, fundcode);//基金代码
        intent.putExtra(FUNDSHARES, shares);//赎回份额份数
        // Sent as a Serializable extra and read back in setUpView with getSerializableExtra.
        intent.putExtra(FUNDSWHEREABOUT, (Serializable) fundsWhereaboutBean);
        intent.putExtra(ISMONEY, isMoney);
        intent.putExtra(ROUTEID, routeid);
        activity.startActivity(intent);
        // The slide transition is set right after startActivity so that it applies to this launch.
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView comes before super.onCreate, so the layout is already in place when the
        // base class's onCreate runs.
        setContentView(R.layout.activity_trade_redeem_confirm);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleMessageTv.setText(R.string.title_fund_trade_redeem_confirm);

        Intent intent = getIntent();
        // Missing extras fall back to 0 and false, and the string extras become null.
        routeId = intent.getIntExtra(ROUTEID,0);
        shares = intent.getStringExtra(FUNDSHARES);
        String fundName = intent.getStringExtra(NAME);
        fundCode = intent.getStringExtra(CODE);
        isMoney = intent.getBooleanExtra(ISMONEY, false);
        mFundsWhereabout = (FundsWhereabout) intent.getSerializableExtra(FUNDSWHEREABOUT);

        // A name "Alpha" and code "000001" display as "Alpha(000001)"; a missing extra shows as
        // the text null.
        mFundNameTv.setText(fundName + "(" + fundCode + ")");
        // Both branches use the same %.2f pattern and differ only in the unit: 元 for an amount of
        // money, 份 for shares.
        if (isMoney){
            mSharesTv.setText(StringUtils.getFormatShares(shares,"赎回<font color=\"#DA5162\">%.2f</font> 元"));
        }else{
            mSharesTv.setText(StringUtils.getFormatShares(shares,"赎回<font color=\"#DA5162\">%.2f</font> 份"));
        }
        if (mFundsWhereabout != null) {
            ImageLoader.getInstance().displayImage(mFundsWhereabout.getIcon(), mBankImgIv);
            mBankNameTv.setText(mFundsWhereabout.getName());
            // Kind 0 blanks the number line, and the same kind 0 sends the temp flag as 1 to both
            // service calls.
            if (mFundsWhereabout.getKind() == 0) {
                mBankNumberTv.setText("");
            } else {
                mBankNumberTv.setText(mFundsWhereabout.getDetail());
            }
        }

        // Runs last so the request uses the fundCode and mFundsWhereabout read above.
        getConrirmDate();
    }

    /**
     * 获取基金确认日
     */
    private void getConrirmDate(){
        // isTemp is 1 only for a non-null whereabout of kind 0, otherwise 0; a null whereabout is
        // tolerated here, unlike in redeem.
        int isTemp = 0;
        showLoading();
        if (mFundsWhereabout != null && mFundsWhereabout.getKind() == 0){
            isTemp = 1;
        }
        ProductCommonService.confirm_date(fundCode, isTemp, "REDEEM", new DefaultHttpResponseHandler<GetConfirmDateBean>() {

            @Override
            public void onSuccess(int statusCode, GetConfirmDateBean getConfirmDateBean) {
                // When success is false nothing is shown and the confirm date stays empty;
                // otherwise DateUtil reformats the ISO 8601 string.
                if (getConfirmDateBean.success){
                    mConfirmDateTv.setText(DateUtil.getDateForISO8601(getConfirmDateBean.data.confirm_date));
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (error != null && !error.success) {
                    // Each map entry with a non-empty list becomes its own message, so several
                    // entries show several messages in turn.
                    for (Map.Entry<String, ArrayList<String>> item : error.messages.entrySet()) {
                        if (item.getValue() != null && item.getValue().size() > 0) {
                            ArrayList<String> errorList = item.getValue();
                            String message = "";
                            for (String s : errorList) {
                                // Lines are joined with newlines and the trailing one is then cut:
                                // ["a","b"] gives "a\nb\n", then "a\nb".
                                message += s + "\n";
                            }
                            if (message.length() > 0) {
                                message = message.substring(0, message.length() - 1);
                                showMessage(message);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Hides the loading dialog whether the call succeeded or failed.
                dismissLoading();
            }
        });
    }

    @Override
    protected void setListener() {
        mTitleBackTv.setOnClickListener(this);
        mSumbitBt.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.redeem_confirm_bt_submit:
                showPasswordDialog();
                break;
        }
        // Reported for every click, after the switch, whether or not the ID matched a case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 密码弹窗
     */
    private void showPasswordDialog() {
        // The left button does nothing; this dialog's right button is the only caller of redeem.
        DialogUtils.VcodeDialog(this, new DialogUtils.OnCommonVcodeClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick(String password) {
                // Empty input and any length other than 6 are rejected before a request is made;
                // only the length is checked, so any 6-character value goes through.
                if (TextUtils.isEmpty(password)) {
                    showMessage(getString(R.string.message_trade_password_empty));
                } else if (password.length() != 6) {
                    showMessage(getString(R.string.error_number_trade_password));
                } else {
                    redeem(password);
                }

            }
        }).show();
    }

    /**
     * 赎回限制提示弹窗
     */
    private void showLimitDialog(String message) {
        // The listener's button callback is empty, so confirming triggers no further action.
        DialogUtils.OnSinglButtonDialog(this, message, "确认", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {
            }
        }).show();
    }

    /**
     * 交易密码错误 弹窗
     */
    private void showMessageDialog(String message) {
        // The left button reopens the password dialog for another attempt; the right button opens
        // ResetTradePasswordActivity.
        DialogUtils.OnTwoButtonDialog(this, message, "重新输入", "忘记密码",
                new DialogUtils.OnCommonTwoButtonClickListener() {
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
     * Created on the first showLoading and reused by both requests, so only one loading dialog
     * instance exists.
     */
    private LoadingDialogFragment fragment;

    /**
     * 赎回
     */
    private void redeem(String tradePassword) {
        showLoading();
        int istemp = 0;
        // mFundsWhereabout must be non-null here, since getKind and getTradeAccount are called on
        // it without a check.
        if (mFundsWhereabout.getKind() == 0) {
            istemp = 1;
        }
        // shares is sent as received; isMoney is not passed to sell.
        ProductCommonService.sell(fundCode, tradePassword, mFundsWhereabout.getTradeAccount(), shares, istemp,
                new DefaultHttpResponseHandler<GetApplySerialBean>() {

                    @Override
                    public void onSuccess(int statusCode, GetApplySerialBean getApplySerialBean) {
                        if (getApplySerialBean != null && getApplySerialBean.success) {
                            // Tracking exceptions are caught and ignored so they cannot stop the
                            // move to the complete page.
                            try {
                                Track.onRedeem(FundApplication.getSharedPreferences("uid"), fundCode, 0, 0, true);
                            } catch (Exception e) {

                            }
                            // The fund name and bank number are read from the views as displayed,
                            // so the complete page gets the same text, such as "Alpha(000001)" and
                            // a blank number for kind 0.
                            String fundname = mFundNameTv.getText().toString().trim();
                            String inforBuptBank = mFundsWhereabout.getIcon();
                            String name = mFundsWhereabout.getName();
                            String number = mBankNumberTv.getText().toString().trim();
                            FundTradeRedeemCompleteActivity.invoke(FundTradeRedeemConfirmActivity.this,fundname,inforBuptBank,name,number,routeId,isMoney,shares,false);
                        } else {
                            // A response that is null or not successful is tracked as a failed
                            // redeem but shows no message.
                            try {
                                Track.onRedeem(FundApplication.getSharedPreferences("uid"), fundCode, 0, 0, false);
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, ErrorInfo error) {
                        // Every failure is tracked before any message is shown.
                        try {
                            Track.onRedeem(FundApplication.getSharedPreferences("uid"), fundCode, 0, 0, false);
                        } catch (Exception e) {

                        }
                        if (error != null && !error.success) {

                            for (Map.Entry<String, ArrayList<String>> item : error.messages.entrySet()) {

                                if (item.getValue() != null && item.getValue().size() > 0) {
                                    ArrayList<String> errorList = item.getValue();
                                    String message = "";
                                    for (String s : errorList) {
                                        message += s + "\n";
                                    }
                                    if (message.length() > 0) {
                                        message = message.substring(0, message.length() - 1);
                                        // errno 6002 opens the two-button retry-or-reset dialog,
                                        // 6007 opens the single-button limit dialog, and any other
                                        // value shows a plain message; each non-empty entry of
                                        // messages gets its own dialog or message.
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
                    }

                    @Override
                    public void onFinish() {
                        // Hides the loading dialog for success and failure alike.
                        dismissLoading();
                    }
                });

    }

    private void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // Skips showing while the dialog is already added or once the activity is finishing; the
        // class name serves as the fragment tag.
        if (!fragment.isAdded() && !this.isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment.show(fragmentManager, this.getClass().getName());
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            // dismissAllowingStateLoss lets this run from a network callback that arrives after
            // the activity's state was saved.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        // Hides the loading dialog when the page leaves the foreground, although the request
        // itself keeps running.
        dismissLoading();
        super.onPause();
    }
}
