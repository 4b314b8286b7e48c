/*
 * Shows a vertical set of text links inside a ViewFlipper. setADList hides the view for an empty
 * list; otherwise it builds one row per TagBean and adds it to the flipper. Each row's click
 * passes its index and url to the registered listener and is reported to Sensors analytics. The
 * listener is read when a click happens, so it can be set before or after setADList.
 */
package com.aldator.fund.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.aldator.fund.R
import com.aldator.fund.entity.TagBean

/**
 * 轮播自定义view
 * */
class ADViewFlipper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Bound in init right after inflating; every row built by setADList is added here.
     */
    private lateinit var mAd_flipper: ViewFlipper
    /**
     * Bound but not used elsewhere in this class.
     */
    private lateinit var mIv_img: ImageView
    /**
     * The list from the last setADList call.
     */
    private var mAdList: List<TagBean>? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        // Attaches the layout directly to this FrameLayout, so the lookups below search its
        // children.
        inflate(context,R.layout.view_ad_flipper,this)
        mIv_img =findViewById<ImageView>(R.id.iv_img)!!
        mAd_flipper = findViewById<ViewFlipper>(R.id.ad_flipper)!!
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }
    fun setADList(adList: List<TagBean>){
        this.mAdList = adList
        // An empty list hides the view with GONE, so it takes no space in the layout.
        if(adList==null || adList.isEmpty()){
            visibility = View.GONE
        }else{
            visibility = View.VISIBLE
            //add ViewFlipper子View
            for ((index) in mAdList!!.withIndex()){
                // Inflated without a parent; addView then gives the row default layout params.
                val adView = View.inflate(context,R.layout.ad_new_home_letters,null)
                adView.findViewById<TextView>(R.id.tv_letters)?.text = mAdList!![index].title
                adView.setOnClickListener(object :OnClickListener{
                    override fun onClick(v: View?) {
                        // The loop index is captured, so each row reports its own position. A null
                        // listener makes the click do nothing beyond tracking.
                        listener?.onChildClick(index,adList[index].url)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }

                })
                // Rows are appended after any views the flipper already holds.
                mAd_flipper.addView(adView)
            }

            // With fewer than three items, auto flipping is stopped; for example, two items stay
            // still.
            if(adList.size<3){
                mAd_flipper.stopFlipping()
            }
        }
    }

    override fun onGlobalLayout() {
    }

    private var listener: OnChildClickListener? = null

    fun setOnChildClickListener(listener: OnChildClickListener?){
        this.listener = listener
    }

    interface OnChildClickListener{
        fun onChildClick(position:Int,url:String?)
    }
}
