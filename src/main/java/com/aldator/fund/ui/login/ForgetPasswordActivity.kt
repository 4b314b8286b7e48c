/*
 * Reuses the registration screen to reset a password. It changes the button label and hides the
 * agreement and login-description views. The code request goes to getCode2. The register action
 * becomes a reset call, and its callback logs the returned user in and opens MainActivity.
 */
package com.aldator.fund.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.lcgc.mvvm.util.putExtras
import com.aldator.fund.app.appViewModel
import com.aldator.fund.app.eventViewModel
import com.aldator.fund.ext.showMsg
import com.aldator.fund.ui.main.MainActivity
import com.aldator.fund.utils.SPUtils
import com.aldator.oldpage.base.FundApplication
import com.aldator.oldpage.network.okhttp.HttpsUtils
import com.aldator.oldpage.utils.FeedbackHelper

import de.greenrobot.event.EventBus

class ForgetPasswordActivity : RegisterActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        // The parent's setup runs first, so the label and visibility values set below are applied
        // after it.
        super.initView(savedInstanceState)
        mViewModel.reigsterBtnText.set("更新密码并登录")
        mViewModel.agreementVisiable.set(View.GONE)
        mViewModel.loginDescVisiable.set(View.GONE)

    }

    override fun getCode(phoneNum: String) {
        requestLoginViewModel.getCode2(phoneNum)
    }

    override fun register(phoneNum: String, password: String, code: String) {
        // The callback receives the user object produced by the reset call, referred to as it
        // below.
        requestLoginViewModel.findOrResetPassword(phoneNum,password,code){
            showMsg("修改完成")

            // The user is saved to SPUtils and to the shared appViewModel before the login flags,
            // cache clearing and login events that follow.
            SPUtils.setUser(it)
            appViewModel.userInfo.value = it
            FundApplication.setSharedPreferences("can_login",true)
            FundApplication.setSharedPreferences("isloginByDevice",true)
            HttpsUtils.clearCache()
            FeedbackHelper.getInstance().start(activity)
            EventBus.getDefault().post(2)
            eventViewModel.loginSuccess.value = true
            activity.startActivity(Intent(activity, MainActivity::class.java).putExtras())
        }
    }

    override fun getPageTitle_(): String = "忘记密码"
}
