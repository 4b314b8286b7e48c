/*
 * Shows a dialog that collects an SMS verification code to finish adding a bank card. The caller
 * supplies the card details through the arguments bundle. onActivityCreated binds the views, reads
 * those arguments and starts a 60-second resend countdown. The confirm button sends the code with
 * the stored fields to BankCardService.add; on success the dialog closes and hands the result to
 * the listener. The resend link calls BankCardService.addSms, stores the new req_serial for the
 * next submit and restarts the countdown. The countdown state (second, runnable, mHandler) is
 * shared by setView, getVcode and the runnable itself.
 */
package com.aldator.fund.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetAddBankCardBean;
import com.aldator.fund.domain.network.GetReqSerialBean;
import com.aldator.fund.impl.BankCardAddListener;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.BankCardService;
import com.aldator.oldpage.utils.CustomToast;
import com.aldator.fund.utils.PopupUtils;
import com.aldator.oldpage.utils.RegularUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * @describe 验证码
 */
public class VcodeFragment extends DialogFragment implements View.OnClickListener {

    private Button vcode_bt_cancel;
    private Button vcode_bt_sure;
    private TextView vcode_tv_resend;
    private TextView vcode_tv_message;
    private TextView vcode_tv_error;
    private View view;
    private FragmentActivity activity;
    private String bank_serial;//开户行
    private String branch_serial;//支行
    private String bank_card;//卡号
    private String phone;//手机号
    private String req_serial;
    private String province;
    private String city;
    //验证码输入框
    private EditText mEditText;
    //倒计时
    private int second = 60;
    private BankCardAddListener listener;
    /**
     * Sets only the listener; the card fields come from setArguments, which the caller must call
     * before the dialog is shown, or every field stays null.
     */
    public static VcodeFragment newInstance(BankCardAddListener listener) {
        VcodeFragment instance = new VcodeFragment();
        instance.setListener(listener);
        return instance;
    }

