/*
 * Holds the nickname being edited and whether its clear icon is shown.
 */
package com.aldator.fund.viewmodel.state

import android.view.View
import androidx.databinding.ObservableInt
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.callback.databinding.ObservableString

class NicknameViewModel : BaseViewModel() {
    var nickname = ObservableString()

    /**
     * Re-notified whenever nickname changes, so the icon hides for null or empty text and appears
     * once one character is typed.
     */
    var clearIconVisible = object : ObservableInt(nickname) {
        override fun get(): Int {
            return if (nickname.get().isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
