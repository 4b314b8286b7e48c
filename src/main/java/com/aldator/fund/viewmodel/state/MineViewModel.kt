/*
 * Keeps the profile page's state: user name (未登录 until set), avatar, totals, bank-wealth figures
 * and card info. The three visibility fields are not set directly. They are recomputed on each get
 * from msgNum or stCardInfo, and because those are passed as dependencies, bindings are notified
 * whenever either changes.
 */
package com.aldator.fund.viewmodel.state

import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.callback.databinding.ObservableString
import com.aldator.fund.entity.STCardInfo

class MineViewModel : BaseViewModel() {
    var bankWealthUrl = ObservableString() //理财通页面
    var bankWealthAmount = ObservableDouble() //银行理财
    var singleDay = ObservableString() //天数
    var totalMoney = ObservableString()
    var userName = ObservableString("未登录")
    var avatar = ObservableString()
    var bankAssetVisible = ObservableInt()
    var stCardInfo = ObservableField<STCardInfo>()
    var msgNum = ObservableInt(0)
    /**
     * Shows the badge only when the count is above zero; zero or a negative count hides it.
     */
    var msgNumVisible = object : ObservableInt(msgNum) {
        override fun get(): Int {
            return if (msgNum.get() > 0) View.VISIBLE else View.GONE
        }
    }
    /**
     * Visible only when card info exists and its ym_mine_url is non-empty; null info or an empty
     * URL gives GONE.
     */
    var ymAssetVisible = object : ObservableInt(stCardInfo) {
        override fun get(): Int {
            return if (stCardInfo.get() != null && !TextUtils.isEmpty(stCardInfo.get()!!.ym_mine_url)) View.VISIBLE else View.GONE
        }
    }
    /**
     * Same rule as ymAssetVisible but keyed on buy_card_url, so the two rows can differ for one
     * card.
     */
    var stCardVisible = object : ObservableInt(stCardInfo) {
        override fun get(): Int {
            return if (stCardInfo.get() != null && !TextUtils.isEmpty(stCardInfo.get()!!.buy_card_url)) View.VISIBLE else View.GONE
        }
    }
}
