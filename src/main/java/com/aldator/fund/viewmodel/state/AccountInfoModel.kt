/*
 * Exposes account-centre state as bindable fields; accountOpenStatus derives its label from
 * accountBean and is notified through it, while reviewingVisible derives its value from
 * appViewModel on every read.
 */
package com.aldator.fund.viewmodel.state

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.aldator.fund.app.appViewModel
import com.aldator.fund.entity.AccountBean
import com.aldator.fund.entity.CoinInfo
import com.aldator.fund.entity.UserInfo

/**
 * 钱包个人信息模块ViewModel
 */
class AccountInfoModel : BaseViewModel() {
    /**
     * 用户信息
     */
    var userInfo = ObservableField<UserInfo>()

    var coinInfo = ObservableField<CoinInfo>()

    /**
     * 账户及开通状态
     */
    var accountBean = ObservableField<AccountBean>()

    /**
     * 账户中心的所有功能
     */
    var itemsVisible = ObservableInt(8)

    /**
     * 评审中隐藏的功能
     */
    var reviewingVisible = object : ObservableInt() {
        // Recomputed on every read; no dependency is registered, so bound views see a change in
        // review state only when they read the value again.
        override fun get(): Int {
            return if (appViewModel.appInfo.value?.isReviewing == true) View.GONE else View.VISIBLE
        }
    }

    /**
     * 账户是否开通
     */
    var accountOpenStatus = object : ObservableField<String>(accountBean) {
        override fun get(): String? {
            val bean = accountBean.get()
            // Example: a missing bean or a puze_id of 0 gives 未开通, while any other id, such as 5,
            // gives 已开通.
            return if ((bean?.puze_id ?: 0) != 0) "已开通" else "未开通"
        }
    }

}
