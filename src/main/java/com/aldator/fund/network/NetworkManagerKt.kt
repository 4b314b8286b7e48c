/*
 * Exposes one ApiService, created on first access from the shared NetworkManager with the base URL
 * Constants.HOST followed by "/api/".
 */
@file:JvmName("NetworkManagerKt")

package com.aldator.fund.network

import com.aldator.fund.app.Constants
import kotlin.LazyThreadSafetyMode

/**
 * 懒加载 ApiService 对象
 */
val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    val url = Constants.HOST + "/api/"
    NetworkManager.INSTANCE.getApi(ApiService::class.java, url)
}
