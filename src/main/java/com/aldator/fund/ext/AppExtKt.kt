/*
 * Kotlin extension helpers for activities, fragments, navigation controllers and nullable lists.
 * They show lifecycle-bound confirmation dialogs with blue buttons, pass toast text to ToastUtils,
 * open a lock or fingerprint screen, read a process name from /proc, gate navigation on the login
 * flag in SPUtils, and check or index lists that may be null. The functions do not call one
 * another; they only read state held by FundApplication, SPUtils and FundApp.topActivity.
 */
package com.aldator.fund.ext

import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.lcgc.mvvm.util.putExtras
import com.aldator.fund.R
import com.aldator.fund.app.FundApp
import com.aldator.fund.ui.login.LoginActivity
import com.aldator.fund.utils.ColorUtils
import com.aldator.fund.utils.SPUtils
import com.aldator.fund.utils.ToastUtils
import com.aldator.oldpage.activity.FingerprintActivity
import com.aldator.oldpage.activity.LockActivity
import com.aldator.oldpage.base.FundApplication
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * 常用对话框弹框
 * @param message 内容
 * @param title 标题
 * @param positiveButtonText 确定文本
 * @param negativeButtonText 取消文本
 */
fun AppCompatActivity.showDialog(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {},
    negativeButtonText: String = "取消",
    negativeAction: () -> Unit = {},
) {
    this.apply {
        // Binding the dialog to the activity as lifecycle owner ties its dismissal to the
        // activity's lifecycle. Tapping outside or pressing back may cancel it.
        MaterialDialog(this).cancelable(true).lifecycleOwner(this).show {
            title(text = title)
            message(text = message)
            // An empty text leaves out the OK button, as for the cancel button below.
            if (positiveButtonText.isNotEmpty()) {
                positiveButton(text = positiveButtonText) {
                    positiveAction()
                }
            }
            if (negativeButtonText.isNotEmpty()) {
                negativeButton(text = negativeButtonText) {
                    negativeAction()
                }
            }
            // Both action buttons are set to the same blue text colour, whether or not they were
            // added above.
            getActionButton(WhichButton.POSITIVE).updateTextColor(ColorUtils.getColor(this@showDialog, R.color.color_2196F3))
            getActionButton(WhichButton.NEGATIVE).updateTextColor(ColorUtils.getColor(this@showDialog, R.color.color_2196F3))
        }
    }
}


/**
 * 常用对话框弹框
 * @param message 内容
 * @param title 标题
 * @param positiveButtonText 确定文本
 * @param negativeButtonText 取消文本
 */
fun Fragment.showDialog(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {},
    negativeButtonText: String = "取消",
    negativeAction: () -> Unit = {},
) {
    activity?.apply {
        // Nothing is shown when the fragment has no activity. The dialog follows the fragment's
        // view lifecycle rather than the activity's.
        MaterialDialog(this).cancelable(true).lifecycleOwner(this@showDialog.viewLifecycleOwner).show {
            title(text = title)
            message(text = message)
            // Unlike the activity version, the OK button is added even when its text is empty.
            positiveButton(text = positiveButtonText) {
                positiveAction()
            }
            if (negativeButtonText.isNotEmpty()) {
                negativeButton(text = negativeButtonText) {
                    negativeAction()
                }
            }
            getActionButton(WhichButton.POSITIVE).updateTextColor(ColorUtils.getColor(this@apply, R.color.color_2196F3))
            getActionButton(WhichButton.NEGATIVE).updateTextColor(ColorUtils.getColor(this@apply, R.color.color_2196F3))
        }
    }
}

/**
 * Does nothing unless is_push is true. A non-null lock string takes precedence: with a lock string
 * set and the fingerprint flag true, only LockActivity starts. With neither set, no screen opens.
 * Both launches use NEW_TASK and CLEAR_TOP.
 */
fun AppCompatActivity.lockPage(is_push: Boolean) {
    if (is_push) {
        val lockString = FundApplication.getLockString()
        val fingerprintFlag = FundApplication.getFingerprintFlag()
        if (lockString != null) {
            val intent = Intent(applicationContext, LockActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        } else if (fingerprintFlag) { // 使用指纹锁
            val intent1 = Intent(applicationContext, FingerprintActivity::class.java)
            intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent1)
        }
    }
}

/**
 * The receiver is unused; every showMsg overload simply delegates to ToastUtils.
 */
fun AppCompatActivity.showMsg(text: CharSequence?) {
    ToastUtils.showMsg(text)
}

fun AppCompatActivity.showMsg(resId: Int) {
    ToastUtils.showMsg(resId)
}

fun Fragment.showMsg(text: CharSequence?) {
    ToastUtils.showMsg(text)
}

fun Fragment.showMsg(resId: Int) {
    ToastUtils.showMsg(resId)
}

/**
 * 根据pid获取进程名称
 *
 * @param pid
 * @return
 */
fun getProcessName(pid: Int): String? {
    var reader: BufferedReader? = null
    var processName: String? = null
    try {
        // cmdline has no newline, so one readLine returns the whole command line. Its arguments
        // are NUL-separated, and trimming every character <= ' ' strips those trailing NULs and
        // whitespace.
        reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
        var line = reader.readLine()
        if (!TextUtils.isEmpty(line)) {
            line = line.trim { it <= ' ' }
        }
        processName = line
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    } finally {
        try {
            reader?.close()
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }
    return processName
}


/**
 * When logged in, the action runs on this NavController. Otherwise LoginActivity is started from
 * the current top activity, and nothing happens if there is none.
 */
fun NavController.interceptLogin(action: (NavController.() -> Unit)) {
    if (SPUtils.isLogin()) {
        action()
    } else {
        FundApp.topActivity?.apply {
            startActivity(
                Intent(this, LoginActivity::class.java).putExtras()
            )
        }
    }
}

/**
 * Same login check, but the caller supplies the not-logged-in branch instead of the default login
 * screen.
 */
fun NavController.interceptLogin(actionLogin: (NavController.() -> Unit), action: (NavController.() -> Unit)) {
    if (SPUtils.isLogin()) {
        action()
    } else {
        actionLogin()
    }
}

/**
 * Returns true for both a null list and an empty one; isNotNull is its exact negation.
 */
fun List<*>?.isNull(): Boolean {
    return if (this == null) {
        true
    } else {
        this.isEmpty()
    }
}

fun List<*>?.isNotNull(): Boolean {
    return !(this == null || this.isEmpty())
}

fun <T> List<T>?.getChild(position: Int): T? {
    return if (this == null) {
        null
    } else {
        // position + 1 <= size means position < size. With size 3, position 2 returns the last
        // element and position 3 returns null.
        if (position + 1 <= this.size) {
            this[position]
        } else {
            null
        }
    }
}
