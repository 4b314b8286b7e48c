/*
 * Fetches paged article lists for a type and posts each result, success or failure, as a
 * ListDataUiState on articlesDataState. The page counter persists between calls: refresh resets it
 * to 1, load-more advances it, and a failed load-more steps it back so the next call retries.
 */
package com.aldator.fund.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.lcgc.mvvm.base.viewmodel.BaseViewModel
import com.lcgc.mvvm.ext.request
import com.aldator.fund.entity.ArticleBean
import com.aldator.fund.entity.ListDataUiState
import com.aldator.fund.network.apiService

class RequestArticleViewModel : BaseViewModel() {

    private var page = 0

    var articlesDataState: MutableLiveData<ListDataUiState<ArticleBean>> = MutableLiveData()

    fun getArticle(isRefresh: Boolean, type: String?, limit: Int = 20) {
        // Null or empty type returns early, leaving page unchanged and posting nothing.
        if (type.isNullOrEmpty()) {
            return
        }
        if (isRefresh) {
            page = 1
        } else {
            page++
        }
        request(
            { apiService.getArticles(type, page, limit) },
            {
                // isFirstEmpty holds only for a refresh that returns an empty or null list.
                val data: ListDataUiState<ArticleBean> = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isFirstEmpty = isRefresh && it.isNullOrEmpty(),
                    listData = it
                )
                articlesDataState.value = data
            },
            {
                // A failed load-more retries the same page.
                if (!isRefresh) page--
                val data = ListDataUiState<ArticleBean>(
                    isSuccess = false,
                    isRefresh = isRefresh,
                    errMessage = it.message ?: "",
                )
                articlesDataState.value = data
            }
        )
    }
}
