/*
 * Draws a row with left and right text and a "has more" indicator. init inflates the layout and
 * binds the three views first, since the setters that follow write to them. It then reads the XML
 * attributes, applies them through the public setters, and recycles the TypedArray. Code can call
 * the same setters later to change the row.
 */
package com.aldator.fund.weight

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.aldator.fund.R

/**
 * 带左右两个value值的item样式
 * */
class DoubiItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
   defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var mLeftDataTv: TextView
    private lateinit var mRightDataTv: TextView
    private lateinit var mHasMoreView: View

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_item_doubi, this, true)
        mLeftDataTv = findViewById<TextView>(R.id.tv_left_data)!!
        mRightDataTv = findViewById<TextView>(R.id.tv_right_data)!!
        mHasMoreView = findViewById<View>(R.id.view_has_more)!!
        // Missing attributes yield null text or the defaults given below; recycle must come after
        // the last read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DoubiItemView)
        // indices into the DoubiItemView styleable
        setLeftData(typedArray.getString(2))
        // These fallback colors apply only when the XML omits the attribute.
        setLeftColor(typedArray.getColor(1,Color.parseColor("#9B9B9B")))
        setRightData(typedArray.getString(4))
        setRightColor(typedArray.getColor(3,Color.parseColor("#DA5162")))
        // The indicator is shown unless the XML sets this attribute to false.
        setHasMore(typedArray.getBoolean(0,true))
        typedArray.recycle()
    }

    fun setHasMore(hasMore:Boolean){
        if(hasMore){
            mHasMoreView.visibility = View.VISIBLE
        }else{
            // INVISIBLE rather than GONE keeps the indicator's space, so the texts do not move
            // when it hides.
            mHasMoreView.visibility = View.INVISIBLE
        }
    }

    fun setLeftColor(color:Int){
        mLeftDataTv.setTextColor(color)
    }

    fun setLeftData(leftData:String?){
        mLeftDataTv.text = leftData
    }

    fun setRightColor(color:Int){
        mRightDataTv.setTextColor(color)
    }

    /**
     * A null value clears the text.
     */
    fun  setRightData(rightData:String?){
        mRightDataTv.text = rightData
    }
}
