/*
 * Runs the flow that pauses an automatic investment plan. It shows a confirm dialog, then a
 * trade-password dialog, then sends the pause request and reacts to the answer. Control moves from
 * stopAutoinvestDialog to showPasswordDialog to stopAutoinvest. A success notifies the listener.
 * Certain error codes open follow-up dialogs, and one of those can lead back to the password
 * dialog. The activity supplies every dialog's context, string lookups, messages and navigation.
 */
package com.aldator.fund.plan;

import android.app.Dialog;
import android.text.TextUtils;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.impl.PlanStopRefreshListener;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.SmilePlanAutoService;
import com.aldator.fund.trade.account.ResetTradePasswordActivity;
import com.aldator.oldpage.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 计划：暂停计划
 */
public class PlanStop {
    /**
     * Used as the dialog context and for strings, toasts and starting activities; the listener is
     * called only after a successful pause.
     */
    private BaseFragmentActivity activity;
    private PlanStopRefreshListener listener;

    public PlanStop(BaseFragmentActivity activity, PlanStopRefreshListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Entry point of the flow; the left button has an empty handler, so only the right button
     * moves on to the password step.
     */
    public void stopAutoinvestDialog() {
        final Dialog dialog = DialogUtils.OnTwoButtonDialog(activity, "停止后仍可手动跟投\n确认停止自动投吗？", "取消", "确定", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                showPasswordDialog();
            }

            @Override
            public void onLeftButtonClick() {
            }
        });
        dialog.show();
    }

    private void showPasswordDialog() {
        final Dialog dialog = DialogUtils.VcodeDialog(activity, new DialogUtils.OnCommonVcodeClickListener() {
            @Override
            public void onRightButtonClick(String password) {
                // Checks locally before any request: an empty value or a length other than 6 (for
                // example "12345", length 5) only shows a message, and only a six-character
                // password reaches stopAutoinvest.
                if (TextUtils.isEmpty(password)) {
                    activity.showMessage(activity.getString(R.string.message_trade_password_empty));
                } else if (password.length() != 6) {
                    activity.showMessage(activity.getString(R.string.error_number_trade_password));
                } else {
                    stopAutoinvest(password);
                }
            }

            @Override
            public void onLeftButtonClick() {
            }
        });
        dialog.show();
    }

    private void stopAutoinvest(String password) {
        // Sends the password with the fixed plan type "SMILE".
        SmilePlanAutoService.auto_pause(password, "SMILE", new DefaultHttpResponseHandler<HomeBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, HomeBean response) {
                // Only a response whose success flag is true shows the success message and calls
                // the listener; a response with the flag false is ignored here.
                if (response.success) {
                    activity.showMessage(activity.getString(R.string.message_setting_success));
                    listener.onStopRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (error != null && !error.success) {
                    // Each message entry with a non-empty list gets its own output, so several
                    // entries give several messages or dialogs.
                    for (Map.Entry<String, ArrayList<String>> entry : error.messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String message = "";
                            // Joins the lines with newlines and then cuts the last character, so
                            // ["a","b"] becomes "a\nb\n" and then "a\nb".
                            for (String s : entry.getValue()) {
                                message += (s + "\n");
                            }
                            if (message.length() > 0) {
                                message = message.substring(0, message.length() - 1);
                                // The errno picks the output: "6002" opens the
                                // retry/forgot-password dialog, "6007" opens a single-button
                                // dialog, and any other value or null shows a plain message.
                                if (error.errno != null && error.errno.equals("6002")) {
                                    showMessageDialog(message);
                                } else if (error.errno != null && error.errno.equals("6007")) {
                                    showLimitDialog(message);
                                } else {
                                    activity.showMessage(message);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Its single button has an empty handler and only closes the dialog.
     */
    private void showLimitDialog(String message) {
        final Dialog dialog = DialogUtils.OnSinglButtonDialog(activity, message, "确认", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {

            }
        });
        dialog.show();
    }

    private void showMessageDialog(String message) {
        // The left button "重新输入" reopens the password dialog, so the user can retry any number of
        // times; the right button opens ResetTradePasswordActivity.
        final Dialog dialog = DialogUtils.OnTwoButtonDialog(activity, message, "重新输入", "忘记密码", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                activity.toIntent(ResetTradePasswordActivity.class);
            }

            @Override
            public void onLeftButtonClick() {
                showPasswordDialog();
            }
        });
        dialog.show();
    }
}
