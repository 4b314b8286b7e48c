/*
 * Gives LoadSir the layout it shows when a page switches to its loading state.
 */
package com.aldator.fund.weight.load

import com.kingja.loadsir.callback.Callback
import com.aldator.fund.R

/** Page state "loading" of LoadSir. */
class LoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_load_loading
}
