// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.ext.view

/** Runs [action] with the string when it is neither null nor empty, else [orElse]. */
fun String?.notNullOrEmpty(action: (String) -> Unit, orElse: () -> Unit = {}) {
    if (this.isNullOrEmpty()) orElse() else action(this)
}
