/*
 * Loads the message list one page at a time, and loads single messages. Each page request sends
 * the cursor returned with the previous page. Every loaded page also updates the stored unread ids
 * through the companion function, which the mine tab uses too. List results, both success and
 * failure, go to observers as ListDataUiState; single messages go as ResultState.
 */
package com.aldator.fund.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.ext.request
import com.lcgc.mvvm.state.ResultState
import com.aldator.fund.entity.ListDataUiState
import com.aldator.fund.entity.MessageBean
import com.aldator.fund.network.apiService
import com.aldator.fund.utils.SPUtils

/** Message center: pages of messages (since_id paging) and one message; keeps the unread ids in SPUtils. */
class RequestMessageCenterViewModel : BaseViewModel() {

    /** since_id of the next page; "" is the first page. */
    private var sinceId = ""

    var messageResult = MutableLiveData<ListDataUiState<MessageBean.MessageInfo>>()

    var messageDetail = MutableLiveData<ResultState<MessageBean.MessageInfo>>()

    fun getMessage(isRefresh: Boolean, limit: Int = 20) {
        // A refresh always starts again from the first page, whatever cursor was stored.
        val since = if (isRefresh) "" else sinceId
        request({ apiService.getMessage(since, limit) }, {
            val messages = it.messages
            // The cursor moves only on success, so retrying after a failure asks for the same page
            // again.
            sinceId = it.since_id.toString()
            rememberUnread(messages)
            messageResult.value = ListDataUiState(
                isSuccess = true,
                isRefresh = isRefresh,
                isFirstEmpty = isRefresh && messages.isEmpty(),
                listData = messages
            )
        }, {
            messageResult.value = ListDataUiState(
                isSuccess = false,
                isRefresh = isRefresh,
                errMessage = it.errorMsg
            )
        })
    }

    fun getMessageById(id: String) {
        request({ apiService.getMessageById(id) }, messageDetail)
    }

    companion object {
        /** Adds the messages the server marks unread to the stored unread ids and drops those it marks read (read ones stay read). */
        fun rememberUnread(messages: List<MessageBean.MessageInfo>) {
            val unread = messages.filter { it.is_read == 0 }.map { it.message_id }
            val read = messages.filter { it.is_read != 0 }.map { it.message_id }
            // Read ids are removed before unread ids are added. Example: stored 1 and 2, and a
            // page with 2 read and 3 unread, stores 1 and 3. Ids not on the page keep their stored
            // state.
            SPUtils.setUnReadMessages(SPUtils.getUnReadMessages() - read + unread)
        }
    }
}
