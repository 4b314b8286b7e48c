/*
 * Gives search screens a hot-fund list and keyword search results. Each call sends its API request
 * through request into its own ResultState LiveData, so a search result never replaces the hot
 * list.
 */
package com.aldator.fund.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.ext.request
import com.lcgc.mvvm.state.ResultState
import com.aldator.fund.entity.HotFundBean
import com.aldator.fund.network.getApiService

class RequestSearchViewModel : BaseViewModel() {
    var hotFundResultState: MutableLiveData<ResultState<List<HotFundBean>>> = MutableLiveData()
    var searchResultState: MutableLiveData<ResultState<List<HotFundBean>>> = MutableLiveData()


    fun getHotFunds() {
        request({
            getApiService().getHotFunds()
        }, hotFundResultState)
    }

    /**
     * The keyword goes to the API unchanged, with no trimming or empty check.
     */
    fun searchFunds(keyword: String) {
        request({
            getApiService().searchFunds(keyword)
        }, searchResultState)
    }
}
