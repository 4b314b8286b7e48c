/*
 * Holds bindable link targets and version text for the about screen; each value is computed once,
 * when the view model is constructed, and nothing here updates it later.
 */
package com.aldator.fund.viewmodel.state

import androidx.databinding.ObservableBoolean
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.callback.databinding.ObservableString
import com.aldator.fund.app.Constants
import com.aldator.fund.app.appViewModel
import com.aldator.fund.utils.DispatchUtils

class AboutViewModel : BaseViewModel() {
    var companyUrl = ObservableString("${Constants.HOST}/mobile/wallet/auth/crs_info/intro.html")
    var privacyUrl = ObservableString("${Constants.HOST}/mobile/privacy/index.html")
    var contactUsUrl = ObservableString("jijindou://${DispatchUtils.HOST_CONTACT_US}")
    var userProtocolUrl = ObservableString("https://www.wallet-app.example/tos")
    var internetNumberUrl = ObservableString("https://beian.miit.gov.cn")

    /**
     * Reads appInfo only at construction; if it has no value yet, the template inserts the text
     * null after the prefix.
     */
    var version = ObservableString("当前版本${appViewModel.appInfo.value?.appVersion}")
    var hasNewVersion = ObservableBoolean(false)
}
