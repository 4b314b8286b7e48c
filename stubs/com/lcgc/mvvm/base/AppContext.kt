// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.base

import android.app.Application

private var application: Application? = null

/**
 * The application context. Set by every BaseVmDbActivity/BaseVmDbFragment when created, and settable by the
 * app ("appContext = this" in Application.onCreate). Until then it is looked up from the running process.
 */
var appContext: Application
    get() = application ?: currentApplication()?.also { application = it }
        ?: throw UninitializedPropertyAccessException("appContext is not set yet")
    set(value) {
        application = value
    }

private fun currentApplication(): Application? = try {
    Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
} catch (e: Exception) {
    null
}
