/*
 * Runs the sign-up screen. initView reads the intent extras, may first start a lock screen, and
 * binds the view model and a ProxyClick instance to the layout. ProxyClick reads the phone, code
 * and password from mViewModel and checks them in a fixed order before calling the activity's open
 * getCode or register methods. A code request reports back through the userResult observer set up
 * in createObserver, while register gets its result through callbacks passed to the request view
 * model. Subclasses can override the title, unbindPhone, register and getCode, and the agreement
 * check is skipped for them.
 */
package com.aldator.fund.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.widget.CompoundButton
import androidx.activity.viewModels
import com.lcgc.mvvm.ext.parseState
import com.lcgc.mvvm.util.ActivityUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.aldator.fund.R
import com.aldator.fund.app.appViewModel
import com.aldator.fund.app.eventViewModel
import com.aldator.fund.databinding.ActivityRegistBinding
import com.aldator.fund.ext.hideSoftKeyboard
import com.aldator.fund.ext.initClose
import com.aldator.fund.ext.showMsg
import com.aldator.fund.ext.stripUnderlines
import com.aldator.fund.ui.base.BaseActivity
import com.aldator.fund.ui.main.MainActivity
import com.aldator.fund.utils.DispatchUtils
import com.aldator.fund.utils.SPUtils
import com.aldator.fund.utils.StringUtils
import com.aldator.fund.utils.wrapper.SensorsAPIWrapper
import com.aldator.fund.viewmodel.request.RequestUserViewModel
import com.aldator.fund.viewmodel.state.LoginViewModel
import com.aldator.oldpage.activity.FingerprintActivity
import com.aldator.oldpage.activity.LockActivity
import com.aldator.oldpage.base.FundApplication
import com.aldator.oldpage.domain.LoginRouter
import com.aldator.oldpage.service.AccountService
import com.aldator.oldpage.utils.DialogUtils

open class RegisterActivity : BaseActivity<LoginViewModel, ActivityRegistBinding>() {
    open val requestLoginViewModel: RequestUserViewModel by viewModels()
    /**
     * Taken from the "login_next" extra in initView; after a successful registration it is opened
     * above MainActivity, and a null or empty value opens nothing extra.
     */
    private var nextUrl: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        nextUrl = intent.getStringExtra("login_next")

