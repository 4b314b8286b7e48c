/*
 * Loads the data for a product tab: a banner ad list, a product list cached on the device, and
 * product lists from the API, each pushed to LiveData that the screen observes. The banner and
 * cached loads use launch with a work block and a success callback, and the API loads use request
 * to post into a ResultState. getProducts and getAllProducts both post into productResult, so
 * whichever call finishes last sets the value observers see.
 */
package com.aldator.fund.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.ext.launch
import com.lcgc.mvvm.ext.request
import com.lcgc.mvvm.state.ResultState
import com.aldator.fund.entity.CommenAdBean
import com.aldator.fund.entity.ProductBean
import com.aldator.fund.network.getApiService
import com.aldator.fund.service.ADService
import com.aldator.fund.utils.SPUtils

class RequestProductViewModel : BaseViewModel() {
    var bannerDataState: MutableLiveData<List<CommenAdBean>> = MutableLiveData()
    var productResult: MutableLiveData<ResultState<ProductBean>> = MutableLiveData()
    var productLocalResult: MutableLiveData<ProductBean> = MutableLiveData()

    fun getBannerData() {
        // The empty third block is the failure handler, so a failed ad load leaves bannerDataState
        // as it was.
        launch(
            {
                ADService.getPageAdvertiseByType("p_tab_product", ADService.Type.BANNER)
            },
            {
                bannerDataState.value = it
            },
            { }
        )
    }

    fun getProductsLocalData() {
        launch(
            {
                SPUtils.getValueByKey("tab_product_products", ProductBean::class) as ProductBean?
            },
            {
                // With no cached entry, nothing is posted and the last value stays.
                if (it != null) {
                    productLocalResult.value = it
                }
            }
        )
    }

    fun getProducts() {
        request({
            // The review flag picks 1 while reviewing and 0 otherwise.
            getApiService().getProducts(if (SPUtils.isReviewing()) 1 else 0)
        }, productResult)
    }

    //请求所有基金
    fun getAllProducts() {
        request({
            getApiService().getAllProducts(if (SPUtils.isReviewing()) 1 else 0)
        }, productResult)
    }
}
