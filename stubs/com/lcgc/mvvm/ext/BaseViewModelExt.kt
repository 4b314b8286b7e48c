// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lcgc.mvvm.base.activity.BaseVmDbActivity
import com.lcgc.mvvm.base.fragment.BaseVmDbFragment
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.network.AppException
import com.lcgc.mvvm.network.BaseResponse
import com.lcgc.mvvm.state.ResultState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val LOADING = "请求网络中..."

/** Shows the state on the activity: Loading shows the loading dialog, Success/Error dismiss it first. */
fun <T> BaseVmDbActivity<*, *>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> {
            showLoading(resultState.loadingMessage)
            onLoading?.invoke()
        }
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/** Shows the state on the fragment: Loading shows the loading dialog, Success/Error dismiss it first. */
fun <T> BaseVmDbFragment<*, *>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> {
            showLoading(resultState.loadingMessage)
            onLoading?.invoke()
        }
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/**
 * Runs [block] on the IO dispatcher and posts the result to [resultState]: Success(data) when the response
 * isSuccess(), else Error(AppException(code, msg)); a failure becomes Error(AppException).
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = LOADING
): Job = viewModelScope.launch {
    if (isShowDialog) resultState.value = ResultState.Loading(loadingMessage)
    resultState.value = try {
        val response = withContext(Dispatchers.IO) { block() }
        if (response.isSuccess()) ResultState.Success(response.getResponseData())
        else ResultState.Error(AppException(response.getResponseCode(), response.getResponseMsg()))
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        ResultState.Error(AppException.from(e))
    }
}

/**
 * Runs [block] on the IO dispatcher; [onSuccess] gets the data of a response that isSuccess(), [onError] the
 * AppException of any other response or failure (also of a failure inside onSuccess).
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    onSuccess: (T) -> Unit,
    onError: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = LOADING
): Job = viewModelScope.launch {
    if (isShowDialog) showDialog.value = loadingMessage
    try {
        val response = withContext(Dispatchers.IO) { block() }
        if (isShowDialog) dismissDialog.value = true
        if (response.isSuccess()) onSuccess(response.getResponseData())
        else onError(AppException(response.getResponseCode(), response.getResponseMsg()))
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        if (isShowDialog) dismissDialog.value = true
        onError(AppException.from(e))
    }
}

/** Like request() but without looking at isSuccess(): the whole answer is posted as Success. */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = LOADING
): Job = viewModelScope.launch {
    if (isShowDialog) resultState.value = ResultState.Loading(loadingMessage)
    resultState.value = try {
        ResultState.Success(withContext(Dispatchers.IO) { block() })
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        ResultState.Error(AppException.from(e))
    }
}

/** Runs [block] on the IO dispatcher, then [success] with its result (or [error] with its failure) on main. */
fun <T> BaseViewModel.launch(
    block: () -> T,
    success: (T) -> Unit,
    error: (Throwable) -> Unit = {}
): Job = viewModelScope.launch {
    val result = try {
        Result.success(withContext(Dispatchers.IO) { block() })
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Result.failure(e)
    }
    result.onSuccess(success).onFailure(error)
}
