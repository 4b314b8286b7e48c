/*
 * Shows and hides one loading dialog shared by every activity and fragment in the process. The
 * dialog uses a custom layout with a spinning image and a text line. Each show call first drops a
 * dialog whose host activity is finishing or destroyed. It then builds a new dialog only if none
 * is held, and shows it. Each dismiss call closes the held dialog and forgets it, so the next show
 * builds a fresh one.
 */
package com.aldator.fund.ext

import android.app.Activity
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.aldator.fund.R

/**
 * Null means no dialog has been built yet, or the last one was dismissed or dropped. The activity
 * and fragment variants read and write this same value.
 */
private var loadingDialog: MaterialDialog? = null

fun FragmentActivity.showLoadingExt(message: String = "加载中……") {
    if (isFinishing) return
    // An existing dialog is reused as is, so a second call keeps the first message and the host it
    // was built for until dismissLoadingExt clears it or that host is gone.
    if ((loadingDialog?.windowContext as? Activity)?.let { it.isFinishing || it.isDestroyed } == true) loadingDialog = null
    if (loadingDialog == null) {
        loadingDialog = MaterialDialog(this)
            .cancelable(true)
            .cancelOnTouchOutside(false)
            .cornerRadius(16f)
            .customView(
                R.layout.layout_custom_progress_dialog_view,
                noVerticalPadding = true,
                dialogWrapContent = true
            )
            .maxWidth(R.dimen.dp_150)
            .lifecycleOwner(this)

        // The rotate animation and the message are applied only while the dialog is being built. A
        // reused dialog keeps its spinning image and its text.
        loadingDialog?.getCustomView()?.let {
            val animation = AnimationUtils.loadAnimation(it.context, R.anim.rotate)
            it.findViewById<ImageView>(R.id.iv_loding)?.startAnimation(animation)
            it.findViewById<TextView>(R.id.loading_tips)?.text = message
        }
    }
    // This runs on every call, including when the dialog was reused and may already be on screen.
    loadingDialog?.show()
}

/**
 * The dialog window belongs to the host activity, but it is bound to this fragment's lifecycle.
 */
fun Fragment.showLoadingExt(message: String = "加载中…… ") {
    val thisActivity: Activity? = activity
    // Returns without showing anything when the fragment has no activity or that activity is
    // finishing.
    if (thisActivity == null || thisActivity.isFinishing) return
    if ((loadingDialog?.windowContext as? Activity)?.let { it.isFinishing || it.isDestroyed } == true) loadingDialog = null
    if (loadingDialog == null) {
        loadingDialog = MaterialDialog(thisActivity)
            .cancelable(true)
            .cancelOnTouchOutside(false)
            .cornerRadius(16f)
            .customView(
                R.layout.layout_custom_progress_dialog_view,
                noVerticalPadding = true,
                dialogWrapContent = true
            )
            .maxWidth(R.dimen.dp_150)
            .lifecycleOwner(this)

        loadingDialog?.getCustomView()?.let {
            val animation = AnimationUtils.loadAnimation(it.context, R.anim.rotate)
            it.findViewById<ImageView>(R.id.iv_loding)?.startAnimation(animation)
            it.findViewById<TextView>(R.id.loading_tips)?.text = message
        }
    }
    loadingDialog?.show()
}

/**
 * Either receiver clears the one shared dialog, whichever host showed it. Setting it to null makes
 * the next show build a new dialog with the new message.
 */
fun Activity.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}

fun Fragment.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}
