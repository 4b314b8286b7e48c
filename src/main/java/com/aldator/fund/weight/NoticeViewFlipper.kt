/*
 * Rotates ad titles in a ViewFlipper inflated from mine_notice_flipper, adding one
 * mine_notice_letters row per entry. setADList rebuilds the rows on every call and hides the whole
 * view when the list is null or empty. A tap on a row sends its position and url to the listener
 * set through setOnChildClickListener.
 */
package com.aldator.fund.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.aldator.fund.R
import com.aldator.fund.entity.CommenAdBean

/**
 * ad FrameLayout
 */
class NoticeViewFlipper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ViewTreeObserver.OnGlobalLayoutListener {

    private lateinit var mAd_flipper: ViewFlipper
    private var mAdList: List<CommenAdBean>? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        inflate(context, R.layout.mine_notice_flipper, this)
        mAd_flipper = findViewById<View>(R.id.ad_flipper) as ViewFlipper

    }

    override fun onGlobalLayout() {

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    fun setADList(adList: List<CommenAdBean>?) {
        mAdList = adList
        // Returns before touching the flipper, so any earlier rows stay in place but hidden.
        if (adList == null || adList!!.isEmpty()) {
            visibility = View.GONE
            return
        }
        // Stopping first keeps the old flip cycle from running while rows are removed and added
        // again.
        mAd_flipper.stopFlipping()
        mAd_flipper.removeAllViews()
        visibility = View.VISIBLE
        val size = adList!!.size
        for (i in 0 until size) {
            val inflate = View.inflate(context, R.layout.mine_notice_letters, null)
            val textView = inflate.findViewById<TextView>(R.id.tv_letters)!!
            textView.text = adList[i].title
            // The url is looked up in mAdList when the row is clicked, so a later setADList call
            // changes what an older row reports. Nothing is sent while no listener is set.
            inflate.setOnClickListener() {
                view ->
                listener?.onChildClick(i, mAdList!![i].url)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            mAd_flipper.addView(inflate)
        }
        // A single row is shown still; two or more rotate.
        if (adList.size < 2) {
            mAd_flipper.stopFlipping()
        } else {
            mAd_flipper.startFlipping()
        }
    }

    private  var listener: OnChildClickListener? = null

    fun setOnChildClickListener( listener: OnChildClickListener) {
        this.listener = listener
    }

    interface OnChildClickListener {
        fun onChildClick(position: Int, url :String?)
    }
}
