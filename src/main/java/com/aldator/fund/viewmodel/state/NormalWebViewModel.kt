/*
 * Empty view model for the plain web page, with no bindable state.
 */
package com.aldator.fund.viewmodel.state

import com.lcgc.mvvm.base.viewmodel.BaseViewModel

class NormalWebViewModel : BaseViewModel() {
}
