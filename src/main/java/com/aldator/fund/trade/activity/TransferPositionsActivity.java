/*
 * Shows a proposed fund switch (reason, confirmation deadline, source fund with redeemable shares,
 * target fund and expected confirm date) and lets the user confirm it. invoke starts the screen
 * with a product code, and setUpView uses that code to request the detail, which is kept in
 * mTransferDetailBean for later steps. Submit runs a risk check, then an optional confirmation
 * dialog, then a six-character password dialog, and finally the transPositions request. A
 * successful request opens the completion screen and a failed one shows an error dialog or
 * message. A shared loading dialog covers the request and is dismissed on finish or on pause.
 */
package com.aldator.fund.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetApplyTimeBean;
import com.aldator.fund.domain.network.GetRiskCheckBean;
import com.aldator.fund.domain.network.GetTransferDetailBean;
import com.aldator.fund.domain.network.RiskCheckBean;
import com.aldator.fund.domain.network.TransferDetailBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.network.service.RiskService;
import com.aldator.fund.trade.account.AccountInfoActivity;
import com.aldator.fund.trade.account.ResetTradePasswordActivity;
import com.aldator.fund.trade.account.RiskWebActivity;
import com.aldator.fund.trade.product.ProductPurchaseCompleteActivity;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.fund.view.TradeDetailsTransView;

import java.util.ArrayList;
import java.util.Map;

