// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.network.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.lcgc.mvvm.callback.livedata.event.EventLiveData

/** Posts a [NetState] each time the connectivity changes (registered once, by the first BaseVmDbActivity). */
internal object NetworkStateManager {

    val netState = EventLiveData<NetState>()

    private var connected: Boolean? = null

    @Suppress("DEPRECATION")
    fun register(context: Context) {
        if (connected != null) return
        val app = context.applicationContext
        connected = isNetworkAvailable(app)
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                val now = isNetworkAvailable(ctx)
                if (now != connected) {
                    connected = now
                    netState.value = NetState(now)
                }
            }
        }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}

@Suppress("DEPRECATION")
internal fun isNetworkAvailable(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    return cm.activeNetworkInfo?.isConnected == true
}
