/*
 * Runs a one-tap phone-number login built on JVerificationInterface. onCreate reads an optional
 * follow-up link and calls quickLogin. quickLogin installs a custom auth page from
 * getBindViewConfig and starts loginAuth. Page events and the async result share the
 * mHasClickLoginBtn flag, which decides whether a failure ends the activity quietly or shows a
 * toast through showMsg. A 6000 result passes its token to JQuickLogin, which exchanges it through
 * RequestUserViewModel. On success it stores and broadcasts the user, opens the follow-up link,
 * and closes both the auth page and the activity.
 */
package com.aldator.fund.ui.login

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.PrivacyBean
import cn.jiguang.verifysdk.api.VerifyListener

import com.lcgc.mvvm.util.LogUtils
import com.aldator.fund.R
import com.aldator.fund.app.appViewModel
import com.aldator.fund.app.eventViewModel
import com.aldator.fund.ext.dismissLoadingExt
import com.aldator.fund.ext.showLoadingExt
import com.aldator.fund.utils.DispatchUtils
import com.aldator.fund.utils.SPUtils
import com.aldator.fund.utils.ToastUtils
import com.aldator.fund.utils.wrapper.SensorsAPIWrapper
import com.aldator.fund.viewmodel.request.RequestUserViewModel
import com.aldator.oldpage.base.FundApplication
import com.aldator.oldpage.domain.EventType
import com.aldator.oldpage.network.okhttp.HttpsUtils
import com.aldator.oldpage.utils.AndroidUtils
import com.aldator.oldpage.utils.FeedbackHelper

import de.greenrobot.event.EventBus

import java.util.ArrayList

/**
 * Sets no content view; what the user sees is the auth page that loginAuth opens over this
 * activity.
 */
class QuickLoginActivity : FragmentActivity() {

    /**
     * Created lazily by the viewModels delegate on first use in JQuickLogin and scoped to this
     * activity.
     */
    private val requestLoginViewModel: RequestUserViewModel by viewModels()