public class TransferPositionsActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * invoke writes the product code under this extra key and setUpView reads it back.
     */
    private static final String PRODUCTCODE =  DispatchUtils.PARAM_PRODUCT_CODE;
    @BindView(R.id.title_item_back)
    TextView mTitleItemBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleMessageTv;
    @BindView(R.id.transfer_tv_reason)
    TextView mReasonTv;
    @BindView(R.id.transfer_tv_deadline)
    TextView mDeadlineTv;
    @BindView(R.id.transfer_tv_submit)
    TextView mSubmitTv;
    @BindView(R.id.transfer_transview)
    TradeDetailsTransView mTransView;
    /**
     * Holds the server's transfer detail: null until a successful load, then read by setData,
     * checkRisk and redeem.
     */
    private TransferDetailBean mTransferDetailBean;
    private String code;
    /**
     * The loading dialog is created lazily once and reused for every request.
     */
    private LoadingDialogFragment fragment;


    /**
     * The slide transition is applied right after startActivity, so it animates this screen's
     * entrance.
     */
    public static void invoke(Activity activity, String code) {
        Intent intent = new Intent(activity, TransferPositionsActivity.class);
        intent.putExtra(PRODUCTCODE, code);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookup made during the base class's
        // onCreate finds these views.
        setContentView(R.layout.activity_transfer_positions);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        // Fills every @BindView field through the ViewBinder.
        ButterKnife.bind(this);

    }

    @Override
    protected void setUpView() {
        mTitleMessageTv.setText("调仓详情");
        // If the extra is absent, code is null and is still passed to the request as it is.
        code = getIntent().getStringExtra(PRODUCTCODE);
        transferPositions();
    }

    /**
     * A response flagged unsuccessful changes nothing. A successful one with data shows submit and
     * fills the views, while one without data hides submit, so the user can only submit once a
     * detail is loaded.
     */
    private void transferPositions() {
        DefaultHttpResponseHandler<GetTransferDetailBean> handler = new DefaultHttpResponseHandler<GetTransferDetailBean>() {
            @Override
            public void onSuccess(int statusCode, GetTransferDetailBean detailBean) {
                if (detailBean.success) {
                    mTransferDetailBean = detailBean.data;
                    if(mTransferDetailBean != null){
                        mSubmitTv.setVisibility(View.VISIBLE);
                        setData();
                    }else{
                        mSubmitTv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {

            }
        };
        ProductCommonService.transfer_positions(code, handler);
    }

    private void setData() {
        // A null reason or fund name is shown as empty text instead of "null".
        mReasonTv.setText(mTransferDetailBean.reason != null ? mTransferDetailBean.reason : "");
        // The deadline is reformatted to month, day, hour and minute and followed by a notice that
        // failing to confirm by then counts as giving up this switch.
        mDeadlineTv.setText(DateUtil.getYMDForISO8601(mTransferDetailBean.deadline, "MM月dd日 HH:mm")+"前未进行确认调仓，视为放弃此次调仓。");

        mTransView.setFromFundData(mTransferDetailBean.fund_name != null ? mTransferDetailBean.fund_name :"");
        // The expected share confirmation date is shown as year-month-day inside the target fund's
        // description line.
        mTransView.setToFundDesData("预计" + DateUtil.getYMDForISO8601(mTransferDetailBean.confirm_date, "yyyy-MM-dd") + "确认份额");
        mTransView.setToFundData(mTransferDetailBean.target_fund_name != null ? mTransferDetailBean.target_fund_name : "");
        // Shares are shown only when present, formatted with the %.2f pattern and a unit suffix,
        // and otherwise the view keeps its previous text.
        if(mTransferDetailBean.redeemable_shares != null){
            mTransView.setFromFundShares(NumberUtil.numberFormat(mTransferDetailBean.redeemable_shares.doubleValue(), "%.2f") + "份");
        }
    }

    @Override
    protected void setListener() {
        mSubmitTv.setOnClickListener(this);
        mTitleItemBackTv.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both listeners come from setListener, and any other id falls through without action.
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.transfer_tv_submit:
                checkRisk();
                break;
            default:
                break;
        }
        // Every click is reported to analytics after it is handled, including unmatched ids.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends the detail's risk_ability to the risk service. Only a successful response with data
     * continues to showRisk, and any other outcome does nothing visible.
     */
    private void checkRisk() {
        DefaultHttpResponseHandler<GetRiskCheckBean> handler = new DefaultHttpResponseHandler<GetRiskCheckBean>() {
            @Override
            public void onSuccess(int statusCode, GetRiskCheckBean riskCheckDetail) {
                if (riskCheckDetail.success) {
                    RiskCheckBean riskCheckBean = riskCheckDetail.data;
                    if (riskCheckBean != null)
                        showRisk(riskCheckBean.info, riskCheckBean.action);
                }
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {

            }
        };
        RiskService.check(mTransferDetailBean.risk_ability, handler);
    }

    private void showRisk(String info, final String action) {
        // A null or empty action means no extra step is needed, so the user goes straight to the
        // password dialog.
        if (action == null || action.equals("")) {
            showPasswordDialog();
            return;
        }
        // An action other than the three known ones keeps an empty right-button label, and
        // clicking that button does nothing.
        String sure = "";
        if (action.equals("USER_INFO")) {
            sure = "补全信息";
        } else if (action.equals("RISK_QUESTION")) {
            sure = "风险评测";
        } else if (action.equals("CONTINUE")) {
            sure = "继续购买";
        }
        DialogUtils.OnTwoButtonDialog(TransferPositionsActivity.this, info, "取消", sure, new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                if (action.equals("USER_INFO")) {
                    AccountInfoActivity.invoke(TransferPositionsActivity.this);
                } else if (action.equals("RISK_QUESTION")) {
                    RiskWebActivity.invoke(TransferPositionsActivity.this, 2);
                } else if (action.equals("CONTINUE")) {
                    showPasswordDialog();
                }
            }
        }).show();
    }

    private void showPasswordDialog() {
        DialogUtils.VcodeDialog(this, new DialogUtils.OnCommonVcodeClickListener() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick(String password) {
                // The password is checked locally first. If it is empty or not exactly six
                // characters, a message is shown and no request is sent.
                if (TextUtils.isEmpty(password)) {
                    showMessage(getString(R.string.message_trade_password_empty));
                    return;
                }
                if (password.length() != 6) {
                    showMessage(getString(R.string.error_number_trade_password));
                    return;
                }
                redeem(password);


            }
        }).show();
    }

    /**
     * Used for errno 6007 messages, and its single button has no action of its own.
     */
    private void showLimitDialog(String message) {
        DialogUtils.OnSinglButtonDialog(this, message, "确认", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {

            }
        }).show();
    }

    private void showMessageDialog(String mesage) {
        // Used for errno 6002. The left button reopens the password dialog for another attempt and
        // the right one opens the trade-password reset screen.
        DialogUtils.OnTwoButtonDialog(this, mesage, "重新输入", "忘记密码", new DialogUtils.OnCommonTwoButtonClickListener() {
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
     * The loading dialog is shown before the request and dismissed in onFinish. The switch is
     * submitted for the source fund_code with the entered password, two empty strings and 1.
     */
    private void redeem(String password) {
        showLoading();
        DefaultHttpResponseHandler<GetApplyTimeBean> handler = new DefaultHttpResponseHandler<GetApplyTimeBean>() {
            @Override
            public void onSuccess(int statusCode, GetApplyTimeBean getApplyTimeBean) {
                // The completion screen receives the product name, the server's create_time, the
                // operation label, and each fund formatted as name(code).
                if (getApplyTimeBean != null && getApplyTimeBean.success && getApplyTimeBean.data != null) {
                    ProductPurchaseCompleteActivity.invokeTransfer(TransferPositionsActivity.this,
                            mTransferDetailBean.product_name,
                            getApplyTimeBean.data.create_time,
                            "转换",
                            mTransferDetailBean.fund_name + "(" + mTransferDetailBean.fund_code + ")",
                            mTransferDetailBean.target_fund_name + "(" + mTransferDetailBean.target_fund_code + ")",
                            0,
                            true
                            );
                }
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo errorInfo) {
                // Each non-empty message list is joined with newlines and the trailing newline is
                // cut. For example ["a","b"] becomes "a\nb\n" and then "a\nb". errno 6002 routes
                // to the retry dialog, 6007 to the limit dialog, and anything else to a plain
                // message, once per map entry.
                if(errorInfo != null && !errorInfo.success){
                    Map<String, ArrayList<String>> map = errorInfo.messages;
                    for(Map.Entry<String, ArrayList<String>> entry : map.entrySet())
                    {
                        if(entry.getValue() != null && entry.getValue().size() > 0){
                            String message = "";
                            for(String item : entry.getValue()){
                                message += item + "\n";
                            }

                            if(message.length() > 0){
                                message = message.substring(0, message.length() - 1);
                                if(errorInfo.errno != null && errorInfo.errno.equals("6002")){
                                    showMessageDialog(message);
                                }else if(errorInfo.errno != null && errorInfo.errno.equals("6007")){
                                    showLimitDialog(message);
                                }
                                else{
                                    showMessage(message);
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
        };
        ProductCommonService.transPositions(mTransferDetailBean.fund_code, password, "", "", 1, handler);
    }


    private void showLoading() {
        // The isAdded check stops the same fragment from being shown twice, and isFinishing avoids
        // showing it on a closing activity.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded() && !this.isFinishing()) {
            FragmentManager manager = getSupportFragmentManager();
            fragment.show(manager, TransferPositionsActivity.class.getName());
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            // Allowing state loss lets the dismiss go through even when onFinish arrives after the
            // activity state has been saved.
            fragment.dismissAllowingStateLoss();
        }
    }



    @Override
    public void onPause() {
        // The loading dialog is removed whenever the screen pauses, but a request in flight keeps
        // running and its callbacks still fire.
        dismissLoading();
        super.onPause();
    }
}
