/*
 * Holds the home screen's bindable state: plain fields that other code fills with notices,
 * banners, products and bottom tags, plus derived ObservableInts that turn those fields into
 * View.VISIBLE or View.GONE. Each derived value is recomputed in get() and names its source field
 * as a dependency, so a set() on the source notifies the bound view to read it again. The products
 * and bottom-tag fields override set() to spread a list into single-item fields, so callers set
 * the list rather than the item fields.
 */
package com.aldator.fund.viewmodel.state

import android.text.Html
import android.text.Spanned
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lcgc.mvvm.base.appContext
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.callback.databinding.ObservableString
import com.aldator.fund.R
import com.aldator.fund.entity.CommenAdBean
import com.aldator.fund.entity.HomeProductBean
import com.aldator.fund.entity.MessageBean
import com.aldator.fund.entity.TagBean

class HomeViewModel : BaseViewModel() {
    //通知数据源，无链接时补上通知详情页地址
    var noticeData = object : ObservableField<MessageBean.MessageInfo?>() {
        override fun get(): MessageBean.MessageInfo? {
            val notice = super.get()
            if (notice != null) {
                if (notice.url.isNullOrEmpty()) {
                    notice.url = "activity://notification_detail?msg_id=${notice.message_id}"
                }
            }
            return notice
        }
    }
    //轮播数据源
    var bannerData = ObservableField<List<CommenAdBean>>()
    //轮播数据源
    var bannerMiddleData = ObservableField<List<CommenAdBean>>()
    //通知角标可见
    var noticeVisible = object : ObservableInt(noticeData) {

        override fun get(): Int {
            // Depends on body, not url; a notice whose body is null or empty hides the badge even
            // when a notice is set.
            val data = noticeData.get()?.body
            return if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
    //轮播是否可见
    var bannerVisible = object : ObservableInt(bannerData) {

        override fun get(): Int {
            val data = bannerData.get()
            return if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    var bannerMiddleVisible = object : ObservableInt(bannerMiddleData) {

        override fun get(): Int {
            val data = bannerMiddleData.get()
            return if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    var product0Data = ObservableField<HomeProductBean.Product?>()

    var productsData = object : ObservableField<List<HomeProductBean.Product>>() {

        override fun set(value: List<HomeProductBean.Product>?) {
            // The list is stored and its dependents are notified before product0Data changes; a
            // null list and an empty list both clear product0Data.
            super.set(value)
            val size = value?.size ?: 0
            if (size > 0) {
                product0Data.set(value?.get(0))
            } else {
                product0Data.set(null)
            }
        }
    }

    var productsVisible = object : ObservableInt(productsData) {
        override fun get(): Int {
            val data = productsData.get()
            return if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    var product1Visible = object : ObservableInt(productsData) {
        override fun get(): Int {
            val data = productsData.get()
            // Visible only with two or more products; for example, a list of one product gives
            // GONE.
            return if (data.isNullOrEmpty() || (productsData.get()?.size
                    ?: 0) <= 1
            ) View.GONE else View.VISIBLE
        }
    }

    var stCoverBoard = ObservableField<HomeProductBean.STCoverBoard?>()

    var stCoverBoardVisible = object : ObservableInt(stCoverBoard) {
        override fun get(): Int {
            stCoverBoard.get()
            return View.GONE
        }
    }

    var stNumDesc = ObservableString()

    var stHistoryUrl =
        ObservableString("https://www.wallet-app.example/jjd/redirect?redirect_url=https%3A%2F%2Fwww.wallet-app.example%2Fmobile%2Fwallet%2Fsmall_target%2Findex.html%3F%23%2Fhistory&require_login=1")

    var harvestTimesVisible = ObservableInt()

    var productMoreUrlData = ObservableString()

    //推荐文章的可见性
    var articleVisible = ObservableInt()

    //专区内容可见性
    var zoneVisible = ObservableInt(View.GONE)

    var button1Data = ObservableField<TagBean?>()
    var button2Data = ObservableField<TagBean?>()
    var button3Data = ObservableField<TagBean?>()
    var bottomButtonData = object : ObservableField<List<TagBean>>() {
        override fun set(value: List<TagBean>?) {
            super.set(value)
            val size = value?.size ?: 0
            // Each slot gets the item at its index or null; example: two tags fill button1 and
            // button2 and clear button3. A list longer than three matches no branch, so the slots
            // keep their previous values.
            when (size) {
                0 -> {
                    button1Data.set(null)
                    button2Data.set(null)
                    button3Data.set(null)
                }
                1 -> {
                    button1Data.set(value?.get(0))
                    button2Data.set(null)
                    button3Data.set(null)
                }
                2 -> {
                    button1Data.set(value?.get(0))
                    button2Data.set(value?.get(1))
                    button3Data.set(null)
                }
                3 -> {
                    button1Data.set(value?.get(0))
                    button2Data.set(value?.get(1))
                    button3Data.set(value?.get(2))
                }
            }

        }
    }

    var fabVisible = ObservableInt(View.GONE)

    /**
     * The HTML from the string resource is parsed once, when the view model is constructed.
     */
    var footerIntro =
        ObservableField<Spanned>(Html.fromHtml(appContext.getString(R.string.home_bottom_inro_text)))
}