    /**
     * Set when the auth page reports event 8 and cleared again after a failed result. While false,
     * closing the auth page or any failed result finishes this activity silently; once true, a
     * failed result shows a toast instead.
     */
    private var mHasClickLoginBtn = false
    /**
     * Read only at the start of quickLogin; while it is true, the flow goes straight to
     * configuring and opening the auth page.
     */
    private var mHasPermission = true
    /**
     * Taken from the "login_next" extra and null when the extra is absent. It is opened with
     * DispatchUtils only after a successful server login.
     */
    private var nextUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nextUrl = intent.getStringExtra("login_next")
        initPermission()
        createObserver()
    }

    /**
     * Currently just starts quickLogin with no view.
     */
    private fun initPermission() {
        quickLogin(null)
    }

    private fun quickLogin(view: View?) {
        if (!mHasPermission) {
            ToastUtils.showMsg("请先授予权限")
            // 重新尝试获取权限
            initPermission()
            return
        }

        LogUtils.d("GGGG", "quickLogin")
        // Must run before loginAuth so the page opens with this look. Each getBindViewConfig call
        // builds its own views, so the two arguments never share view instances.
        JVerificationInterface.setCustomUIWithConfig(this.getBindViewConfig(), this.getBindViewConfig());
        val loginSettings = LoginSettings()
        // With auto finish off, this class closes the auth page itself: the success block calls
        // dismissLoginAuthActivity. The timeout value below is 10 * 1000 = 10000.
        loginSettings.setAutoFinish(false)
        loginSettings.setTimeout(10 * 1000)
        loginSettings.setAuthPageEventListener(object : AuthPageEventListener() {
            override fun onEvent(cmd: Int, msg: String) {
                // Event codes other than 1 and 8 are ignored.
                if (cmd == 1) {
                    if (!mHasClickLoginBtn){
                        finish()
                    }
                } else if(cmd == 8) {
                    // The loading dialog shown here stays up until the result callback or one of
                    // JQuickLogin's lambdas dismisses it.
                    mHasClickLoginBtn = true
                    this@QuickLoginActivity.showLoadingExt("正在登录...")
                }
            }
        })
        JVerificationInterface.loginAuth(this, loginSettings, VerifyListener { code, token, operatorName, jsonObject ->
            LogUtils.d("GGGGloginAuth", "onResult: code=$code,operator=$operatorName")
            // Everything below touches dialogs, toasts or finish(), so it is posted to the UI
            // thread rather than run where the SDK delivers the result.
            runOnUiThread {
                // Only 6000 carries a token worth sending to the server. 6002 clears the
                // loading state and finishes the activity.
                if (code == 6000) {
                    JQuickLogin(token)
                } else if (code == 6002) {
                    dismissLoadingExt()
                    finish()
                } else {
                    EventBus.getDefault().post(EventType.loading_dispear)
                    dismissLoadingExt()
                    if (mHasClickLoginBtn) {
                        // 本机号码登录失败
                        showMsg(code, token)
                        mHasClickLoginBtn = false
                    } else {
                        runOnUiThread {                        // 本机号码登录失败
                            finish()
                        }
                    }
                }
            }
        })
    }

    /**
     * Reached only from the 6000 branch. The failure lambda is the second argument and the success
     * lambda trails.
     */
    private fun JQuickLogin(token: String) {
        // The last block runs only when the server login succeeds. The user is stored and published
        // before nextUrl is opened, and the auth page is closed last. A failure clears the loading
        // state and shows the message, as a failed auth result does.
        requestLoginViewModel.jQuickLogin(token, {
            dismissLoadingExt()
            ToastUtils.showMsg(it)
            // Resetting the flag lets a later close event finish the activity again.
            mHasClickLoginBtn = false
        }) {
            dismissLoadingExt()
            SPUtils.setUser(it)
            appViewModel.userInfo.value = it
            FundApplication.setSharedPreferences("isloginByDevice", true)
            FeedbackHelper.getInstance().start(this@QuickLoginActivity)
            SensorsAPIWrapper.login(it.uid?.toLong()!!)
            SensorsAPIWrapper.track("Login", "success", true)
            HttpsUtils.clearCache()
            // Default EventBus subscribers receive the Integer 2 alongside the loginSuccess
            // LiveData update on the next line.
            EventBus.getDefault().post(2)
            eventViewModel.loginSuccess.value = true
            // Example: a null or empty nextUrl opens nothing, and the activity simply finishes.
            if (!nextUrl.isNullOrEmpty())
                DispatchUtils.open(this@QuickLoginActivity, nextUrl, false, false)
            JVerificationInterface.dismissLoginAuthActivity()
            finish()
        }
    }

    /**
     * Known codes replace the text; any other code shows the second argument as given. The only
     * caller passes the token string from the SDK result. Example: 2003 shows "网络连接不通", while an
     * unlisted code shows that token text unchanged.
     */
    private fun showMsg(code: Int, errorMsg: String) {
        var toastMsg: String = errorMsg
        when (code) {
            6000 -> toastMsg = "登陆成功"
            6001 -> toastMsg = "获取loginToken失败"
            6006 -> toastMsg = "预取号结果超时，需要重新预取号"
            2005 -> toastMsg = "请求超时"
            2003 -> toastMsg = "网络连接不通"
            2010 -> toastMsg = "未开启读取手机状态权限"
            2016 -> toastMsg = "当前网络环境不支持认证"
            else -> {
            }
        }
        ToastUtils.showMsg(toastMsg)
    }

    /**
     * Creates a new builder and new views on every call, so each returned config owns its own
     * custom views.
     */
    private fun getBindViewConfig(): JVerifyUIConfig {
        val builder: JVerifyUIConfig.Builder = JVerifyUIConfig.Builder()

        builder.setPrivacyNavColor(Color.WHITE);
        builder.setIsPrivacyViewDarkMode(false)
        builder.setPrivacyNavTitleTextColor(0xFF424251.toInt())
        builder.setPrivacyNavTitleTextSize(17)
        builder.setNavReturnBtnOffsetY(AndroidUtils.dip2px(this, 10F))
        // A 40dp square button with 12dp padding on every side leaves 16dp for the icon.
        // CENTER_INSIDE scales the icon into that space, and the button is centred vertically.
        val imageButton = ImageButton(this)
        val imgLayoutParams = RelativeLayout.LayoutParams(
            AndroidUtils.dip2px(this, 40f),
            AndroidUtils.dip2px(this, 40f)
        )
        imgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        imageButton.layoutParams = imgLayoutParams
        imageButton.setPadding(AndroidUtils.dip2px(this, 12f), AndroidUtils.dip2px(this, 12f), AndroidUtils.dip2px(this, 12f), AndroidUtils.dip2px(this, 12f))
        imageButton.setImageResource(R.drawable.icon_close_web)
        imageButton.background = null
        imageButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
        builder.setPrivacyNavReturnBtn(imageButton)
        builder.setPrivacyStatusBarColorWithNav(true)
        builder.setLogoHidden(true)
        builder.setSloganHidden(false)
        builder.setSloganTextSize(11)
        builder.setSloganTextColor(0xFF757584.toInt())
        // The number field, slogan and login button stack downward at 235, 275 and 320, which puts
        // them 40 and 45 apart. The custom "other login" text further down uses a 385dp top
        // margin.
        builder.setNumFieldOffsetY(235)
        builder.setSloganOffsetY(275)
        builder.setLogBtnOffsetY(320)
        builder.setNumberFieldHeight(48)
        builder.setNumberColor(0xFF3D3D4F.toInt())
        builder.setNavColor(Color.WHITE)
        builder.setNavTransparent(true)
        builder.setNavReturnImgPath("icon_close_web")
        builder.setLogBtnImgPath("btn_quick_login_selector")
        builder.setLogBtnTextColor(Color.WHITE)
        builder.setLogBtnText("本机号码登录")
        builder.setLogBtnTextSize(16)
        builder.setLogBtnWidth(300)
        builder.setLogBtnHeight(48)
        builder.setCheckedImgPath("icon_agreement_checked")
        builder.setUncheckedImgPath("icon_agreement_unchecked")
        builder.setPrivacyCheckboxSize(14)
        builder.setPrivacyText("同意", "")
        val privacyList: ArrayList<PrivacyBean> = arrayListOf()
        privacyList.add(PrivacyBean("示例应用用户协议", "https://www.fundapp.example/tos", "并授权示例应用获得本机号码。注册/登录即代表你已认真阅读并同意接受"))
        privacyList.add(PrivacyBean("隐私协议", "https://www.fundapp.example/mobile/privacy/index.html", "和"))
        builder.setPrivacyNameAndUrlBeanList(privacyList);
        builder.setPrivacyOffsetY(40);
        builder.setPrivacyOffsetX(25)
        // Example: a 1080px-wide window at density 3 gives 1080 − 288 = 792px, so the width passed
        // is about 264 dip. That makes the privacy text 96dp narrower than the window.
        builder.setPrivacyTextWidth(AndroidUtils.px2dip(this, AndroidUtils.getWinWidth(this).toFloat() - AndroidUtils.dip2px(this, 96F)))
        builder.setPrivacyWithBookTitleMark(true)
        builder.setAppPrivacyColor(0xFFA8A8B7.toInt(), 0xFFDA5162.toInt())
        // The checkbox starts unchecked, and the check dialog styled by the following lines is
        // enabled.
        builder.setPrivacyState(false)
        builder.enablePrivacyCheckDialog(true)
        builder.setPrivacyCheckDialogBackgroundImgPath("bg_privacy_quick_login_dialog")
        builder.setPrivacyCheckDialogContentTextSize(10)
        builder.setPrivacyCheckDialogContentTextPaddingB(20)
        builder.setPrivacyCheckDialogContentTextPaddingL(20)
        builder.setPrivacyCheckDialogContentTextPaddingT(20)
        builder.setPrivacyCheckDialogContentTextPaddingR(20)
        builder.setPrivacyCheckDialogTitleTextSize(14)
        builder.setPrivacyCheckDialogLogBtnImgPath("normal_button_background")
        builder.setPrivacyCheckboxHidden(false)
        builder.setPrivacyTextSize(11)
        builder.setNeedStartAnim(false)
        builder.setNeedCloseAnim(false)
        builder.setStatusBarColorWithNav(true)
        // Header block holding the title and description, centred horizontally 100dp below the
        // top.
        val linearLayout = LinearLayout(this)
        val mLLParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mLLParams.setMargins(0, AndroidUtils.dip2px(this, 100F), 0, 0)
        mLLParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        mLLParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        // setLayoutDirection on layout params exists only from API 17, hence the guard.
        if (Build.VERSION.SDK_INT >= 17) {
            mLLParams.layoutDirection = View.LAYOUT_DIRECTION_RTL;
        }
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.gravity = Gravity.CENTER_HORIZONTAL
        linearLayout.layoutParams = mLLParams

        val title = TextView(this)
        val desc = TextView(this)
        title.text = "本机号码快捷登录"
        title.typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        title.setTextColor(0xFF424251.toInt())
        title.textSize = 22F
        desc.text = "本机号码未注册将自动创建新账号"
        desc.setTextColor(0xFF424251.toInt())
        desc.textSize = 14F

        // The same params object is used for both text views, so each gets a 5dp bottom margin.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 0, 0, AndroidUtils.dip2px(this, 5F))
        linearLayout.addView(title, params)
        linearLayout.addView(desc, params)
        // The click callback is empty, so the header is display only.
        builder.addCustomView(linearLayout, false) { context, view ->
        }

        // Its click handler only closes the auth page. What happens after that depends on the page
        // events handled in quickLogin.
        val otherLoginView = TextView(this)
        otherLoginView.textSize = 14F
        otherLoginView.setTextColor(0xFF424251.toInt());
        otherLoginView.text = "使用其他方式登录"
        otherLoginView.setPadding(AndroidUtils.dip2px(this, 62F), 0, 0, 0);
        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.setMargins(0, AndroidUtils.dip2px(this, 385F), 0, 0)
        otherLoginView.layoutParams = lp
        builder.addCustomView(otherLoginView, false) { context, view ->
            JVerificationInterface.dismissLoginAuthActivity()
        }
        return builder.build()
    }

    private fun createObserver() {
    }
}
