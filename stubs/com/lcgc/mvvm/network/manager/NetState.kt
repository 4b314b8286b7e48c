// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.network.manager

/** Connectivity after a change: isSuccess is true when a network is connected. */
class NetState(val isSuccess: Boolean = true)
