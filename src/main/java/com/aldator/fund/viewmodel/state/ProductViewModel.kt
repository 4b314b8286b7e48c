/*
 * Holds the product page's banner list and footer text, and derives banner visibility from the
 * list.
 */
package com.aldator.fund.viewmodel.state

import android.text.Html
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lcgc.mvvm.base.appContext
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.aldator.fund.R
import com.aldator.fund.entity.CommenAdBean

class ProductViewModel : BaseViewModel() {
    /**
     * Parsed once at construction, so appContext must already be set.
     */
    var footerIntro = ObservableField(Html.fromHtml(appContext.getString(R.string.home_bottom_inro_text)))
    var bannerData = ObservableField<List<CommenAdBean>>()
    /**
     * Depends on bannerData, so setting null or an empty list hides the banner.
     */
    var bannerVisible = object : ObservableInt(bannerData) {
        override fun get(): Int {
            return if (bannerData.get().isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