        val isPush = intent.getBooleanExtra("is_push", false)
        // Only launches flagged "is_push" can bring up a lock screen; a missing extra counts as
        // false.
        lock(isPush)

        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.toolbar.toolbar.initClose(getPageTitle_()) { finish() }
        mDatabind.tvAgreement.stripUnderlines(mViewModel.agreement.get() as Spanned)
        // 神策打点SignUpEntrance_注册入口
        SensorsAPIWrapper.track("SignUpEntrance")
    }

    override fun createObserver() {
        // Only the verification-code request reports here: success shows the sent message and
        // starts the tvVcode countdown, and failure shows the server's errorMsg.
        requestLoginViewModel.userResult.observe(this) {
            parseState(it,
                {
                    showMsg("验证码已发送")
                    mDatabind.tvVcode.startTimer()
                },
                { showMsg(it.errorMsg) })
        }
    }

    /**
     * Used as the toolbar title, so a subclass reusing this layout can rename the page.
     */
    open fun getPageTitle_(): String {
        return "注册"
    }

    /* 解绑手机号 */
    open fun unbindPhone() {

    }

    private fun lock(isPush: Boolean) {
        if (isPush) {
            val ssString = FundApplication.getLockString()
            val openFinger = FundApplication.getFingerprintFlag()
            // The gesture lock (or else the fingerprint lock) is asked only when the user set one.
            if (ssString == null && !openFinger) return
            // The gesture lock wins when both are set: a non-null lock string with fingerprint on
            // still opens LockActivity.
            val newIntent = Intent(applicationContext, if (ssString != null) LockActivity::class.java else FingerprintActivity::class.java)
            // CLEAR_TOP closes any activities above an existing instance of the lock page instead
            // of stacking a second copy.
            newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(newIntent)
        }
    }

    /**
     * The loading indicator is dismissed in both callbacks, so every outcome closes it. On success
     * the steps run in this order: save the user locally, publish it to appViewModel, set the
     * device-login flag, track and record the mobile, then start MainActivity.
     */
    open fun register(phoneNum: String, password: String, code: String) {
        showLoading()
        requestLoginViewModel.register(phoneNum, password, code, {
            dismissLoading()
            showMsg(R.string.success_message_register)
            // 存储账号信息
            SPUtils.setUser(it)
            appViewModel.userInfo.value = it
            FundApplication.setSharedPreferences("isloginByDevice", true)
            SensorsAPIWrapper.login(it.uid!!.toLong())
            // 神策打点SignUp_注册成功
            SensorsAPIWrapper.track("SignUp", "success", true)
            AccountService.setMobile(it.mobile)
            // MainActivity is started before nextUrl is dispatched, so the target page ends up
            // above the main screen.
            ActivityUtils.startActivity(activity, MainActivity::class)
            if (!nextUrl.isNullOrEmpty()) {
                DispatchUtils.open(activity, nextUrl, false, false)
            }
            // Sets the shared event so observers elsewhere in the app learn that registration
            // finished.
            eventViewModel.registSuccess.value = true
        }, {
            dismissLoading()
            showMsg(it)
        })
    }

    /**
     * The result arrives through the userResult observer, not through a return value or callback.
     */
    open fun getCode(phoneNum: String) {
        requestLoginViewModel.getCode(phoneNum)
    }

    /**
     * The "同意" button ticks the box and runs a new ProxyClick().register(). With the inputs
     * unchanged, that run gets past the agreement check and registers. "再想想" does nothing.
     */
    fun showPrivacyCheckDialog(context: Context) {
        val onTwoButtonDialog =
            DialogUtils.OnTwoButtonDialog(
                context, "提示",
                "请同意用户协议和隐私政策",
                "再想想", "同意",
                object : DialogUtils.OnCommonTwoButtonClickListener {
                    override fun onRightButtonClick() {
                        mDatabind.cbAgree.isChecked = true
                        ProxyClick().register()
                    }

                    override fun onLeftButtonClick() {}
                })

        onTwoButtonDialog.show()
    }

    /**
     * Bound to the layout as click. Each method reads the current values from mViewModel when it
     * is tapped.
     */
    inner class ProxyClick {
        /**
         * Ticking the box sets isShowPwd and also reports the tap to the autotrack helper.
         */
        val onCheckedChangeListener =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                mViewModel.isShowPwd.set(isChecked)
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            }

        /**
         * Opens LoginActivity with two router extras: "isToMain" set to the main route and "a" set
         * to the default route.
         */
        fun login() {
            ActivityUtils.startActivity(activity, LoginActivity::class,
                "isToMain" to LoginRouter.ROUTER_MAIN.value,
                "a" to LoginRouter.ROUTER_DEFAULT.value,
            )
        }

        fun unbindPhone() {
            this@RegisterActivity.unbindPhone()
        }

        fun getCode() {
            // Spaces are removed first, so "138 0000 0000" is checked as "13800000000".
            val phoneNum = mViewModel.phoneNum.get().replace(" ", "")
            if (phoneNum.isEmpty()) {
                showMsg(R.string.hint_message_phone)
            } else if (!StringUtils.isPhoneNum(phoneNum)) {
                showMsg(R.string.error_message_register_phone)
                // 神策打点SignUp_注册成功 失败原因：手机号码错误##
                SensorsAPIWrapper.track(
                    "SignUp",
                    "success",
                    false,
                    "msg",
                    getString(R.string.error_message_register_phone)
                )
            } else {
                this@RegisterActivity.getCode(phoneNum)
            }
        }

        fun register() {
            // The checks run in order: empty phone, phone format, empty code, password shorter
            // than 6, agreement. The first one that fails shows its message, tracks a failed
            // SignUp with that reason, and stops there.
            val phoneNum = mViewModel.phoneNum.get().replace(" ", "")
            val code = mViewModel.code.get()
            val password = mViewModel.password.get()
            if (phoneNum.isEmpty()) {
                showMsg(R.string.hint_message_phone)
                // 神策打点SignUp_注册成功 失败原因：手机号码错误##
                SensorsAPIWrapper.track(
                    "SignUp",
                    "success",
                    false,
                    "msg",
                    getString(R.string.hint_message_phone)
                )
            } else if (!StringUtils.isPhoneNum(phoneNum)) {
                showMsg(R.string.error_message_register_phone)
                // 神策打点SignUp_注册成功 失败原因：手机号码错误##
                SensorsAPIWrapper.track(
                    "SignUp",
                    "success",
                    false,
                    "msg",
                    getString(R.string.error_message_register_phone)
                )
            } else if (code.isNullOrEmpty()) {
                showMsg(R.string.hint_message_vcode)
                // 神策打点SignUp_注册成功 失败原因：验证码错误##
                SensorsAPIWrapper.track(
                    "SignUp",
                    "success",
                    false,
                    "msg",
                    getString(R.string.hint_message_vcode)
                )
            } else if (password.length < 6) {
                showMsg(R.string.error_message_password_number)
                // 神策打点SignUp_注册成功 失败原因：密码错误##
                SensorsAPIWrapper.track(
                    "SignUp",
                    "success",
                    false,
                    "msg",
                    getString(R.string.error_message_password_number)
                )
            } else if (!mDatabind.cbAgree.isChecked && activity.javaClass == RegisterActivity::class.java) {
                // 点击注册 弹窗告知
                this@RegisterActivity.showPrivacyCheckDialog(this@RegisterActivity)
                // The keyboard is hidden after the dialog opens so that the dialog is left as the
                // focus.
                this@RegisterActivity.hideSoftKeyboard()
                // 神策打点SignUp_注册成功 失败原因：未点击同意用户协议##
                SensorsAPIWrapper.track(
                    "SignUp",
                    "success",
                    false,
                    "msg",
                    "请点击同意《基金豆用户协议与隐私政策》"
                )
            } else {
                // By this point code has passed the null-or-empty check, so it is passed on as a
                // non-null value.
                this@RegisterActivity.register(phoneNum, password, code)
            }
        }
    }
}
