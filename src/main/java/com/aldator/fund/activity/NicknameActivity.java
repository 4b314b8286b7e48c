/*
 * Lets the user edit and save their account nickname. The input is prefilled from the
 * "account_nickname" intent extra and limited to 20 characters, and one onClick switch handles the
 * back, clear and save taps. Saving trims the text, rejects an empty value and sends it through
 * UserService. On success it updates FeedbackHelper, posts 9 on the default EventBus and goes
 * back; on failure each server error list is shown as its own message.
 */
package com.aldator.fund.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.HomeBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.UserService;
import com.aldator.fund.utils.FeedbackHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 *
 *         修改昵称
 */
public class NicknameActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView title_item_back, title_item_message, title_item_right;           //返回，消息标题，右边的跳转
    private EditText activity_nickname_et;                      //昵称输入框
    private ImageView activity_nickname_clear;                    //清除输入框
    private String nickname;                                    //修改的昵称内容
   /**
    * Loading dialog, created lazily by showLoading and then reused; it stays null until that first
    * call, which is why dismissLoading checks it.
    */
   private LoadingDialogFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place if the base class
        // looks up views during its own onCreate.
        setContentView(R.layout.activity_nickname);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);
        title_item_right = (TextView) findViewById(R.id.title_item_right);
        activity_nickname_et = (EditText) findViewById(R.id.activity_nickname_et);
        activity_nickname_clear = (ImageView) findViewById(R.id.activity_nickname_clear);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText(R.string.message_modify_nickname);
        title_item_right.setVisibility(View.VISIBLE);
        title_item_right.setText("保存");
        // This local shadows the nickname field, which is only written when saving; a missing
        // extra leaves the box empty.
        String nickname = getIntent().getStringExtra("account_nickname");
        if (nickname != null) {
            activity_nickname_et.setText(nickname);
            // Puts the cursor after the prefilled text so typing continues at the end.
            activity_nickname_et.setSelection(nickname.length());
        }
    }

    @Override
    protected void setListener() {
        title_item_back.setOnClickListener(this);
        activity_nickname_clear.setOnClickListener(this);
        title_item_right.setOnClickListener(this);
        // Typed or pasted text beyond 20 characters is cut off by the filter, so no longer
        // nickname can be submitted from this box.
        activity_nickname_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.activity_nickname_clear:
                activity_nickname_et.setText("");
                break;
            case R.id.title_item_right:
                changeNickname();
                break;
        }
        // Runs after every click, including ids the switch does not match, so analytics records
        // each tap.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void changeNickname() {
        // Kept in the field because the asynchronous success callback reads it later; trimming
        // means input of only spaces counts as empty.
        nickname = activity_nickname_et.getText().toString().trim();

        if (TextUtils.isEmpty(nickname)) {
            showMessage("昵称不能为空");
            getFocus(activity_nickname_et);
        } else {
            UserService.changeNickname(nickname, new DefaultHttpResponseHandler<HomeBean>() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(int statusCode, HomeBean response) {
                    // A response whose success flag is false shows nothing and leaves the screen
                    // open.
                    if (response.success) {
                        showMessage("修改完成");
                        FeedbackHelper.getInstance().updateName(nickname);
                        EventBus.getDefault().post(9);
                        Back();
                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo errorInfo) {
                    if (errorInfo != null && !errorInfo.success) {
                        // Shows one message per error key. For example, a key mapped to ["too
                        // long","taken"] builds "too long\ntaken\n", and the substring drops the
                        // last newline to show "too long\ntaken".
                        for (Map.Entry<String, ArrayList<String>> entry : errorInfo.messages.entrySet()) {
                            if (entry.getValue() != null && entry.getValue().size() > 0) {
                                Iterator<String> iterator = entry.getValue().iterator();
                                String message = "";
                                while (iterator.hasNext()) {
                                    message += iterator.next() + "\n";
                                }
                                if (message.length() > 0) {
                                    showMessage(message.substring(0, message.length() - 1));
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        // The isAdded check stops a second call from showing the same fragment again while it is
        // still attached.
        if (fragment == null) fragment = LoadingDialogFragment.newInstance();
        if (!fragment.isAdded()) {
            FragmentManager fmanager = getSupportFragmentManager();
            fragment.show(fmanager, "aboutloading");
        }

    }

    /**
     * 隐藏加载框
     */
    public void dismissLoading() {
        if (fragment != null)
            fragment.dismiss();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any loading dialog whenever the screen leaves the foreground.
        dismissLoading();
    }
}
