/*
 * Turns the inherited registration screen into a screen for changing the account's mobile number.
 * The phone, code and password entry of the base screen stay as they are. Only the labels and
 * visibility flags on the shared view model change. The code and submit hooks call the
 * modify-phone requests instead of the registration ones. A successful change updates the feedback
 * helper, posts an event and closes the screen, and each failure shows the returned message.
 */
package com.aldator.fund.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.lcgc.mvvm.util.putExtras
import com.aldator.fund.app.appViewModel
import com.aldator.fund.ext.showDialog
import com.aldator.fund.ext.showMsg
import com.aldator.fund.ui.login.RegisterActivity
import com.aldator.fund.utils.DispatchUtils
import com.aldator.oldpage.utils.FeedbackHelper

import de.greenrobot.event.EventBus

class ModifyPhoneNumActivity : RegisterActivity() {
    override fun getPageTitle_(): String {
        return "修改手机号"
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // These are set after super.initView, so they override any values the base class assigned
        // during its own setup.
        mViewModel.reigsterBtnText.set("确认修改手机号")
        mViewModel.agreementVisiable.set(View.GONE)
        mViewModel.loginDescVisiable.set(View.GONE)
        // If the shared user info has no value yet, the current number is set to null.
        mViewModel.currentPhoneNum.set(appViewModel.userInfo.value?.mobile)
    }

    override fun getCode(phoneNum: String) {
            requestLoginViewModel.getCodeModifyPhoneNum(phoneNum)
    }

    override fun register(phoneNum: String, password: String, code: String) {
        showLoading()
        // In the success callback, finish() runs last, so the feedback helper and the event bus
        // are updated while the screen is still open.
        requestLoginViewModel.modifyPhoneNum(phoneNum, password, code, {
            dismissLoading()
            showMsg("修改完成")
            FeedbackHelper.getInstance().updateMobile(phoneNum)
            EventBus.getDefault().post(2)
            finish()
        }, {
            dismissLoading()
            showMsg(it)
        })
    }

    override fun unbindPhone() {
        showLoading()
        // The server first decides whether unbinding is allowed. If it is, the unbind screen
        // opens; if not, a dialog shows its message and offers a customer-service link.
        requestLoginViewModel.canUnBindMobile(
            {
                dismissLoading()
                activity.startActivity(Intent(activity, UnbindMobileActivity::class.java).putExtras())
            },
            {
                dismissLoading()
                showDialog(it,
                    positiveAction = { DispatchUtils.open(this, "wwk://customer_service?pre_send_text=你好，我想解绑手机号&call_title=客服电话：400-000-0000&call_text=工作时间：周一至周五 10:30-18:30&call_number=400-000-0000&confirm_text=拨打", false, false) })
            }
        )
    }

}
