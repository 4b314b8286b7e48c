// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.base

import android.app.Application

/** Same as [appContext], as a function (kept in its own file so the JVM names do not clash). */
fun getAppContext(): Application = appContext
