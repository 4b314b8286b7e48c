package com.aldator.fund.viewmodel.state

import com.lcgc.mvvm.base.viewmodel.BaseViewModel

/**
 * mainViewModel
 */
class MainViewModel : BaseViewModel() {
}
