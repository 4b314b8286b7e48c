/*
 * Loads the home screen's data (a notice, two ad banner lists, products, recent articles and an
 * activity zone) into separate LiveData fields for observers. Each method runs on its own: network
 * calls go through request, and ad and cache reads go through launch. Each method posts its result
 * only on success. Products share one cache key, so getProductsLocalData can fill productDataState
 * from the last saved response, and getProductsData replaces it.
 */
package com.aldator.fund.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.ext.launch
import com.lcgc.mvvm.ext.request
import com.aldator.fund.entity.ArticleBean
import com.aldator.fund.entity.CommenAdBean
import com.aldator.fund.entity.HomeProductBean
import com.aldator.fund.entity.MessageBean
import com.aldator.fund.entity.ZoneResponse
import com.aldator.fund.network.getApiService
import com.aldator.fund.service.ADService
import com.aldator.fund.utils.SPUtils
import com.aldator.fund.utils.ToastUtils

class RequestHomeViewModel : BaseViewModel() {

    var noticeDataState = MutableLiveData<MessageBean.MessageInfo>()
    var bannerDataState = MutableLiveData<MutableList<CommenAdBean>>()
    var bannerMiddleDataState = MutableLiveData<MutableList<CommenAdBean>>()
    var productDataState: MutableLiveData<HomeProductBean> = MutableLiveData<HomeProductBean>()
    var articlesDataState: MutableLiveData<MutableList<ArticleBean>> = MutableLiveData<MutableList<ArticleBean>>()
    var zoneResponseDataState: MutableLiveData<ZoneResponse> = MutableLiveData<ZoneResponse>()

    fun getNotice(){
        request({ getApiService().getNotice() }, {
            noticeDataState.value = it
        })
    }

    fun getBannerData() {
        // The empty error block means a failed ad lookup leaves bannerDataState unchanged.
        launch({ ADService.getPageAdvertiseByType("p_tab_home", ADService.Type.BANNER) }, {
            bannerDataState.value = it.toMutableList()
        }, {
        })
    }

    fun getBannerMiddleData() {
        launch({ ADService.getPageAdvertiseByType("p_tab_middle_home", ADService.Type.BANNER) }, {
            bannerMiddleDataState.value = it.toMutableList()
        })
    }

    /** 获取首页本地产品数据 */
    fun getProductsLocalData() {
        launch({ SPUtils.getValueByKey("tab_home_products", HomeProductBean::class) }, {
            // If nothing is cached yet, the current value is kept instead of being replaced by
            // null.
            if (it != null) {
                productDataState.value = it
            }
        })
    }

    /** 获取首页产品数据 */
    fun getProductsData() {
        request({ getApiService().getProductsData() }, {
            productDataState.value = it
            // The response is saved under the same key that getProductsLocalData reads, so the
            // next local load returns this data.
            SPUtils.setKeyValue("tab_home_products", it)
        }, {
            // On failure, productDataState keeps any earlier cached value.
            ToastUtils.showMsg(it.message)
        })
    }

    fun getArticle(){
        // Only the two most recent "recent_focus" articles are requested.
        request({ getApiService().getArticles("recent_focus", limit = 2) }, {
            articlesDataState.value = it.toMutableList()
        })
    }

    fun getActivityZone() {
        request({ getApiService().getActivityZone() }, {
            zoneResponseDataState.value = it
        })
    }
}
