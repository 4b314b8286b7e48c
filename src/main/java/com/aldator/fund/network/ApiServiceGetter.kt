@file:JvmName("ApiServiceGetter")

package com.aldator.fund.network

/** Same as [apiService], as a function (its own file, so the JVM names do not clash). */
fun getApiService(): ApiService = apiService
