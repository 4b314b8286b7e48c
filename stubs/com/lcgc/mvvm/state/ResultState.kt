// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.state

import com.lcgc.mvvm.network.AppException

/** State of one request, as posted by request()/requestNoCheck() and read by parseState(). */
sealed class ResultState<out T> {
    data class Loading(val loadingMessage: String) : ResultState<Nothing>()
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val error: AppException) : ResultState<Nothing>()
}
