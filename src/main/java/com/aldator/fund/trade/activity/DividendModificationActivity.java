/*
 * Lets the user switch a fund's dividend method between cash payout and reinvestment. invoke
 * passes the current method and the product code, and setUpView marks the current option. Tapping
 * the other option opens a trade-password dialog, and a six-character entry calls changeMode.
 * changeMode sends the opposite method through DividendService while a loading dialog is shown. On
 * success it posts 36 on EventBus and closes the screen; on failure it joins the server messages
 * and picks a dialog by errno.
 */
package com.aldator.fund.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.DividendService;
import com.aldator.fund.trade.account.ResetTradePasswordActivity;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class DividendModificationActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.title_item_back)
    TextView titleItemBack;
    @BindView(R.id.title_item_message)
    TextView titleItemMessage;
    @BindView(R.id.tv_dividend_method_cash)
    TextView tvDividendMethodCash;
    @BindView(R.id.iv_selected_status_cash)
    ImageView ivSelectedStatusCash;
    @BindView(R.id.dividend_method_rl_cash)
    RelativeLayout dividendMethodRlCash;
    @BindView(R.id.tv_dividend_method_reinvest)
    TextView tvDividendMethodReinvest;
    @BindView(R.id.iv_selected_status_reinvest)
    ImageView ivSelectedStatusReinvest;
    @BindView(R.id.dividend_method_rl_reinvest)
    RelativeLayout dividendMethodRlReinvest;

    /**
     * True only when the method passed in is "CASH". It decides which row opens the password
     * dialog, since tapping the current method does nothing.
     */
    private boolean isCash = false;
    /**
     * 当前的分红方式
     */
    private String dividendType;
    /**
     * Product code passed to DividendService along with the password and the new method.
     */
    private String code;
    /**
     * Loading dialog, created on first showLoading and reused after that.
     */
    private LoadingDialogFragment fragment;

    /**
     * Puts the current method and product code into the Intent and plays the slide-in animation.
     */
    public static void invoke(Activity context, String dividendType, String code) {
        Intent intent = new Intent(context, DividendModificationActivity.class);
        intent.putExtra(DispatchUtils.PARAM_DIVIDEND_TYPE, dividendType);
        intent.putExtra(DispatchUtils.PARAM_PRODUCT_CODE, code);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate; findViewId binds views from it through
        // ButterKnife.
        setContentView(R.layout.activity_dividend_modification);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        titleItemMessage.setText("修改分红方式");
        Intent intent = getIntent();
        dividendType = intent.getStringExtra(DispatchUtils.PARAM_DIVIDEND_TYPE);
        code = intent.getStringExtra(DispatchUtils.PARAM_PRODUCT_CODE);
        // "CASH".equals also handles a null extra, so a missing or unknown type is shown as
        // reinvest with isCash false.
        if ("CASH".equals(dividendType)) {
            isCash = true;
            tvDividendMethodCash.setText("现金分红（当前）");
            ivSelectedStatusCash.setVisibility(View.VISIBLE);
        } else {
            isCash = false;
            tvDividendMethodReinvest.setText("红利再投（当前）");
            ivSelectedStatusReinvest.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        titleItemBack.setOnClickListener(this);
        dividendMethodRlCash.setOnClickListener(this);
        dividendMethodRlReinvest.setOnClickListener(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.dividend_method_rl_cash:
                if (!isCash) {//现在的分红方式不是现金分红，需要输入交易密码
                    /**选择现金分红*/
                    showPasswordDialog();
                }
                break;
            case R.id.dividend_method_rl_reinvest:
                if (isCash) {//现在的分红方式是现金分红，需要输入交易密码
                    /**选择红利再投*/
                    showPasswordDialog();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showPasswordDialog() {
        DialogUtils.VcodeDialog(this, new DialogUtils.OnCommonVcodeClickListener() {
            @Override
            public void onRightButtonClick(String number) {
                // The entry is checked before any request. For example, "" shows the
                // empty-password message and "12345" shows the length error; only exactly six
                // characters reach changeMode, and their characters are not checked here.
                if (TextUtils.isEmpty(number)) {
                    showMessage(getString(R.string.message_trade_password_empty));
                } else if (number.length() != 6) {
                    showMessage(getString(R.string.error_number_trade_password));
                } else {
                    changeMode(number);
                }
            }

            @Override
            public void onLeftButtonClick() {

            }
        }).show();
    }

    /**
     * The method sent is always the opposite of dividendType: "CASH" sends "REINVEST", anything
     * else sends "CASH". isCash is reset to match the unchanged current type, and dividendType is
     * not updated here.
     */
    private void changeMode(String dm) {
        /**默认改为现金分红*/
        isCash = false;
        String dividendMethod = "CASH";
        /**当前的分红方式*/
        if ("CASH".equals(dividendType)) {
            isCash = true;
            dividendMethod = "REINVEST";
        }
        // The loading dialog is shown before the request; the only dismissal in this handler is in
        // onFinish.
        showLoading();
        DividendService.modifyDividendType(dm, code, dividendMethod, new DefaultHttpResponseHandler<ReceiveHeader>() {
            @Override
            public void onSuccess(int statusCode, ReceiveHeader model) {
                // A response with success false shows nothing and leaves the screen open.
                if (model.success) {
                    showMessage("修改分红方式成功");
                    EventBus.getDefault().post(36);
                    Back();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Each non-empty message list becomes one text, joined by newlines with the last
                // newline removed. For example, ["a","b"] gives "a\n", then "a\nb\n", then "a\nb".
                // Every map entry is shown separately, so several entries give several messages.
                if (error != null && !error.success) {
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            Iterator localIterator = entry.getValue().iterator();
                            String str = "";
                            while (localIterator.hasNext()) {
                                String msg = (String) localIterator.next();
                                str = str + msg + "\n";
                            }
                            if (str.length() > 0) {
                                str = str.substring(0, str.length() - 1);
                                // errno "6002" opens the retry or forgot-password dialog and
                                // "6007" opens the single-button dialog; any other errno, or none,
                                // shows a plain message.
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
                dismissLoading();
            }
        });
    }


    /**
     * The left button "重新输入" reopens the password dialog; the right button "忘记密码" opens
     * ResetTradePasswordActivity.
     */
    private void showMessageDialog(String message) {
        DialogUtils.OnTwoButtonDialog(this, message, "重新输入", "忘记密码", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                showPasswordDialog();
            }

            @Override
            public void onRightButtonClick() {
                /**忘记密码*/
                toIntent(ResetTradePasswordActivity.class);
            }
        }).show();
    }

    /**
     * Shows the server text with one confirm button; the callback does nothing, so the user stays
     * on this screen.
     */
    private void showLimitDialog(String message) {
        DialogUtils.OnSinglButtonDialog(this, message, "确认", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {

            }
        }).show();
    }

    /**
     * 显示网络请求提示框
     */
    public void showLoading() {
        // Shows the shared dialog only when it is not already added, with the activity's class
        // name as the tag.
        if(fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        if (!fragment.isAdded()) {
            FragmentManager fm = this.getSupportFragmentManager();
            fragment.show(fm, this.getClass().getName());
        }
    }

    /**
     * 关闭网络请求提示框
     */
    public void dismissLoading() {
        // Does nothing if showLoading was never called, since the fragment is still null then.
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the loading dialog whenever the screen pauses, including while a request is still
        // running.
        dismissLoading();
    }
}
