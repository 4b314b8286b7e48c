/*
 * Modal privacy-consent dialog that shows a notice with two tappable links and reports the user's
 * choice through OnShowListener. The links point to a privacy page under Constants.HOST and to the
 * user-protocol URL string resource. Tapping outside the dialog or pressing back does not close
 * it, so only the two buttons do, and declining also finishes the host activity. onStart sizes the
 * window from fixed getters: wrap-content width and height, centred, dim 0.8, a transparent
 * background and no custom animation. The listener is a plain field set by show, so it is null
 * after the system recreates the fragment.
 */
package com.aldator.fund.weight.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.aldator.fund.R
import com.aldator.fund.app.Constants
import com.aldator.fund.weight.ShowClickableSpan

class PrivacyDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialogView = inflater.inflate(R.layout.dialog_privacy, container, false)
        initViews(dialogView)
        return dialogView
    }

    private fun initViews(dialogView: View?) {
        dialogView?.findViewById<View>(R.id.bt_cancel)?.setOnClickListener {
            dialog?.dismiss()
            // finish only schedules the activity's teardown, so onDisagree still runs after it.
            activity?.finish()
            clickListener?.onDisagree()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        dialogView?.findViewById<View>(R.id.bt_agree)?.setOnClickListener {
            clickListener?.onAgree()
            dialog?.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val tvMessage = dialogView?.findViewById<TextView>(R.id.tv_message)
        val message1 = SpannableString("我们非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，在您使用我们的产品前，请您认真阅读")
        // 设置部分点击
        val utilHost = Constants.HOST + "/mobile/privacy/index.html"
        val title1 = "《隐私政策》"
        val title2 = "《用户协议》"
        val message2 = SpannableString(title1)
        val message3 = SpannableString(title2)
        val message4 = SpannableString("的全部内容，同意并接受全部条款后开始使用我们的产品和服务，我们会严格按照政策内容使用和保护您的个人信息，感谢您的信任。")
        val url1 = ShowClickableSpan(activity, title1, utilHost)
        // The `!!` throws if the layout has no tv_message. The view's context is also used to read
        // the protocol URL.
        val url2 = ShowClickableSpan(activity, title2, tvMessage!!.context.getString(R.string.url_user_protocol))
        // Each span covers its whole title, for example indexes 0 to 6 for the six-character
        // 《隐私政策》.
        message2.setSpan(url1, 0, title1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        message3.setSpan(url2, 0, title2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val spannableStringBuilder = SpannableStringBuilder()
        // The user agreement comes first, then " 和 ", then the privacy policy. Each
        // SpannableString carries its span into the builder.
        spannableStringBuilder.append(message1)
            .append(message3)
            .append(" 和 ")
            .append(message2)
            .append(message4)
        tvMessage.text = spannableStringBuilder
        // Without a LinkMovementMethod, taps on the ClickableSpan text would not reach the spans.
        tvMessage.movementMethod = LinkMovementMethod.getInstance()
        tvMessage.isLongClickable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dialog: Dialog? = dialog
        if (dialog != null) {
            if (Build.VERSION.SDK_INT >= 30) {
                if (dialog.window != null) {
                    dialog.window!!.decorView.setPadding(0, 0, 0, 0)
                }
            }
            // Together with the key listener below, this leaves the two buttons as the only way to
            // close the dialog.
            dialog.setCancelable(false) // 设置点击Dialog外部无法dismiss
            dialog.setCanceledOnTouchOutside(false)
            // Returning true consumes a back-key press. Key-up events and all other keys return
            // false and fall through to default handling.
            dialog.setOnKeyListener { _: DialogInterface, i: Int, keyEvent: KeyEvent ->
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_DOWN) {
                    return@setOnKeyListener true
                }
                false
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // getAnimRes returns 0, so this branch never runs and the window keeps its default
        // animation.
        if (getAnimRes() > 0) {
            window.setWindowAnimations(getAnimRes())
        }
        val lp = window.attributes
        // Both getters return 0, so width and height both fall back to WRAP_CONTENT.
        if (getDialogWidth() > 0) {
            lp.width = getDialogWidth()
        } else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        if (getDialogHeight() > 0) {
            lp.height = getDialogHeight()
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        lp.dimAmount = getDimAmount()
        lp.gravity = getGravity()
        // The attributes are assigned back because the window applies changed layout params only
        // when they are set again.
        window.attributes = lp
    }

    private var clickListener: OnShowListener? = null
    /**
     * 显示Dialog
     */
    fun show(manager: FragmentManager, clickListener: OnShowListener?) {
        // show only commits a fragment transaction. The view and its click handlers are created
        // later, so the listener set on the next line is in place before any tap.
        this.show(manager, "PrivacyDialog")
        this.clickListener = clickListener
    }

    private fun getDialogWidth(): Int {
        return 0 // 0表示wrap_content
    }

    private fun getDialogHeight(): Int {
        return 0
    }

    private fun getGravity(): Int {
        return Gravity.CENTER
    }

    private fun getDimAmount(): Float {
        return 0.8f
    }

    private fun getAnimRes(): Int {
        return 0
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    interface OnShowListener {
        fun onAgree()
        fun onDisagree()
    }
}