    public void setListener(BankCardAddListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set here, before the dialog window is built, so the untitled light dialog
        // theme takes effect.
        this.setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the real window size is applied later in onStart from
        // dimension resources.
        return inflater.inflate(R.layout.fragment_vcode, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // findView must run first, because setView and setListener use the view fields it fills;
        // getView is non-null here because onCreateView has already returned.
        view = getView();
        activity = getActivity();
        findView();
        setView();
        setListener();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        int width = getResources().getDimensionPixelSize(R.dimen.pup_width);
        int height = getResources().getDimensionPixelSize(R.dimen.pup_height);
        // Fixed pixel size for the dialog window; taps outside it do not cancel it, so the cancel
        // button closes it.
        getDialog().getWindow().setLayout(width, height);
        getDialog().setCanceledOnTouchOutside(false);
        // Clears any code typed earlier each time the dialog becomes visible again.
        mEditText.setText("");
        super.onStart();
    }

    /**
     * 设置监听
     */
    private void setListener() {
        //取消
        vcode_bt_cancel.setOnClickListener(this);
        //确定
        vcode_bt_sure.setOnClickListener(this);
        //重新获取
        vcode_tv_resend.setOnClickListener(this);
    }

    /**
     * 设置视图
     */
    private void setView() {
        //获取焦点
        mEditText.requestFocus();
        // ADJUST_RESIZE makes the soft keyboard resize the window instead of covering the input
        // box.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mEditText.setText("");
        //倒计时清空
        changeVerificationText();
        Bundle bundle = getArguments();
        if (bundle != null) {
            bank_serial = bundle.getString("bank_serial");
            branch_serial = bundle.getString("branch_serial");
            bank_card = bundle.getString("bank_card");
            phone = bundle.getString("phone");
            req_serial = bundle.getString("req_serial");
            province = bundle.getString("province");
            city = bundle.getString("city");
            // Masks the middle four digits, e.g. "13812345678" becomes "138****5678"; the length
            // check keeps substring(7) in range.
            if (phone != null && phone.length() > 7) {
                String phoneStr = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                vcode_tv_message.setText("已为" + phoneStr + "发送短信验证码");
            }
        }
    }

    /**
     * 初始化布局
     */
    private void findView() {
        vcode_bt_cancel = (Button) view.findViewById(R.id.vcode_bt_cancel);
        vcode_bt_sure = (Button) view.findViewById(R.id.vcode_bt_sure);
        vcode_tv_resend = (TextView) view.findViewById(R.id.vcode_tv_resend);
        vcode_tv_message = (TextView) view.findViewById(R.id.vcode_tv_message);
        vcode_tv_error = (TextView) view.findViewById(R.id.vcode_tv_error);
        mEditText = (EditText) view.findViewById(R.id.vcode_et_code);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each branch handles one button; the click is recorded for analytics after whichever
        // branch runs.
        switch (v.getId()) {
            case R.id.vcode_bt_cancel:
                // 取消
                dismiss();
                break;
            case R.id.vcode_bt_sure:
                //确定
                submit();
                break;
            case R.id.vcode_tv_resend:
                //重新获取
                getVcode();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 需要的参数:
     * bank_card: 银行卡号
     * phone: 手机号
     * code: 验证码
     * req_serial: 请求流水
     * bank_serial: 开户行
     * branch_serial: 支行
     */
    private void submit() {
        // A blank or whitespace-only code shows a 1000 ms toast and sends no request.
        String code = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            CustomToast.showToast(activity, "请输入验证码", 1000);
            return;
        }
        // The loading popup shown here is hidden in onFinish.
        PopupUtils.showLoading(this);
        BankCardService.add(bank_serial, bank_card, phone, code, req_serial, province, city,branch_serial, new DefaultHttpResponseHandler<GetAddBankCardBean>() {
            @Override
            public void onSuccess(int statusCode, GetAddBankCardBean addBankCard) {
                // The dialog closes only when the server reports success; the listener is notified
                // only if the result data and the listener are both non-null.
                if (addBankCard.success) {
                    dismiss();
                    if (addBankCard.data != null) {
                        if (listener != null) {
                            listener.onAddSuccess(addBankCard.data);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (error != null && !error.success) {
                    // Each entry's messages are joined with newlines and the trailing newline is
                    // removed, e.g. ["a","b"] gives "a\nb\n" and then "a\nb". Every entry
                    // overwrites vcode_tv_error, so the last non-empty entry is the one shown.
                    for (Map.Entry<String, ArrayList<String>> errorMessage : error.messages.entrySet()) {
                        if (errorMessage.getValue() != null && errorMessage.getValue().size() > 0) {
                            String errorString = "";
                            Iterator iterator = errorMessage.getValue().iterator();
                            while (iterator.hasNext()) {
                                errorString = errorString + (String) iterator.next() + "\n";
                            }
                            if (errorString.length() > 0) {
                                vcode_tv_error.setText(errorString.substring(0, errorString.length() - 1));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                PopupUtils.hideLoading();
            }
        });
    }
    /**
     * Ticks once a second. While second > 0 it shows e.g. "60s", locks the resend link, decrements
     * and reposts itself. Started at 60, the tick one second after start shows "60s", the sixtieth
     * tick shows "1s", and the sixty-first clears the input, unlocks the link and resets second to
     * 60.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (second > 0) {
                vcode_tv_resend.setClickable(false);
                vcode_tv_resend.setText(second + "s");
                --second;
                mHandler.postDelayed(this, 1000);
            } else {
                mEditText.setText("");
                vcode_tv_resend.setClickable(true);
                second = 60;
                vcode_tv_resend.setText("重新获取");
            }
        }
    };

    /**
     * The Handler binds to the looper of the thread that constructs the fragment, so the countdown
     * runs there.
     */
    private Handler mHandler = new Handler();

    private void changeVerificationText() {
        // Removing any pending tick first keeps a single countdown chain; two chains would each
        // decrement second, so it would drop by two every second.
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
        second = 60;
        mHandler.postDelayed(runnable, 1000);
    }

    private void getVcode() {
        // The SMS request is sent only when phone passes RegularUtils.isPhoneNum; otherwise the
        // tap does nothing.
        if (RegularUtils.isPhoneNum(phone)) {
            BankCardService.addSms(bank_serial, bank_card, phone, new DefaultHttpResponseHandler<GetReqSerialBean>() {
                @Override
                public void onSuccess(int statusCode, GetReqSerialBean getReqSerial) {
                    if (getReqSerial.success) {
                        // Replaces the serial that came from the arguments, so the next submit
                        // sends the serial tied to the newest SMS.
                        req_serial = getReqSerial.data.req_serial;
                        changeVerificationText();
                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo error) {
                    if (error != null && !error.success) {
                        for (Map.Entry<String, ArrayList<String>> errorMessage : error.messages.entrySet()) {
                            if (errorMessage.getValue() != null && errorMessage.getValue().size() > 0) {
                                String errorString = "";
                                Iterator iterator = errorMessage.getValue().iterator();
                                while (iterator.hasNext()) {
                                    errorString = errorString + (String) iterator.next() + "\n";
                                }
                                if (errorString.length() > 0) {
                                    vcode_tv_error.setText(errorString.substring(0, errorString.length() - 1));
                                }
                            }
                        }
                    }
                }

                // No loading popup is shown for resend, so there is nothing to hide here.
                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * The lifecycle and visibility overrides below call super first and then forward the event to
     * the fragment tracking helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
