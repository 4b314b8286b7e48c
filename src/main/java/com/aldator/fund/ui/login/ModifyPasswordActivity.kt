/*
 * Lets the user change their login password. The layout is bound to the state view model, and
 * modify reads the three password fields from it and checks them. Only valid input reaches the
 * request view model, and the observer set up in createObserver handles the result: on success it
 * shows a message and closes the screen, on failure it shows the returned error message.
 */
package com.aldator.fund.ui.login

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.lcgc.mvvm.ext.parseState
import com.aldator.fund.R
import com.aldator.fund.databinding.ActivityModifyPasswordBinding
import com.aldator.fund.ext.initClose
import com.aldator.fund.ext.showMsg
import com.aldator.fund.ui.base.BaseActivity
import com.aldator.fund.viewmodel.request.RequestUserViewModel
import com.aldator.fund.viewmodel.state.ModifyPasswordViewModel

class ModifyPasswordActivity : BaseActivity<ModifyPasswordViewModel, ActivityModifyPasswordBinding>() {
    /**
     * Handles the password-change request separately from the form state, and createObserver
     * watches its userResult.
     */
    private val requestLoginViewModel: RequestUserViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.toolbar.toolbar.initClose("修改登录密码") {
            finish()
        }
    }

    override fun createObserver() {
        requestLoginViewModel.userResult.observe(this) {
            parseState(it, {
                showMsg("修改成功")
                finish()
            }, {
                showMsg(it.errorMsg)
            })
        }
    }

    fun modify(view: View) {
        val srcPassword = mViewModel.srcPassword.get()
        val newPassword = mViewModel.newPassword.get()
        val confirmPassword = mViewModel.confirmPassword.get()
        // Checks run top to bottom and stop at the first failure, so an empty new password is
        // reported before any length check.
        when {
            srcPassword.isNullOrEmpty() -> {
                showMsg(R.string.message_modify_original_hint)
            }

            newPassword.isNullOrEmpty() -> {
                showMsg(R.string.message_modify_new_hint)
            }

            confirmPassword.isNullOrEmpty() -> {
                showMsg(R.string.message_modify_confirm_hint)
            }
            // Each password needs at least 6 characters; "12345" fails here even when all three
            // fields match.
            srcPassword.length < 6 || newPassword.length < 6 || confirmPassword.length < 6 -> {
                showMsg(R.string.error_message_password_number)
            }

            newPassword == srcPassword -> {
                showMsg("新密码不能和原密码一致")
            }

            newPassword != confirmPassword -> {
                showMsg("确认密码和新密码不一致")
            }

            else -> {
                // Runs only when all fields are filled, at least 6 long, the new password differs
                // from the original and matches the confirmation.
                requestLoginViewModel.modifyPassword(srcPassword, newPassword)
            }
        }
    }


}
