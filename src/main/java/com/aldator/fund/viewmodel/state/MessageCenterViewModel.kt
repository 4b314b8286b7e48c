/*
 * Holds the message red-dot visibility, which starts hidden until a caller sets it.
 */
package com.aldator.fund.viewmodel.state

import android.view.View
import androidx.databinding.ObservableInt
import com.lcgc.mvvm.base.viewmodel.BaseViewModel

class MessageCenterViewModel : BaseViewModel() {
    //消息红点
    var notifyViewVisiable = ObservableInt(View.GONE)
}
