// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.callback.databinding

import androidx.databinding.ObservableField

/** An observable String for data binding whose get() is never null ("" when nothing or null was set). */
open class ObservableString(value: String = "") : ObservableField<String>(value) {

    override fun get(): String = super.get() ?: ""
}
