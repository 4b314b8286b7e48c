/*
 * Gates app use on agreement to the privacy terms. A process-wide singleton keeps a static list of
 * listeners. showPrivacyDialog adds the caller's listener at the front of that list. If agreement
 * is already stored under SHOW_FLAG, or no activity is given, it calls onAgree on every listener
 * at once. Otherwise it shows a non-cancelable dialog whose text links to the user agreement and
 * the privacy policy. Agreeing stores the flag and notifies every listener, and declining finishes
 * the calling activity. Update checks through JJDUpdateUtils run alongside the notifications.
 */
package com.aldator.fund.service;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.utils.JJDUpdateUtils;
import com.aldator.fund.weight.ShowClickableSpan;

import java.util.ArrayList;
import java.util.List;

public class PrivacyService {

    public interface OnShowListener {
        void onAgree();
        void onDisagree();
    }

    /**
     * Creates the instance and the listener list on the first call; later calls return the same
     * instance, and the static list keeps its listeners until clearListener.
     */
    public static PrivacyService getInstance() {
        if (null== mInstance) {
            mInstance = new PrivacyService();
            mListeners = new ArrayList<>();
        }
        return mInstance;
    }

    public void addShowListener(OnShowListener l) {
        if (null==mListeners) {
            mListeners = new ArrayList<>();
        }
        // Appends to the end; a null listener or one already in the list is ignored.
        if (null!=l && !mListeners.contains(l)) {
            mListeners.add(l);
        }
    }

    /**
     * Reads the same flag the agree button stores.
     */
    public boolean isAgree() {
        return FundApplication.getSharedPreferencesBoolean(SHOW_FLAG);
    }

    public void showPrivacyDialog(final Activity context, OnShowListener l) {
        if (null==mListeners) {
            mListeners = new ArrayList<>();
        }
        if (null!=l && !mListeners.contains(l)) {
            // Inserted at index 0, so the caller's listener is notified before any listener added
            // earlier.
            mListeners.add(0,l);
        }
        final boolean showed = FundApplication.getSharedPreferencesBoolean(SHOW_FLAG);
        // Immediate path: each listener gets onAgree, and an update check runs once for every
        // listener that is not the FundApplication, so two such listeners trigger two checks.
        if (null==context || showed) {
            for (final OnShowListener listener : mListeners) {
                if (null!=listener) {
                    listener.onAgree();

                    if (!(listener instanceof FundApplication) ) {
                        autoCheckUpdate(context);
                    }
                }
            }
            return;
        }
        // Must be set before setAgreeMentClick, which builds its spans with mContext.
        mContext = context;
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layout_privacy_msg);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.two_bt_cancel);
        TextView tvSure = (TextView) dialog.findViewById(R.id.two_bt_sure);
        // Must be assigned before setAgreeMentClick writes the message into it.
        tvMessage = ((TextView) dialog.findViewById(R.id.tv_message));
        dialog.setCancelable(false);

        setAgreeMentClick(context);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Declining stores no flag and notifies no listener, so the next call shows the
                // dialog again.
                dialog.dismiss();
                // 退出应用
                context.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The flag is stored before the listeners run, so isAgree already returns true
                // inside their callbacks. On this path the update check runs only for a listener
                // that is the FundApplication, the reverse of the condition in the already-agreed
                // path.
                FundApplication.setSharedPreferences(SHOW_FLAG, true);
                for (final OnShowListener listener : mListeners) {
                    if (null!=listener) {
                        listener.onAgree();
                        if (listener instanceof FundApplication) {
                            autoCheckUpdate(context);
                        }
                    }
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    private void autoCheckUpdate(Activity activity) {
        JJDUpdateUtils.autoCheckUpdate(activity);
    }

    private void setAgreeMentClick(Context context) {
        // The message is built as intro text, then the user-agreement link, then " 和 ", then the
        // privacy-policy link, then the closing text, so the user agreement comes first despite
        // the variable numbering.
        SpannableString strTitle1 = new SpannableString("我们非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，在您使用我们的产品前，请您认真阅读");
        SpannableString strSpannable1 = new SpannableString("《隐私政策》");
        SpannableString strSpannable2 = new SpannableString("《用户协议》");
        SpannableString strTitle2 = new SpannableString("的全部内容，同意并接受全部条款后开始使用我们的产品和服务，我们会严格按照政策内容使用和保护您的个人信息，感谢您的信任。");
        // ShowClickableSpan takes (context, text, url); the text came first here.
        ShowClickableSpan clickableSpan1 = new ShowClickableSpan(mContext, "《隐私政策》", Constants.HOST + "/mobile/privacy/index.html");
        ShowClickableSpan clickableSpan2 = new ShowClickableSpan(mContext, "《用户协议》", context.getString(R.string.url_user_protocol));

        // Range 0 to 6 covers the whole six-character bracketed title, so the entire title is
        // clickable.
        strSpannable1.setSpan(clickableSpan1,0,6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        strSpannable2.setSpan(clickableSpan2,0,6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMessage.setText("");
        tvMessage.append(strTitle1);
        tvMessage.append(strSpannable2);
        tvMessage.append(" 和 ");
        tvMessage.append(strSpannable1);
        tvMessage.append(strTitle2);
        // LinkMovementMethod lets taps reach the clickable spans; long click is turned off on the
        // text.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setLongClickable(false);
    }

    /**
     * Because the list is static, this is the only shown way to drop listeners added by earlier
     * calls.
     */
    public void clearListener() {
        if (null!=mListeners) {
            mListeners.clear();
        }
    }

    /**
     * Set only when the dialog is about to be shown, and kept by the singleton afterwards.
     */
    private Activity mContext;
    private static PrivacyService mInstance;
    private static List<OnShowListener> mListeners;
    private TextView tvMessage;

    /**
     * Preference key shared by isAgree, the already-agreed check and the agree button.
     */
    public final static String SHOW_FLAG = "privacy_show_flag";
}
