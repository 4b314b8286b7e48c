package com.aldator.fund.entity

/**
 * <pre>
 *     desc   :  页面相关状态
 * </pre>
 */
data class ListDataUiState<T>(
  val isSuccess: Boolean = true, //网络请求是否成功
  val isRefresh: Boolean = true, //是否是刷新操作（非刷新即是加载更多）
  val errMessage: String = "", //错误信息
  val isFirstEmpty: Boolean = false, //是否是第一次进入为空
  val listData: List<T> = arrayListOf() //页面listData数据
)
