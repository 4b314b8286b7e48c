/*
 * Holds a server reply as success flag, error number, message and payload, and maps each one to a
 * BaseResponse accessor so shared code can read any reply the same way.
 */
package com.aldator.fund.network.bean

import com.lcgc.mvvm.network.BaseResponse

data class ApiResponse<T>(
    val success: Boolean,
    val errno: Int,
    val msg: String,
    val data: T
) : BaseResponse<T>() {

    override fun isSuccess(): Boolean {
        return success
    }

    override fun getResponseCode(): Int {
        return errno
    }

    override fun getResponseData(): T {

        return data
    }

    override fun getResponseMsg(): String {
        return msg
    }

}
