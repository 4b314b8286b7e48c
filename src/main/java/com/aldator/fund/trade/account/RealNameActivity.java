/*
 * First step of account opening. It collects the real name and ID card number, asks the user to
 * tick the fund agreement when the server supplies one, has the server check the pair, then moves
 * on to bank card binding. setUpView reads the route id and source from the intent and fetches the
 * agreement. The agreement reply decides the mCanNext flag, which next() checks last. Back taps on
 * the title bar and the hardware back key share one path, which asks for confirmation once
 * anything has been typed. The static invoke helper opens a web page rather than this screen and
 * records an analytics event.
 */
package com.aldator.fund.trade.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.activity.PushWebActivity;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.GetFundAgreementBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundAgreementBean;
import com.aldator.fund.domain.network.GetReqSerialBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.CommService;
import com.aldator.fund.network.service.OpenAccountService;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.view.OpenAccountScheduleView;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

/**
 * 开户 第1页
 */
public class RealNameActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    @BindView(R.id.title_item_back) TextView titleItemBack;
    @BindView(R.id.title_item_message) TextView titleItemMessage;
    @BindView(R.id.open_account_scheduleview) OpenAccountScheduleView openAccountScheduleview;
    @BindView(R.id.open_account_et_real_name) EditText openAccountEtRealName;
    @BindView(R.id.open_account_et_id_card) EditText openAccountEtIdCard;
    @BindView(R.id.open_account_tv_agreement) TextView openAccountTvAgreement;
    @BindView(R.id.open_account_bt_next) Button openAccountBtNext;
    @BindView(R.id.agreement_iv_selected) ImageView mSelectedIv;
    @BindView(R.id.agreement_ll_selected) LinearLayout mSelectedItemLl;
    @BindView(R.id.ll_agreement_item) LinearLayout mAgreementItemLl;
    /**
     * Holds the agreement tick state. It starts false, flips through setCanNext, and is forced
     * true by getAgreement when the server returns no agreement.
     */
    private boolean mCanNext = false;
    public static final String FROM_ID = "OPEN_ACCOUNT";
    private FundAgreementBean mFundAgreementBean;
    private static final String ROUTEID = "ROUTEID";
    private int routeId;
    private String fromStr;

    /**
     * Does not start RealNameActivity. It opens PushWebActivity on the host's gateway page with
     * to_page set to FROM_ID, then logs an ApplyAccount event whose from label depends on routeId:
     * one label for 7 or 4, another for 17, and a third for any other value, including 0.
     */
    public static void invoke(Activity activity, int routeId) {
        Intent intent = new Intent();
        String webUrl = Constants.HOST + "/gateway/puze?to_page=" + FROM_ID + "&channel=jijindou";
        intent.putExtra("weburl", webUrl);
        intent.setClass(activity, PushWebActivity.class);
        activity.startActivity(intent);
        if (7 == routeId || 4 == routeId) {
            SensorsAPIWrapper.track("ApplyAccount","from","基金交易账号");
        } else if(17 == routeId){
            SensorsAPIWrapper.track("ApplyAccount","from","其他H5");
        }else{
            SensorsAPIWrapper.track("ApplyAccount","from","买入按钮");
        }
    }

    public static void postRefresh(){
        // Posts the integer 10 on the default EventBus; nothing in this class subscribes to it.
        EventBus.getDefault().post(10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist when the base
        // class's onCreate runs.
        setContentView(R.layout.activity_real_name);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        // routeId falls back to 0 and fromStr to null when the extras are absent. Both are only
        // passed on to BankCardBindingActivity.
        routeId = getIntent().getIntExtra(ROUTEID, 0);
        fromStr = getIntent().getStringExtra(DispatchUtils.PARAM_FROM);
        titleItemMessage.setText("1分钟开户");
        openAccountScheduleview.setMessage("证监会规定：基金交易需实名认证，以确保您的投资安全");
        openAccountScheduleview.setData(true, false, false);
        getAgreement();
    }

    @Override
    protected void setListener() {
        titleItemBack.setOnClickListener(this);
        mSelectedItemLl.setOnClickListener(this);
        openAccountTvAgreement.setOnClickListener(this);
        openAccountBtNext.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.title_item_back:
                backOpenAccount();
                break;
            // 勾选协议
            case R.id.agreement_ll_selected:
                // Each tap flips the tick and its icon together.
                setCanNext(!mCanNext);
                break;
            // 查看协议
            case R.id.open_account_tv_agreement:
                // Opens the agreement loaded by getAgreement, with its relative url appended to
                // Constants.HOST.
                DispatchUtils.open(RealNameActivity.this, Constants.HOST + mFundAgreementBean.url, false, false);
                break;
            // 下一步
            case R.id.open_account_bt_next:
                next();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Checks run in a fixed order: name, then ID card, then the agreement tick. The first failure
     * focuses the field, shows the prompt, logs a failed open-account event with the same text,
     * and stops. Only emptiness after trimming is checked here; the format is left to the server.
     */
    private void next() {
        final String realName = openAccountEtRealName.getText().toString().trim();
        final String idCard = openAccountEtIdCard.getText().toString().trim();

        if (TextUtils.isEmpty(realName)) {
            getFocus(openAccountEtRealName);
            showMessage("请填写真实姓名");
            SensorsAPIWrapper.openAccount(false,"请填写真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            getFocus(openAccountEtIdCard);
            showMessage("请填写身份证号");
            SensorsAPIWrapper.openAccount(false,"请填写身份证号");
            return;
        }
        if (!mCanNext) {
            showMessage("请勾选协议");
            SensorsAPIWrapper.openAccount(false,"请勾选协议");
            return;
        }

        // The empty strings fill the request's other parameters. Only a reply with success set
        // leads to bank card binding, carrying name, ID, source and route. An unsuccessful reply
        // in onSuccess shows nothing.
        OpenAccountService.openAcconutCheck(realName, "", "", idCard, "", "", new DefaultHttpResponseHandler<GetReqSerialBean>() {
            @Override
            public void onSuccess(int statusCode, GetReqSerialBean data) {
                if (data.success) {
                    BankCardBindingActivity.invoke(RealNameActivity.this, realName, idCard, fromStr, routeId);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (null != error && !error.success) {
                    // Each error key with a non-empty list becomes one prompt and one event. The
                    // list is joined with newlines and the trailing newline is dropped, so ["a",
                    // "b"] gives "a\nb\n" and then "a\nb". Several keys produce several prompts.
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()
                            ) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String errorMessage = "";
                            for (String msg : entry.getValue()
                                    ) {
                                errorMessage += msg + "\n";
                            }
                            if (errorMessage.length() > 0) {
                                showMessage(errorMessage.substring(0, errorMessage.length() - 1));
                                SensorsAPIWrapper.openAccount(false,errorMessage.substring(0, errorMessage.length() - 1));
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

    /**
     * The icon always follows the flag, whether the change comes from a tap or from getAgreement.
     */
    public void setCanNext(boolean canNext) {
        mCanNext = canNext;
        if (mCanNext) {
            mSelectedIv.setImageResource(R.drawable.icon_auto_selected);
        } else {
            mSelectedIv.setImageResource(R.drawable.icon_auto_no_selected);
        }
    }

    private void getAgreement() {
        // Fetches the agreement for FROM_ID. The reply decides both whether the agreement row is
        // visible and whether next() will demand a tick.
        CommService.agreement(FROM_ID, "", 0, new DefaultHttpResponseHandler<GetFundAgreementBean>() {
            @Override
            public void onSuccess(int statusCode, GetFundAgreementBean data) {
                if (data != null && null != data.data) {
                    // With an agreement, the row is shown, the name is wrapped in book-title
                    // marks, and the tick is reset to unticked, so the user must tick it before
                    // next() passes.
                    mFundAgreementBean = data.data;
                    mAgreementItemLl.setVisibility(View.VISIBLE);
                    openAccountTvAgreement.setText("《" + mFundAgreementBean.name + "》");
                    setCanNext(false);
                } else {
                    // Without an agreement, the row is hidden and mCanNext is set true, so next()
                    // skips the tick check.
                    mCanNext = true;
                    mAgreementItemLl.setVisibility(View.GONE);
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

    private void backOpenAccount() {
        String realName = openAccountEtRealName.getText().toString().trim();
        String idCard = openAccountEtIdCard.getText().toString().trim();
        // Leaves without asking only when both fields are empty after trimming. Otherwise a
        // two-button dialog asks first: the left button just closes it and the right one leaves.
        if (TextUtils.isEmpty(realName) && TextUtils.isEmpty(idCard)) {
            Back();
        } else {
            DialogUtils.OnTwoButtonDialog(this, "您将退出开户流程，为您的信息安全考虑已填写的信息将不做保存，是否确定退出？", "取消", "退出", new DialogUtils.OnCommonTwoButtonClickListener() {
                @Override
                public void onLeftButtonClick() {
                }

                @Override
                public void onRightButtonClick() {
                    Back();
                }
            }).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first down event of a back press is consumed and routed through
                // backOpenAccount. Auto-repeats from holding the key return false, as do all other
                // keys, and the superclass handler is never called.
                if (event.getRepeatCount() == 0) {
                    backOpenAccount();
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

}
