// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass

object ActivityUtils {

    /** Starts [clazz] with [params] as extras (a new task when [context] is not an activity). */
    fun startActivity(context: Context, clazz: KClass<out Activity>, vararg params: Pair<String, Any?>) {
        val intent = Intent(context, clazz.java).putExtras(*params)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
