/*
 * A row with a left and a right text and a "has more" marker, inflated from view_item_doubi.
 * Initial text, colors and marker visibility come from XML attributes, and the public setters can
 * change each later.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import androidx.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.fund.R;

public class DoubiItemView extends LinearLayout {
    private TextView mLeftDataTv;
    private TextView mRightDataTv;
    private View mHasMoreView;

    public DoubiItemView(Context context) {
        this(context, null);
    }

    public DoubiItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubiItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_item_doubi, this, true);
        mLeftDataTv = findViewById(R.id.tv_left_data);
        mRightDataTv = findViewById(R.id.tv_right_data);
        mHasMoreView = findViewById(R.id.view_has_more);
        // Indices 0 to 4 are positions in the R.styleable.DoubiItemView array. An unset attribute
        // gives null text, the fallback colors below, or a visible marker.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DoubiItemView);
        setLeftData(typedArray.getString(2));
        setLeftColor(typedArray.getColor(1, Color.parseColor("#9B9B9B")));
        setRightData(typedArray.getString(4));
        setRightColor(typedArray.getColor(3, Color.parseColor("#DA5162")));
        setHasMore(typedArray.getBoolean(0, true));
        // Every value is read before recycle, since the TypedArray must not be used afterwards.
        typedArray.recycle();
    }

    public void setHasMore(boolean hasMore) {
        if (hasMore) {
            mHasMoreView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the texts do not shift when
            // it is hidden.
            mHasMoreView.setVisibility(INVISIBLE);
        }
    }

    public void setLeftColor(@ColorInt int color) {
        mLeftDataTv.setTextColor(color);
    }

    public void setLeftData(String data) {
        mLeftDataTv.setText(data);
    }

    public void setRightColor(@ColorInt int color) {
        mRightDataTv.setTextColor(color);
    }

    public void setRightData(String data) {
        mRightDataTv.setText(data);
    }
}
