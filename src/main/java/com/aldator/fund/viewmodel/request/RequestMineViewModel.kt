/*
 * Puts the account summary and the service card into ResultState LiveData for the screen to
 * observe. It works out unread messages by loading the first message page again through the
 * message center's shared update of the stored unread ids. It then reports only the stored ids
 * that appear on that page.
 */
package com.aldator.fund.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.ext.request
import com.lcgc.mvvm.state.ResultState
import com.aldator.fund.entity.MineAccountsResponse
import com.aldator.fund.entity.STCardInfo
import com.aldator.fund.network.apiService
import com.aldator.fund.utils.SPUtils

/** Mine tab: assets, service card and the unread messages. */
class RequestMineViewModel : BaseViewModel() {

    var accountInfoDataState = MutableLiveData<ResultState<MineAccountsResponse>>()

    var serviceCardDataState = MutableLiveData<ResultState<STCardInfo>>()

    fun getAccountInfoData() {
        request({ apiService.getAccountMine() }, accountInfoDataState)
    }

    fun getSTCard() {
        request({ apiService.getSTCard() }, serviceCardDataState)
    }

    /** The stored unread ids among the first page of messages (none when that fails, e.g. signed out). */
    fun getUnreadMsg(callback: (List<Int>) -> Unit) {
        // The empty since id asks for the first page, so unread ids on later pages are never
        // reported.
        request({ apiService.getMessage("") }, {
            RequestMessageCenterViewModel.rememberUnread(it.messages)
            // Only this user's messages count: the stored ids also hold those of the list seen logged out.
            val listed = it.messages.map { m -> m.message_id }
            // Example: stored 4, 7 and 9, and a page listing 7 and 9 as unread, gives the callback
            // 7 and 9.
            callback(SPUtils.getUnReadMessages().filter { id -> id in listed })
        }, {
            callback(emptyList())
        })
    }
}
