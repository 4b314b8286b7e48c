package com.aldator.fund.ui.login

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.widget.CompoundButton

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.lcgc.mvvm.ext.parseState
import com.lcgc.mvvm.util.putExtras
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.aldator.fund.R
import com.aldator.fund.app.AppInfo
import com.aldator.fund.app.FundApp
import com.aldator.fund.app.appViewModel
import com.aldator.fund.app.eventViewModel
import com.aldator.fund.databinding.ActivityLoginBinding
import com.aldator.fund.ext.initClose
import com.aldator.fund.ext.hideSoftKeyboard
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
import com.aldator.oldpage.base.FundApplication
import com.aldator.oldpage.network.okhttp.HttpsUtils
import com.aldator.oldpage.utils.DialogUtils
import com.aldator.oldpage.utils.FeedbackHelper

import de.greenrobot.event.EventBus

import java.util.Timer
import java.util.TimerTask

/**
 * 登录
 */
class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {
    /**
     * Destination read from the "login_next" extra; used after login only when isToMain matches no
     * other branch, and forwarded to RegisterActivity and QuickLoginActivity.
     */
    @JvmField
    var nextUrl: String? = null

    /**
     * Chooses where a successful login goes: 0 or 1 opens the main route through DispatchUtils, 3
     * starts MainActivity with the push extras, and any other value opens nextUrl.
     */
    @JvmField
    var isToMain = 0

    /**
     * Only the value 1 changes behaviour: closing from the toolbar then posts 14 on EventBus
     * before finishing.
     */
    private var isSplash = 0

    /**
     * Passed on to MainActivity together with push_content, only when isToMain is 3.
     */
    @JvmField
    var is_push = false

    @JvmField
    var push_content: String? = null

    /**最小响应时间*/
    private val DELAY_TIME: Long = 1300

    /**
     * Scoped to this activity; login() starts the request, and the outcome arrives through
     * userResult, which createObserver() observes.
     */
    private val requestLoginViewModel: RequestUserViewModel by viewModels()
    /**连续点击的时间记录*/
    private val mHits = LongArray(3)

    /**
     * The intent extras are read first, because the toolbar close handler, the success routing and
     * the quick-login pre-request all use these fields.
     */
    override fun initView(savedInstanceState: Bundle?) {
        nextUrl = intent.getStringExtra("login_next")
        isToMain = intent.getIntExtra("isToMain", 0)
        isSplash = intent.getIntExtra("isSplash", 0)
        is_push = intent.getBooleanExtra("is_push", false)
        push_content = intent.getStringExtra("push_content")
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.toolbar.toolbar.initClose("登录") {
            if (isSplash == 1) EventBus.getDefault()
                .post(14)
            finish()
        }
        // Takes the agreement text from the view model and sets it on tvAgreement with link
        // underlines removed.
        mDatabind.tvAgreement.stripUnderlines(mViewModel.agreement.get())
        // Starts the quick-login pre-request as soon as the page is built, so QuickLoginActivity
        // can open over this page once it succeeds.
        ininJpushQuickLogin()//预先请求弹起SDK页面的token
    }

