// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.network

/** The envelope of every API answer; request() passes getResponseData() on when isSuccess(). */
abstract class BaseResponse<T> {

    abstract fun isSuccess(): Boolean

    abstract fun getResponseCode(): Int

    abstract fun getResponseData(): T

    abstract fun getResponseMsg(): String
}
