/*
 * Holds the one message shown on the detail page; it starts empty, so bindings must allow null.
 */
package com.aldator.fund.viewmodel.state

import androidx.databinding.ObservableField
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.aldator.fund.entity.MessageBean

class MessageDetailViewModel : BaseViewModel() {
    var message = ObservableField<MessageBean.MessageInfo>() //消息详情
}