    override fun createObserver() {
        // The loading indicator is dismissed before the state is parsed, so it closes on both
        // success and failure.
        requestLoginViewModel.userResult.observe(this, Observer { state ->
            dismissLoading()
            parseState(state, {
                // Saves the user to preferences and publishes it through appViewModel before any
                // navigation begins.
                SPUtils.setUser(it)
                appViewModel.userInfo.value = it
                FundApplication.setSharedPreferences("isloginByDevice",true)
                FeedbackHelper.getInstance().start(activity)
                SensorsAPIWrapper.login(it?.uid!!.toLong())
                SensorsAPIWrapper.track("Login", "success", true)
                // Clears the HTTP cache so that responses cached before login are not reused for
                // the new user.
                HttpsUtils.clearCache()
                when (isToMain) {
                    // Per the existing comment, posting 2 tells the main activities to finish
                    // before the main route is opened again.
                    1, 0 -> {
                        //通知两个mainActivity finish()
                        EventBus.getDefault().post(2)
                        DispatchUtils.open(
                            activity,
                            "jijindou://${DispatchUtils.HOST_MIAN}",
                            false,
                            false
                        )
                    }
                    3 -> {
                        activity.startActivity(
                            Intent(
                                activity, MainActivity::class.java
                            ).putExtras(
                                "is_push" to is_push,
                                "push_content" to push_content
                            )
                        )
                    }
                    else -> {
                        // With an empty or null nextUrl nothing is opened, but 2 is still posted
                        // on the next line.
                        if (nextUrl.isNullOrEmpty()) {} else DispatchUtils.open(
                            activity,
                            nextUrl,
                            false,
                            false
                        )
                        EventBus.getDefault().post(2)
                    }
                }
                // Setting this to true triggers the loginSuccess observer below, which closes this
                // page.
                eventViewModel.loginSuccess.value = true
            }, {
                showMsg(it.errorMsg)
                SensorsAPIWrapper.track("Login", "success", false, "msg", it.errorMsg)
            })
        })

        // Fires for any loginSuccess update while the activity observes it, but finish() runs only
        // for true, 50 ms later, on the Timer's thread.
        eventViewModel.loginSuccess.observeInActivity(this, Observer {
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    if (it) finish()
                }
            }, 50)

        })
    }

    inner class ProxyClick {

        /**
         * Checks run in a fixed order and only the first failure is shown. Example: "138 0013
         * 8000" becomes "13800138000" before the phone check, and a password of "12345" is
         * rejected for having fewer than 6 characters.
         */
        fun login() {
            val phone = mViewModel.phoneNum.get().replace(" ", "")
            if (phone.isEmpty()) {
                showMsg(R.string.hint_message_phone)
            } else if (!StringUtils.isPhoneNum(phone)) {
                showMsg(R.string.error_message_register_phone)
                SensorsAPIWrapper.track(
                    "Login",
                    "success",
                    false,
                    "msg",
                    getString(R.string.error_message_register_phone)
                )
            } else if (mViewModel.password.get().length < 6) {
                showMsg(R.string.error_message_password_number_login)
            } else if (!mDatabind.cbAgree.isChecked) {
                // Login does not proceed without agreement; the dialog can tick the box and call
                // login() again.
                showPrivacyCheckDialog(activity)
                activity.hideSoftKeyboard()
            } else {
                showLoading()
                requestLoginViewModel.login(phone, mViewModel.password.get())
            }
        }

        /**
         * Copies the checkbox state into isShowPwd, which controls whether the password is shown.
         */
        val onCheckedChangeListener: CompoundButton.OnCheckedChangeListener =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                mViewModel.isShowPwd.set(isChecked)
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)//自动埋点
            }

        fun forgetPwd() {
            activity.startActivity(
                Intent(activity, ForgetPasswordActivity::class.java).putExtras()
            )
        }

        /**
         * Passes nextUrl along so the register flow keeps the same destination.
         */
        fun register() {
            activity.startActivity(
                Intent(activity, RegisterActivity::class.java).putExtras(
                    "login_next" to nextUrl
                )
            )
        }

        /**
         * Only in debug builds; mHits keeps the uptimes of the last three taps.
         */
        fun hostChange() {
            if (!FundApp.isDebug()) return
            // Shifts the window left by one, dropping the oldest tap, so the newest time goes in
            // the last slot.
            System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
            mHits[mHits.size - 1] = SystemClock.uptimeMillis()
            // Three taps within 500 ms open the dialog. Example: taps at 1000, 1200 and 1400 give
            // 1400 - 1000 = 400 ≤ 500.
            if (mHits[mHits.size - 1] - mHits[0] <= 500) {
                showTestingDialog()
            }
        }

        fun changeEyes() {
        }
    }


    /**
     * Not cancelable, so the dialog closes only when one of the three environments is chosen; each
     * button updates SPUtils and then calls changeHost.
     */
    private fun showTestingDialog() {
        AlertDialog.Builder(
            this@LoginActivity,
            R.style.Theme_Transparent
        )
            .setTitle("提示")
            .setMessage("请选择数据环境！")
            .setPositiveButton("正式服") { dialog, which ->
                SPUtils.changeProd()
                changeHost("https://www.fundapp.example")
                dialog.dismiss()
                //自动埋点
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            .setNeutralButton("预发布") { dialog, which ->
                SPUtils.changePre()
                changeHost("https://pre.fundapp.example")
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            .setNegativeButton("测试服") { dialog, which ->
                SPUtils.changeTest()
                changeHost("https://test.fundapp.example")
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            .setCancelable(false)
            .show()
    }

    //隐私协议复选框，必须勾选后登入，未勾选则弹窗提示用户
    fun showPrivacyCheckDialog(context: Context) {
        // The left button does nothing; the right one ticks cbAgree and re-runs login(), which
        // repeats all checks and now passes the agreement check.
        val dialog = DialogUtils.OnTwoButtonDialog(
            context,
            "提示", "请同意用户协议和隐私政策", "再想想",
            "同意", object : DialogUtils.OnCommonTwoButtonClickListener {
                override fun onLeftButtonClick() {
                }

                override fun onRightButtonClick() {
                    mDatabind.cbAgree.isChecked = true
                    ProxyClick().login()
                }

            }
        )
        dialog.show()
    }

    /**
     * Writes the same URL to three separate Constants.HOST fields, saves it, publishes new AppInfo
     * and removes cookies.
     */
    private fun changeHost(url: String) {
        com.aldator.fund.app.Constants.HOST = url
        com.aldator.oldpage.base.Constants.HOST = url
        com.aldator.fund.base.Constants.HOST = url
        SPUtils.setHost(url)
        appViewModel.appInfo.value = appInfo(url)
        HttpsUtils.removeCookie()
    }

    /**
     * Returns a copy with host replaced, leaving the current value untouched; if no AppInfo is
     * set, it returns null, and that null is published.
     */
    private fun appInfo(url: String): AppInfo? {
        val appInfo: com.aldator.fund.app.AppInfo? = appViewModel.appInfo.value
        val newAppInfo: com.aldator.fund.app.AppInfo? = appInfo?.copy()
        newAppInfo?.host = url
        return newAppInfo
    }

    private fun ininJpushQuickLogin() {
        // Nothing is requested when checkVerifyEnable returns false for the base context.
        if (JVerificationInterface.checkVerifyEnable(getBaseContext())) {
            val startTime = System.currentTimeMillis()
            JVerificationInterface.preLogin(this, 0) { i, s, _ ->
                val endTime = System.currentTimeMillis()
                val deltaTime: Long = endTime - startTime
                var delayTime: Long
                // Ensures at least DELAY_TIME passes between the start of the request and opening
                // the page. Example: a callback after 500 ms waits 800 ms; one after 2000 ms waits
                // 0.
                delayTime = if (deltaTime < DELAY_TIME) {
                    DELAY_TIME - deltaTime
                } else {
                    0
                }
                // Only result code 7000 opens QuickLoginActivity; any other code leaves the user
                // on this page.
                if (i == 7000) {
                    //延迟弹起验证页面
                    mDatabind.btLogin.postDelayed(Runnable {
                        activity.startActivity(
                            Intent(
                                activity, QuickLoginActivity::class.java
                            ).putExtras(
                                "login_next" to nextUrl
                            )
                        )
                    }, delayTime)
                }
            }
        }
    }
    /**
     * Fixed title for this page.
     */
    override fun getPageTitle(): String {
        return "登录页"
    }



}
