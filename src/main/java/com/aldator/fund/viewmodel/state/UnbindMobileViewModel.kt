/*
 * Holds form fields for data binding. currentMobile takes the shared user's mobile once at
 * creation, or empty if absent.
 */
package com.aldator.fund.viewmodel.state

import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.callback.databinding.ObservableString
import com.aldator.fund.app.appViewModel

class UnbindMobileViewModel : BaseViewModel() {
    var currentMobile =
        ObservableString(appViewModel.userInfo.value?.mobile ?: "")
    var password = ObservableString()
}
