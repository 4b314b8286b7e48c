/*
 * Declares a view model with no state beyond BaseViewModel.
 */
package com.aldator.fund.viewmodel.state

import com.lcgc.mvvm.base.viewmodel.BaseViewModel

class ArticleViewModel : BaseViewModel()
