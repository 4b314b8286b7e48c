/*
 * Holds the change-password form's three text inputs for two-way binding; all start empty.
 */
package com.aldator.fund.viewmodel.state

import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.callback.databinding.ObservableString

class ModifyPasswordViewModel : BaseViewModel() {
    val srcPassword = ObservableString() //原密码
    val newPassword = ObservableString() //新密码
    val confirmPassword = ObservableString() //确认密码（新密码）
}
