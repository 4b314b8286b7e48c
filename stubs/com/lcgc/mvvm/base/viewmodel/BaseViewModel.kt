// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.base.viewmodel

import androidx.lifecycle.ViewModel
import com.lcgc.mvvm.callback.livedata.event.EventLiveData

/** Base of every view model; the screens observe its loading events to show or dismiss their loading dialog. */
open class BaseViewModel : ViewModel() {

    /** Message of a loading dialog to show (request(..., isShowDialog = true)). */
    internal val showDialog = EventLiveData<String>()

    /** The loading dialog shown for a request is to be dismissed. */
    internal val dismissDialog = EventLiveData<Boolean>()
}
