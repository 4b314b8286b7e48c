/*
 * Draws an on/off switch from bitmaps: one of two backgrounds picked by the state, with a slider
 * bitmap on top. Touches go to its own onTouch, which flips the state on each release, tells the
 * listener, and redraws. Setting isChecked changes the state and redraws but does not call the
 * listener. Bitmaps and slider bounds are loaded once in init, and onDraw and onTouch rely on
 * them.
 */
package com.aldator.fund.weight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.aldator.fund.R

/**
 * 封装开关效果的自定义控件
 * */
class FundSwitchButton@SuppressLint("ClickableViewAccessibility") @JvmOverloads constructor
    (context: Context, attrs: AttributeSet?=null)
    :View(context,attrs),View.OnTouchListener{

    private var mOnBg:Bitmap? = null
    private var mOffBg:Bitmap? = null
    private var mSlipBg:Bitmap? = null
    // Slider bounds at the left edge, used when unchecked.
    private var mBtnOn:Rect? = null
    // Slider bounds flush with the right edge of the off background. For example, a background 100
    // wide and a slider 40 wide give left = 60; this position is used when checked.
    private var mBtnOff:Rect? = null
    // When true, onDraw centers the slider on the finger's x position.
    private var mOnSlip:Boolean=false
    private var mNowChecked:Boolean =false
    private var mDownX:Float = 0f
    private var mNowX:Float = 0f
    private var  mChgLsn:OnChangedListener? = null
    private var isChgLsnOn:Boolean=false

    init {
        init()
    }

    fun interface OnChangedListener{

        fun onChanged(checkState:Boolean)
    }

    private fun init() {
        val mOnBg = BitmapFactory.decodeResource(resources, R.drawable.setting_btn_green_on)
        val mOffBg = BitmapFactory.decodeResource(resources, R.drawable.setting_btn_gray_off)
        val mSlipBg = BitmapFactory.decodeResource(resources, R.drawable.setting_btn_move)
        this.mOnBg = mOnBg
        this.mOffBg = mOffBg
        this.mSlipBg = mSlipBg
        mBtnOn = Rect(0, 0, mSlipBg.width, mSlipBg.height)
        mBtnOff = Rect(mOffBg.width - mSlipBg.width, 0, mOffBg.width, mSlipBg.height)
        setOnTouchListener(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val matrix = Matrix()
        val paint = Paint()
        var offSet: Float
        // Drawn at the origin with an identity matrix, so the background is not scaled to the view
        // size.
        val bg: Bitmap = (if(mNowChecked) mOnBg else mOffBg)!!
        canvas.drawBitmap(bg,matrix,paint)
        if (mOnSlip) {
            // Past the right edge, the slider is pinned so its center sits at the background
            // width.
            if (mNowX >= mOnBg!!.width)
                offSet = (mOnBg!!.width - mSlipBg!!.width / 2).toFloat()
            else
                offSet = mNowX - mSlipBg!!.width / 2
        } else {
            if (mNowChecked) {
                offSet = mBtnOff!!.left.toFloat()
            } else
                offSet = mBtnOn!!.left.toFloat()
        }

        // Keeps the slider within the on background. With a slider 40 wide and mNowX = 10, the
        // offset is 10 - 20 = -10, which becomes 0.
        if (offSet < 0) {
            offSet = 0f
        } else if (offSet > mOnBg!!.width - mSlipBg!!.width) {
            offSet = (mOnBg!!.width - mSlipBg!!.width).toFloat()
        }
        canvas.drawBitmap(mSlipBg!!, offSet, 0f, paint)
    }

    override fun onTouch(v: View,event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_DOWN ->{
                // A press outside the background bitmap returns false, so this gesture's later
                // MOVE and UP events are not delivered here.
                if(event.x>mOnBg!!.width ||event.y>mOnBg!!.height){
                    return false
                }
                mDownX = event.x
                mNowX = mDownX
            }
            MotionEvent.ACTION_MOVE -> {
                mNowX = event.x
            }
            MotionEvent.ACTION_UP ->{
                mOnSlip =false
                val lastChecked = mNowChecked
                // Each release flips the state, however far the finger moved.
                mNowChecked = !mNowChecked
                // isChgLsnOn is set together with mChgLsn, so the listener is non-null whenever
                // this check passes.
                if(isChgLsnOn && lastChecked != mNowChecked){
                    mChgLsn!!.onChanged(mNowChecked)
                }
            }
        }
        // Redraws after each event this method handles.
        invalidate()
        // Returning true keeps the MOVE and UP events of this gesture coming here.
        return true
    }

    var isChecked: Boolean
        get() = mNowChecked
        set(state) {
        // Only a real change triggers a redraw; the listener is not called on this path.
        if (this.mNowChecked != state){
            this.mNowChecked = state
            invalidate()
        }
    }
    fun setOnChangedListener(l: OnChangedListener?){
        // Passing null turns notifications off.
        isChgLsnOn = l != null
        mChgLsn = l
    }
}
