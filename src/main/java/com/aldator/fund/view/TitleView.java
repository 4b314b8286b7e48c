/*
 * Title bar that inflates a layout with a title, a left icon, a right text, a right icon and a
 * bottom divider, set up first from XML attributes and later through setters. Clicks on the left
 * icon run mOnLeftListener, and clicks on either right view run the shared mOnRightListener; each
 * click is then passed to SensorsDataAutoTrackHelper for tracking. By default the left action
 * finishes the host when the context is an Activity. setOnLeftListener replaces that action, and
 * passing null leaves only the tracking call.
 */
package com.aldator.fund.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;

/**
 * @description 标题栏
 */
public class TitleView extends FrameLayout {
    private Context mContext;
    private View mBottomLineView;
    private TextView mTitleTv;
    private ImageView mLeftIv;
    private TextView mRightTv;
    private ImageView mRightIv;
    private Runnable mOnLeftListener;
    private Runnable mOnRightListener;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        LayoutInflater.from(context).inflate(R.layout.view_title, this, true);
        mTitleTv = (TextView) findViewById(R.id.tv_title);

        mLeftIv = (ImageView) findViewById(R.id.iv_back);
        // The listener reads mOnLeftListener at click time, so the default assigned below, or any
        // later replacement, is what runs.
        mLeftIv.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mOnLeftListener != null) {
                    mOnLeftListener.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // 设置默认的返回键处理
        mOnLeftListener = new Runnable() {
            @Override
            public void run() {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        };

        mRightTv = (TextView) findViewById(R.id.tv_save);
        mRightTv.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mOnRightListener != null) {
                    mOnRightListener.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        mRightIv = (ImageView) findViewById(R.id.iv_right);
        mRightIv.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mOnRightListener != null) {
                    mOnRightListener.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mBottomLineView = findViewById(R.id.view_bottom_line);

        // Attributes are read by raw position in the TitleView styleable array, so these indices
        // must follow that array's order.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        mTitleTv.setText(arr.getString(5));
        // Title color is only set when the attribute is present; otherwise the layout's own color
        // stays.
        if (arr.hasValue(6)) {
            mTitleTv.setTextColor(arr.getColor(6, ResourcesCompat.getColor(getResources(), R.color.color_ffffff, null)));
        }
        // The default 0 makes the left icon INVISIBLE, which keeps its space in the bar, unlike
        // setLeftImage(0), which uses GONE.
        mLeftIv.setVisibility(arr.getInteger(1, 0) == 0 ? INVISIBLE : VISIBLE);

        String rightText = arr.getString(2);
        // A missing or empty right text hides the text view with GONE; when shown, its color falls
        // back to color_4a4a4a.
        if (TextUtils.isEmpty(rightText)) {
            mRightTv.setVisibility(GONE);
        } else {
            mRightTv.setText(rightText);
            mRightTv.setTextColor(arr.getColor(4, ResourcesCompat.getColor(getResources(), R.color.color_4a4a4a, null)));
        }

        // Resource id 0 means no right icon.
        int nRightImageId = arr.getResourceId(3, 0);
        if (0 == nRightImageId) {
            mRightIv.setVisibility(GONE);
        } else {
            mRightIv.setImageResource(nRightImageId);
        }
        // The divider shows unless the attribute is explicitly false.
        mBottomLineView.setVisibility(arr.getBoolean(0, true) ? VISIBLE : GONE);
        // A TypedArray must be recycled after the last read.
        arr.recycle();
    }

    public void setOnLeftListener(Runnable onLeftListener) {
        mOnLeftListener = onLeftListener;
    }

    public void setOnRightListener(Runnable onRightListener) {
        mOnRightListener = onRightListener;
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * 设置左侧图片，0为不显示
     */
    public void setLeftImage(@DrawableRes int resId) {
        if (0 == resId) {
            mLeftIv.setVisibility(GONE);
        } else {
            mLeftIv.setVisibility(VISIBLE);
            mLeftIv.setImageResource(resId);
        }

    }

    /**
     * Text and image on the right exclude each other: showing one hides the other, and both share
     * mOnRightListener.
     */
    public void setRightText(String text) {
        mRightTv.setVisibility(VISIBLE);
        mRightTv.setText(text);
        mRightIv.setVisibility(GONE);
    }

    public void setRightImage(@DrawableRes int resId) {
        mRightTv.setVisibility(GONE);
        mRightIv.setVisibility(VISIBLE);
        mRightIv.setImageResource(resId);
    }
}
