/*
 * Holds the app-wide data that every screen reads through one shared ViewModel, each held in an
 * UnPeekLiveData. The init block fills appInfo once at construction from the package info, saved
 * preferences and the app color, so any observer finds a value already there. userInfo and
 * saDeepLinkParams start unset and are filled by other code.
 */
package com.aldator.fund.viewmodel.state.event

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.aldator.fund.app.AppInfo
import com.aldator.fund.app.Constants
import com.aldator.fund.app.FundApp
import com.aldator.fund.entity.UserInfo
import com.aldator.fund.utils.ColorUtils
import com.aldator.fund.utils.SPUtils

/**
 * 描述　:全局唯一Activity级别的共享 ViewModel ，存储 UI 相关的数据
 */
class AppViewModel : BaseViewModel() {

    //app相关数据
    var appInfo: UnPeekLiveData<AppInfo> =
        UnPeekLiveData.Builder<AppInfo>()
            .setAllowNullValue(false)
            .create()
    /**
     * Unlike appInfo, this holder accepts null, so posting null is a valid update.
     */
    var userInfo: UnPeekLiveData<UserInfo?> =
        UnPeekLiveData.Builder<UserInfo?>()
            .setAllowNullValue(true)
            .create()
    //SA普点相关数据
    var saDeepLinkParams: UnPeekLiveData<String> =
        UnPeekLiveData.Builder<String>()
            .setAllowNullValue(true)
            .create()

    /**
     * Runs at construction, before any observer attaches.
     */
    init {
        // Looks up the app's own package, so the entry always exists; versionName can still be
        // null, which is why it falls back to an empty string below.
        val packageInfo = FundApp.context.
        packageManager.getPackageInfo(FundApp.context.packageName, 0)
        // Grey mode is off by default; the host is the app's own (MainActivity hands it to RetrofitUrlManager).
        appInfo.value = AppInfo(
            SPUtils.isReviewing(),
            0,
            appColor = ColorUtils.getColor(FundApp.context),
            appVersion = packageInfo.versionName ?: "",
            packageName = packageInfo.packageName,
            host = Constants.HOST,
            isGlobalGray = SPUtils.getBooleanValue("is_global_gray",false)
        )
    }
}
