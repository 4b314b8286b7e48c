/*
 * Drives the last step of opening a fund account: the user enters an SMS verification code and a
 * six-digit trade password, and the screen submits them with the identity and bank details passed
 * in by invoke. setUpView reads those extras and, if a request serial was already supplied, starts
 * the resend countdown at once. getVcode asks for a new code and stores the returned serial in
 * reqSerial, which submit requires. A Handler-driven runnable counts down on the resend label
 * while isClick blocks repeat requests, and the password is checked with the server whenever its
 * field loses focus. On success the account flag is set and the user is routed either to the web
 * page or to the completion screen.
 */
package com.aldator.fund.trade.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.activity.PushWebActivity;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetOpenAccountTradeBean;
import com.aldator.fund.domain.network.GetReqSerialBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.OpenAccountService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.fund.view.OpenAccountScheduleView;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import java.util.ArrayList;
import java.util.Map;

public class OpenFundAccountConfirmActivity extends BaseFragmentActivity implements View.OnClickListener, ScreenAutoTracker {
    /**
     * Intent extra keys shared by invoke and setUpView; both must use the same key for each value.
     */
    private final static String REALNAME = "REALNAME";
    private final static String IDCARD = "IDCARD";
    private final static String BANKSERIAL = "BANKSERIAL";
    private final static String BANKPHONE = "BANKPHONE";
    private final static String BANKNAME = "BANKNAME";
    private final static String CITY = "CITY";
    private final static String PROVINCE = "PROVINCE";
    private final static String REQSERIAL = "REQSERIAL";
    private final static String ROUTEID = "ROUTEID";
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.bind_card_tv_getvcode)
    TextView mGetVCodeTv;
    @BindView(R.id.bind_card_et_vcode)
    EditText mVCodeEt;
    @BindView(R.id.bind_card_bt_submit)
    Button mSubmitBt;
    @BindView(R.id.open_account_et_trade_password)
    EditText mTradePasswordEt;
    @BindView(R.id.password_display_ibt)
    ImageButton mPasswordDisplayIbt;
    @BindView(R.id.password_error_message_tv)
    TextView mPasswordErrorTv;
    @BindView(R.id.open_account_scheduleview)
    OpenAccountScheduleView openAccountScheduleview;
    private int routeId;
    private String realName;
    private String idCard;
    private String bankSerial;
    private String phoneStr;
    private String bankCardStr;
    private String province;
    private String city;
    private String reqSerial;
    private String fromStr;
    /**
     * Seconds left on the resend countdown; it is reset to 60 when the countdown runs out.
     */
    private int second = 60;
    /**
     * True while a code request is in flight or the countdown is running; onClick ignores taps on
     * the resend label while it is set.
     */
    private boolean isClick = false;
    /**
     * Holds the action the next toggle tap performs: true means the password is hidden and the tap
     * will reveal it.
     */
    private boolean isDisplay = true;
    /**
     * Each run updates the label and reschedules itself one second later until second reaches
     * zero. Traced from 60: the first run shows 60 and leaves 59, the sixtieth shows 1 and leaves
     * 0, and the next run restores the label, resets second to 60 and clears isClick. So the label
     * counts from 60 down to 1 before it becomes tappable again.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            if(second > 0) {
                mGetVCodeTv.setClickable(false);
                mGetVCodeTv.setText(second + "s后重新获取");
                second = second - 1;
                mHandler.postDelayed(this, 1000);
                isClick = true;
            } else {
                mGetVCodeTv.setClickable(true);
                second = 60;
                mGetVCodeTv.setText("重新获取");
                isClick = false;
            }
        }
    };
    private Handler mHandler = new Handler();
    private LoadingDialogFragment fragment;
    /**
     * Packs the identity, bank and request details into extras and opens this screen with a slide
     * animation. The bankName argument is later read into bankCardStr and sent as the bank card
     * value.
     */
    public static void invoke(Activity context, int routeId, String realName, String idCard, String bankSerial, String bankPhone, String bankName, String province, String city,String reqSerial,String from) {
        Intent intent = new Intent(context, OpenFundAccountConfirmActivity.class);
        intent.putExtra(ROUTEID, routeId);
        intent.putExtra(REALNAME, realName);
        intent.putExtra(IDCARD, idCard);
        intent.putExtra(BANKSERIAL, bankSerial);
        intent.putExtra(BANKPHONE, bankPhone);
        intent.putExtra(BANKNAME, bankName);
        intent.putExtra(PROVINCE, province);
        intent.putExtra(CITY, city);
        intent.putExtra(REQSERIAL, reqSerial);
        intent.putExtra(DispatchUtils.PARAM_FROM, from);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_open_account_confirm);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mTitleTv.setText("1分钟开户");
        Intent intent = getIntent();
        realName = intent.getStringExtra(REALNAME);
        idCard = intent.getStringExtra(IDCARD);
        bankSerial = intent.getStringExtra(BANKSERIAL);
        phoneStr = intent.getStringExtra(BANKPHONE);
        bankCardStr = intent.getStringExtra(BANKNAME);
        province = intent.getStringExtra(PROVINCE);
        city = intent.getStringExtra(CITY);
        reqSerial = intent.getStringExtra(REQSERIAL);
        // routeId falls back to 0 when the extra is absent; it is only passed on to the completion
        // screen.
        routeId =intent.getIntExtra(ROUTEID,0);
        fromStr =intent.getStringExtra(DispatchUtils.PARAM_FROM);
        // A non-empty serial means a code was already sent before this screen opened, so the code
        // field gets focus and the countdown starts at once instead of waiting for a request.
        if (reqSerial != null && !reqSerial.equals("")){
            getFocus(mVCodeEt);
            changeVerificationText();
        }
        openAccountScheduleview.setData(false, false, true);
        // Masks the middle four digits of the phone for display, so 12345678901 becomes
        // 123****8901. Numbers of seven characters or fewer get no message at all.
        if (phoneStr != null && phoneStr.length() > 7) {
            String tempPhone = phoneStr.substring(0, 3) + "****" + phoneStr.substring(7, phoneStr.length());
            openAccountScheduleview.setMessage("短信验证码已发送至" +
                    "<font color=\"#DA5162\">" + tempPhone + "</font>");
        }
    }

    /**
     * The argument is the current value of the isDisplay field: true switches to visible text and
     * sets the next tap to hide it, and false switches back to masked input. The selection is then
     * moved to the end so the cursor stays after the last character once the input type changes.
     */
    private void showPasswordChanged(boolean isDisplay) {
        if (isDisplay) {
            mTradePasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.isDisplay = false;
            mPasswordDisplayIbt.setImageResource(R.drawable.icon_edittext_display);
        } else {
            mTradePasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.isDisplay = true;
            mPasswordDisplayIbt.setImageResource(R.drawable.icon_edittext_no_display);
        }
        Editable etable = mTradePasswordEt.getText();
        Selection.setSelection(etable, etable.length());
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mSubmitBt.setOnClickListener(this);
        mGetVCodeTv.setOnClickListener(this);
        mPasswordDisplayIbt.setOnClickListener(this);
        // Gaining focus shows the visibility toggle and clears any old error; losing focus hides
        // the toggle and checks the password with the server.
        mTradePasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                mPasswordDisplayIbt.setVisibility(b?View.VISIBLE:View.INVISIBLE);
                if (!b){
                    checkPassword();
                }else {
                    mPasswordErrorTv.setText("");
                }
            }
        });
    }

    private void checkPassword() {
        String tradePassword = mTradePasswordEt.getText().toString().trim();
        // An empty field is not checked, so no request is sent and the error text stays blank.
        if (TextUtils.isEmpty(tradePassword))return;
        // Only the password is sent, and the other fields are empty strings. A success response
        // changes nothing on screen; only a failure writes messages into the error label.
        OpenAccountService.openAcconutCheck(tradePassword,"","","","", new DefaultHttpResponseHandler<GetReqSerialBean>() {
            @Override
            public void onSuccess(int statusCode, GetReqSerialBean bean) {
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo info) {
                if (info != null && !info.success) {
                    Map<String, ArrayList<String>> messages = info.messages;
                    // Each message list is joined with newlines and the trailing newline is cut
                    // off, so a list of "a" and "b" shows as two lines. When the map has several
                    // non-empty entries, the label ends up showing the last one iterated.
                    for(Map.Entry<String, ArrayList<String>> msg : messages.entrySet()) {
                        String tempString = "";
                        if(msg.getValue() != null && msg.getValue().size() > 0) {
                            for(String temp : msg.getValue()) {
                                tempString = tempString + temp + "\n";
                            }
                            if(tempString.length() > 0 && tempString.substring(0, tempString.length() - 1) != null) {
                                mPasswordErrorTv.setText(tempString.substring(0, tempString.length() - 1));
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
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.bind_card_bt_submit:
                submit();
                break;
            case R.id.bind_card_tv_getvcode:
                // Taps on the resend label are ignored while a request is pending or the countdown
                // is running.
                if (!isClick)
                    getVcode();
                break;
            case R.id.password_display_ibt:
                showPasswordChanged(isDisplay);
                break;
        }
        // Reports the click to the analytics SDK after handling it, for every view, including ones
        // no case matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void submit() {
        String tradePassword = mTradePasswordEt.getText().toString().trim();
        String vcode = mVCodeEt.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure, each showing a message and
        // recording a failed open-account event: empty code, missing request serial, empty
        // password, then a password that is not exactly six characters after trimming.
        if (TextUtils.isEmpty(vcode)) {
            getFocus(mVCodeEt);
            showMessage("验证码不能为空");
            SensorsAPIWrapper.openAccount(false, "验证码不能为空");
            return;
        }
        // reqSerial comes from the intent or from a successful getVcode; without it the user is
        // asked to request a new code.
        if (TextUtils.isEmpty(reqSerial)) {
            showMessage("请重新获取验证码");
            SensorsAPIWrapper.openAccount(false, "请重新获取验证码");
            return;
        }
        if (TextUtils.isEmpty(tradePassword)) {
            showMessage("交易密码不能为空");
            SensorsAPIWrapper.openAccount(false, "交易密码不能为空");
            // The field is cleared because the password may have been only spaces, which trim
            // reduced to empty.
            mTradePasswordEt.setText("");
            getFocus(mTradePasswordEt);
            return;
        }
        if (tradePassword.length() != 6) {
            showMessage("请设置6位交易密码");
            SensorsAPIWrapper.openAccount(false, "请设置6位交易密码");
            return;
        }

        // The submit button stays unclickable until onFinish, so repeated taps cannot send a
        // second request while one is pending.
        mSubmitBt.setClickable(false);
        showLoading();

        OpenAccountService.openAcconut(realName, idCard, tradePassword, phoneStr, bankSerial, bankCardStr, vcode, reqSerial, "20350601", "",province,city,fromStr, new DefaultHttpResponseHandler<GetOpenAccountTradeBean>() {
            @Override
            public void onSuccess(int statusCode, GetOpenAccountTradeBean bean) {
                if (bean.success) {
                    showMessage("开户成功");
                    SensorsAPIWrapper.openAccount(true, null);
                    AccountService.setOpenAccount(true);
                    // A non-empty from value pops back to PushWebActivity through
                    // popAllToActivity; otherwise the completion screen opens with the routeId
                    // from the intent.
                    if (fromStr != null && fromStr.length() > 0){
                        popAllToActivity(PushWebActivity.class);
                    }else {
                        OpenAccountCompleteActivity.invoke(OpenFundAccountConfirmActivity.this,routeId);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo info) {
                if (info != null && !info.success) {
                    Map<String, ArrayList<String>> messages = info.messages;
                    // Unlike checkPassword, every non-empty message list is shown and recorded as
                    // a failed event, one per map entry, with the trailing newline removed.
                    for(Map.Entry<String, ArrayList<String>> msg : messages.entrySet()) {
                        String tempString = "";
                        if(msg.getValue() != null && msg.getValue().size() > 0) {
                            for(String temp : msg.getValue()) {
                                tempString = tempString + temp + "\n";
                            }
                            if(tempString.length() > 0) {
                                showMessage(tempString.substring(0, tempString.length() - 1));
                                SensorsAPIWrapper.openAccount(false, tempString.substring(0, tempString.length() - 1));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
                mSubmitBt.setClickable(true);
            }
        });
    }

    private void getVcode() {
        // A missing phone stops here; a phone that fails RegularUtils.isPhoneNum gets the
        // registration error message instead.
        if (TextUtils.isEmpty(phoneStr)) {
            showMessage("获取不到手机号");
            return;
        }
        if (RegularUtils.isPhoneNum(phoneStr)) {
            showLoading();
            // isClick is set before the request so a second tap cannot start another one while
            // this one is pending.
            isClick = true;
            OpenAccountService.openAcconutSms(realName,phoneStr,idCard,bankSerial,bankCardStr, new DefaultHttpResponseHandler<GetReqSerialBean>() {
                // Lets onFinish tell whether onSuccess started the countdown; if it did not,
                // isClick is cleared so the user can ask again.
                private boolean countdownStarted = false;

                @Override
                public void onSuccess(int statusCode, GetReqSerialBean bean) {
                    if (bean.success) {
                        isClick = true;
                        countdownStarted = true;
                        // The new serial replaces any earlier one, so submit sends the serial of
                        // the latest code.
                        reqSerial = bean.data.req_serial;
                        showMessage("验证码已发送");
                        getFocus(mVCodeEt);
                        changeVerificationText();
                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo info) {
                    if (info != null && !info.success) {
                        Map<String, ArrayList<String>> messages = info.messages;
                        for(Map.Entry<String, ArrayList<String>> msg : messages.entrySet()) {
                            String tempString = "";
                            if(msg.getValue() != null && msg.getValue().size() > 0) {
                                for(String temp : msg.getValue()) {
                                    tempString = tempString + temp + "\n";
                                }
                                if(tempString.length() > 0) {
                                    showMessage(tempString.substring(0, tempString.length() - 1));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    if (!countdownStarted) {
                        isClick = false;
                    }
                    dismissLoading();
                }
            });
        } else {
            showMessage(getString(R.string.error_message_register_phone));
        }
    }
    /**
     * Called from setUpView and from a successful getVcode; the first tick runs one second after
     * this call.
     */
    private void changeVerificationText() {
        mHandler.postDelayed(runnable, 1000);
    }

    private void showLoading() {
        // One dialog instance is created lazily and reused. It is shown only if it is not already
        // added, so overlapping showLoading calls do not stack dialogs.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded()) {
            FragmentManager fm = getSupportFragmentManager();
            fragment.show(fm, "OpenFundAccountConfirmActivityLoading");
        }
    }

    private void dismissLoading() {
        if (fragment != null) {
            fragment.dismiss();
        }
    }
    @Override
    public void onPause() {
        // The loading dialog is dismissed whenever the screen pauses, even if a request is still
        // running.
        dismissLoading();
        super.onPause();
    }

    @Override
    public String getScreenUrl() {
        return "jijindou://open_account_password";
    }
}
