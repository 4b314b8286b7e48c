/*
 * Unbinds the signed-in user's mobile number after password entry: unbindMobile checks the
 * password held in mViewModel and sends it through RequestUserViewModel. On success it wipes local
 * session data and opens MainActivity.
 */
package com.aldator.fund.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.lcgc.mvvm.util.putExtras
import com.aldator.fund.R
import com.aldator.fund.app.appViewModel
import com.aldator.fund.app.eventViewModel
import com.aldator.fund.databinding.ActivityUnbindMobileBinding
import com.aldator.fund.ext.initClose
import com.aldator.fund.ext.requestFocus2
import com.aldator.fund.ext.showMsg
import com.aldator.fund.ui.base.BaseActivity
import com.aldator.fund.ui.main.MainActivity
import com.aldator.fund.utils.SPUtils
import com.aldator.fund.viewmodel.request.RequestUserViewModel
import com.aldator.fund.viewmodel.state.UnbindMobileViewModel
import com.aldator.oldpage.base.FundApplication
import com.aldator.oldpage.network.okhttp.HttpsUtils
import com.aldator.oldpage.utils.FeedbackHelper
import de.greenrobot.event.EventBus

class UnbindMobileActivity : BaseActivity<UnbindMobileViewModel, ActivityUnbindMobileBinding>() {

    /**
     * Performs the unbind request, while mViewModel supplies the password.
     */
    private val requestLoginViewModel by viewModels<RequestUserViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.toolbar.toolbar.run {
            initClose("解绑手机号") {
                finish()
            }
        }
    }

    //解绑手机
    fun unbindMobile(view: View) {
        // The !! throws if mViewModel or its password holder is null; a null value inside the
        // holder is handled below.
        val password = mViewModel?.password!!.get()
        if (password.isNullOrEmpty()) {
            showMsg("密码不能为空")
            return
        } else if (password.length < 6) {
            showMsg(R.string.error_message_password_number)
            (mDatabind as ActivityUnbindMobileBinding).etPassword.requestFocus2()
            return
        } else {
            showLoading()
            // The first lambda runs on success; the second receives the failure message.
            requestLoginViewModel.unBindPhone(mViewModel?.password!!.get(), {
                dismissLoading()
                showMsg("解绑成功，请重新登录")
                // Network cache, cookies, lock and fingerprint settings, the stored user and the
                // shared user info are all cleared before the logout event fires.
                HttpsUtils.clearCache()
                HttpsUtils.removeCookie()
                FundApplication.setLockState(null)
                FundApplication.setFingerprintFlag(false)
                SPUtils.setUser(null)
                appViewModel.userInfo.value =null
                // The logout event clears the Mine tab's assets of this user.
                eventViewModel.logoutSuccess.value = true
                FeedbackHelper.getInstance().start(this)
                EventBus.getDefault().post(39)
                val target: Activity = activity
                // This screen is not finished here.
                target.startActivity(Intent(target, MainActivity::class.java).putExtras())

            }, {
                // Failure leaves all local session state untouched.
                dismissLoading()
                showMsg(it)
            })
        }
    }
}
