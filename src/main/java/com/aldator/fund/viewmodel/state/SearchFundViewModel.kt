/*
 * Holds search-result visibility for data binding, starting hidden as View.GONE.
 */
package com.aldator.fund.viewmodel.state

import android.view.View
import androidx.databinding.ObservableInt
import com.lcgc.mvvm.base.viewmodel.BaseViewModel

class SearchFundViewModel : BaseViewModel() {
    var searchResultVisible=ObservableInt(View.GONE)

}
