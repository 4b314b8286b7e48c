/*
 * Runs one-tap login with the device's own phone number through the JVerification SDK. setUpView
 * reads the optional "login_next" target and asks for the phone permission group. Denial finishes
 * the screen, and a grant starts quickLogin, which shows the SDK's auth page styled by
 * getBindViewConfig. A 6000 result sends the SDK token to CommService.jQuickLogin, and a
 * successful server reply stores the user in shared preferences and posts login_success. That
 * event comes back to this activity, which is registered on EventBus from onCreate to onDestroy,
 * and onEventMainThread then opens the target, closes the SDK page and finishes.
 */
package com.aldator.fund.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.chinaums.pppay.util.DisplayUtil;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.EventType;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetUserBean;
import com.aldator.fund.domain.network.UserBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;
import com.aldator.fund.network.service.CommService;
import com.aldator.fund.service.AccountService;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.FeedbackHelper;
import com.aldator.fund.utils.GrowingIOWrapper;
import com.aldator.fund.utils.PermissionUtils;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QuickLoginActivity extends BaseFragmentActivity {
    /**
     * Set before super.onCreate; it is the Context passed to the SDK calls and used to build the
     * custom views.
     */
    protected Activity mContext;
    /**
     * Set only by the permission callback; quickLogin will not start the SDK while it is false.
     */
    private boolean mHasPermission;
    private String nextUrl;
    /**
     * Set by auth-page event 8. It decides whether a later failure shows a message or simply
     * closes the screen, and whether event 1 finishes it.
     */
    private boolean mHasClickLoginBtn;

    /**
     * Starts this screen with the post-login target in the "login_next" extra; a null or empty
     * value means nothing extra is opened after login.
     */
    public static void invoke(Activity activity,String login_next){
        Intent intent = new Intent(activity,QuickLoginActivity.class);
        intent.putExtra("login_next",login_next);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.pop_time_picker_in, R.anim.pop_time_picker_out);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        // Registering here lets onEventMainThread receive login_success; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void findViewId() {
    }

    @Override
    protected void setUpView() {
        nextUrl = getIntent().getStringExtra("login_next");
        initPermission();
    }

    @SuppressLint("WrongConstant")
    private void initPermission() {
        // The callback runs after the permission request: a grant starts quickLogin at once, and a
        // denial finishes the screen without trying again.
        PermissionUtils.permission("android.permission-group.PHONE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        mHasPermission = true;
                        quickLogin(null);
                    }

                    @Override
                    public void onDenied() {
                        mHasPermission = false;
                        finish();
                    }
                }).request();
    }

    @Override
    protected void setListener() {
    }

    private void quickLogin(View view) {
        // If the permission is missing, the user is told and asked again, and the SDK is not
        // started.
        if (!mHasPermission) {
            showMessage("请先授予权限");
            initPermission();
            return;
        }
        Log.i("GGGG", "quickLogin");
        // getBindViewConfig runs twice here, so each argument gets its own config object with the
        // same settings.
        JVerificationInterface.setCustomUIWithConfig(getBindViewConfig(), getBindViewConfig());
        LoginSettings settings = new LoginSettings();
        // The timeout is 10 * 1000 = 10000 ms.
        settings.setAutoFinish(false);
        settings.setTimeout(10 * 1000);
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                // Event 8 marks the login button as pressed and opens LoadingOverActivity. Event 1
                // finishes this screen only while that flag is still false.
                switch (cmd) {
                    case 1:
                        if (!mHasClickLoginBtn) {
                            finish();
                        }
                        break;
                    case 8:
                        mHasClickLoginBtn = true;
                        LoadingOverActivity.invoke(QuickLoginActivity.this);
                        break;
                }
            }
        });
        JVerificationInterface.loginAuth(mContext, settings, new VerifyListener() {
            @Override
            public void onResult(final int code, final String token, final String operator, org.json.JSONObject operatorReturn) {
                Log.i("GGGGloginAuth", "onResult: code=" + code + ",operator=" + operator);
                // The UI work below (finish, toasts, the network call) is passed to runOnUiThread
                // rather than run on the listener's own thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (code) {
                            // 6000 exchanges the token with the server, and 6002 is ignored. Every
                            // other code posts loading_dispear, then shows a message if the login
                            // button was pressed, or otherwise finishes.
                            case 6000:
                                JQuickLogin(token);
                                break;
                            case 6002:
                                break;
                            default:
                                EventBus.getDefault().post(EventType.loading_dispear);
                                if (mHasClickLoginBtn) {
                                    showMsg(code, token);
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    });
                                }
                                break;
                        }
                    }
                });


            }
        });
    }

    private void JQuickLogin(String token) {
        CommService.jQuickLogin(token, new DefaultHttpResponseHandler<GetUserBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, GetUserBean response) {
                // loading_dispear is posted on success and on failure alike, before the result is
                // checked.
                EventBus.getDefault().post(EventType.loading_dispear);
                UserBean data = response.data;
                if (response.success && data != null) {
                    QuickLoginActivity.this.showMessage(QuickLoginActivity.this.getString(R.string.success_message_login));
                    // Long.parseLong throws NumberFormatException if data.uid is not a plain
                    // decimal number, and that stops the rest of this block.
                    SensorsAPIWrapper.login(Long.parseLong(data.uid));
                    SensorsAPIWrapper.track("Login", "success", true);
                    FundApplication.setSharedPreferences("token", data.uid);
                    FundApplication.setSharedPreferences("uid", data.uid);
                    FundApplication.setSharedPreferences("name", data.name);
                    AccountService.setMobile( data.mobile);
                    FundApplication.setSharedPreferences("avatar", data.avatar);
                    FundApplication.setSharedPreferences("can_login", data.can_login);
                    // Marks the session as created by device-number login.
                    FundApplication.setSharedPreferences("isloginByDevice", true);

                    FeedbackHelper.getInstance().start(QuickLoginActivity.this);
                    GrowingIOWrapper.setUserId(data.uid);
                    HttpsUtils.clearCache();
                    // Posts the integer 2 for other subscribers; the login_success post that
                    // follows is what closes this screen.
                    EventBus.getDefault().post(2);
                    // Posted only when response.success holds, so onEventMainThread closes this
                    // screen only after a real login.
                    EventBus.getDefault().post(EventType.login_success);
                } else {
                    QuickLoginActivity.this.showMessage("登录失败");
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                EventBus.getDefault().post(EventType.loading_dispear);
                QuickLoginActivity.this.showMessage("登录失败");
            }
        });
    }

    public void onEventMainThread(EventType eventType){
        // EventBus calls this on the main thread. Every other EventType value is ignored.
        if(eventType == EventType.login_success){
           // The target from "login_next" is opened only when it is non-empty, before the SDK page
           // is dismissed and this screen finishes.
           if(!TextUtils.isEmpty(nextUrl)){
                DispatchUtils.open(this,nextUrl,false,false);
            }
           JVerificationInterface.dismissLoginAuthActivity();
           finish();
        }
    }

    private JVerifyUIConfig getBindViewConfig() {
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        //导航栏样式
        configBuilder.setPrivacyNavColor(0xffffffff);
        configBuilder.setPrivacyNavTitleTextColor(0xff424251);
        configBuilder.setPrivacyNavTitleTextSize(17);
        //设置返回按钮
        ImageButton returnButton = new ImageButton(mContext);
        // A 40dp square button with 12dp padding on every side leaves a 16dp area for the icon.
        int rtLP = DisplayUtil.dip2px(mContext, 40);
        int padding = DisplayUtil.dip2px(mContext, 12);
        RelativeLayout.LayoutParams returnLP= new RelativeLayout.LayoutParams(rtLP,rtLP);
        returnLP.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        returnButton.setLayoutParams(returnLP);
        returnButton.setPadding(padding, padding, padding, padding);
        returnButton.setImageResource(R.drawable.icon_close_web);
        returnButton.setBackground(null);
        returnButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        configBuilder.setPrivacyNavReturnBtn(returnButton);
        //隐私页状态栏颜色跟随导航栏
        configBuilder.setPrivacyStatusBarColorWithNav(true);


        //logo图标配置
        configBuilder.setLogoHidden(true);

        //Slogan 显示
        configBuilder.setSloganHidden(false);
        configBuilder.setSloganTextSize(11);
        configBuilder.setSloganTextColor(0xFF757584);
        // The vertical offsets stack the number field (235), slogan (275) and login button (320)
        // from top to bottom.
        configBuilder.setNumFieldOffsetY(235);
        configBuilder.setSloganOffsetY(275);
        configBuilder.setLogBtnOffsetY(320);
        configBuilder.setNumberFieldHeight(48);

        configBuilder.setNumberColor(0xff3d3d4f);

        //导航栏及返回按钮
        configBuilder.setNavColor(0xFFFFFFFF);
        configBuilder.setNavTransparent(true);
        configBuilder.setNavReturnImgPath("icon_close_cross");

        //登录按钮配置 规定按钮文字的背景资源，或者颜色
        configBuilder.setLogBtnImgPath("btn_quick_login_selector");
        configBuilder.setLogBtnTextColor(0xffffffff);
        configBuilder.setLogBtnText("本机号码登录");
        configBuilder.setLogBtnTextSize(16);
        configBuilder.setLogBtnWidth(300);
        configBuilder.setLogBtnHeight(48);

        configBuilder.setCheckedImgPath("icon_agreement_checked");      //勾选图标
        configBuilder.setUncheckedImgPath("icon_agreement_unchecked");   //未勾选图标
        configBuilder.setPrivacyCheckboxSize(14);                               //checkbox 大小
        // The two PrivacyBean entries supply each agreement's name, link and the text placed
        // before it.
        configBuilder.setPrivacyText("同意","");
        List<PrivacyBean> privacyBeanList = new ArrayList<>();
        PrivacyBean userservice = new PrivacyBean("《示例应用用户协议》","https://www.app.example/tos",
                "并授权示例应用获得本机号码。注册/登录即代表你已认真阅读并同意接受","" );
        PrivacyBean privacy = new PrivacyBean("《隐私协议》","https://www.app.example/mobile/privacy/index.html","和","");
        privacyBeanList.add(userservice);
        privacyBeanList.add(privacy);
        configBuilder.setPrivacyNameAndUrlBeanList(privacyBeanList);
        configBuilder.setPrivacyOffsetY(40);
        configBuilder.setPrivacyOffsetX(25);
        // Privacy text width is the window width minus 96dp, converted back to dp. For example, a
        // 1080px window at density 3 gives 1080 - 288 = 792px, which is 264dp.
        configBuilder.setPrivacyTextWidth(AndroidUtils.px2dip(mContext,
                AndroidUtils.getWinWidth(this)- AndroidUtils.dip2px(mContext,96))) ;
        configBuilder.setPrivacyWithBookTitleMark(true);
        configBuilder.setAppPrivacyColor(0xFFA8A8B7,0xFFDA5162);
        // The agreement box starts unchecked, and the hint toast asks the user to agree.
        configBuilder.setPrivacyState(false);
        configBuilder.enableHintToast(true,Toast.makeText(this,"请点击同意《用户协议》《隐私政策》",Toast.LENGTH_SHORT));
        configBuilder.setPrivacyCheckboxHidden(false);
        configBuilder.setPrivacyTextSize(11);
        configBuilder.setNeedStartAnim(false);
        configBuilder.setNeedCloseAnim(false);

        configBuilder.setStatusBarColorWithNav(true);


        // Header block with title and subtitle, centred horizontally 100dp below the top of the
        // auth page.
        LinearLayout linearLayout=new LinearLayout(this);
        RelativeLayout.LayoutParams linearLayoutLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutLp.setMargins(0,AndroidUtils.dip2px(this,100),0,0);
        linearLayoutLp.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
        linearLayoutLp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            linearLayoutLp.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setLayoutParams(linearLayoutLp);
        TextView dTitle = new TextView(this);
        TextView dSubTitle = new TextView(this);
        dTitle.setText("本机号码快捷登录");
        dTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        dTitle.setTextColor(0xff424251);
        dTitle.setTextSize(22);
        dSubTitle.setText("本机号码未注册将自动创建新账号");
        dSubTitle.setTextColor(0xff424251);
        dSubTitle.setTextSize(14);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both text views share this params object, so each one gets the same 5dp bottom margin.
        layoutParams.setMargins(0, 0, 0, AndroidUtils.dip2px(this,5));
        linearLayout.addView(dTitle, layoutParams);
        linearLayout.addView(dSubTitle, layoutParams);
        configBuilder.addCustomView(linearLayout, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {

            }
        });

        // "Use another login method" text, placed 385dp from the top with 62dp left padding.
        TextView verifyBtn = new TextView(this);
        verifyBtn.setTextSize(14);
        verifyBtn.setTextColor(0xff424251);
        verifyBtn.setText("使用其他方式登录");
        verifyBtn.setPadding(AndroidUtils.dip2px(this,62),0,0,0);
        RelativeLayout.LayoutParams rLayoutTextLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        rLayoutTextLp.setMargins(0,AndroidUtils.dip2px(this,385),0,0);
        verifyBtn.setLayoutParams(rLayoutTextLp);
        configBuilder.addCustomView(verifyBtn, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                // Tapping it only dismisses the SDK page; the SDK keeps calling the auth-page
                // listener for whatever follows.
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });

        return configBuilder.build();
    }

    /**
     * Replaces known codes with fixed texts; any other code shows the passed string as is. For
     * example, 2005 shows "请求超时", while an unlisted code such as 7000 shows the token text that
     * was passed in.
     */
    public void showMsg(int code,String message){
        String msg = message;
        if (code == 6000){
            msg = "登陆成功";
        }else if (code == 2003){
            msg = "网络连接不通";
        }else if (code == 2005){
            msg = "请求超时";
        }else if (code == 2016){
            msg = "当前网络环境不支持认证";
        }else if (code == 2010){
            msg = "未开启读取手机状态权限";
        }else if (code == 6001){
            msg = "获取loginToken失败";
        }else if (code == 6006){
            msg = "预取号结果超时，需要重新预取号";
        }
        showMessage(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so this destroyed screen gets no more events.
        EventBus.getDefault().unregister(this);
    }
}
