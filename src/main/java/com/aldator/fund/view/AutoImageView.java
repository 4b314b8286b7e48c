/*
 * Image view that stretches its drawable to fill (FIT_XY) and gives itself an exact height derived
 * from a width and an aspect ratio. onMeasure takes the width from an EXACTLY spec, or otherwise
 * uses the screen width. It then sets height = width / ratio. The ratio is mScale when positive;
 * otherwise it is the drawable's (or background's) intrinsic width/height, falling back to
 * DEFAULT_SCALE. setFixHeight(true) keeps the parent's height spec instead.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.aldator.fund.R;

public class AutoImageView extends AppCompatImageView {
  public static final float DEFAULT_SCALE = 2.8846154f;
  private int mHeight;
  private int mWidth;
  private float mScale;
  private boolean isFixHeight;
  private boolean mFillWidth;

  public AutoImageView(Context context) {
    super(context);
    initParams(context, null);
  }

  public AutoImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initParams(context, attrs);
  }

  public AutoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initParams(context, attrs);
  }

  private void initParams(Context context, AttributeSet attrs) {
    setScaleType(ImageView.ScaleType.FIT_XY);
    if(null != attrs) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoImage);
      // styleable index 1: scale, index 0: fill width
      mScale = a.getFloat(1, 0);
      mFillWidth = a.getBoolean(0, true);
      a.recycle();
    }

    // getMaxWidth is overridden to return the screen width in pixels; that value is used whenever
    // the parent's width spec is not EXACTLY.
    mWidth = getMaxWidth();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    float scale = getIntrinsicScale();

    // 计算自身的宽高，（宽是精确值）
    mWidth
        = View.MeasureSpec.getMode(widthMeasureSpec)
        == View.MeasureSpec.EXACTLY ? View.MeasureSpec.getSize(widthMeasureSpec)
        : mWidth;

    // With mFillWidth false the width becomes AT_MOST, so super may choose a narrower width, while
    // the height is still computed from mWidth.
    int mWidthMeasureSpec =
        View.MeasureSpec.makeMeasureSpec(
            mWidth,
            mFillWidth ?
                View.MeasureSpec.EXACTLY
                : View.MeasureSpec.AT_MOST
        );
    // Example: width 1080, mScale 0 and no drawable gives 1080 / 2.8846154, truncated to 374.
    heightMeasureSpec = isFixHeight ? heightMeasureSpec : View.MeasureSpec
        .makeMeasureSpec(getScaleHeight(scale),
        View.MeasureSpec.EXACTLY);

    super.onMeasure(mWidthMeasureSpec, heightMeasureSpec);
  }

  /**
   * 获得drawable的原有宽高比
   */
  private float getIntrinsicScale() {

    Drawable drawable = getDrawable();
    if(drawable == null) {
      drawable = getBackground();
    }
    // A drawable with no intrinsic size reports -1 for both dimensions, which gives a ratio of
    // 1.0.
    float scale = (drawable != null ? (1.0f * drawable
        .getIntrinsicWidth() / drawable.getIntrinsicHeight())
        : DEFAULT_SCALE);

    return scale;
  }

  /**
   * 获得最大宽度
   */
  @Override
  public int getMaxWidth() {

    DisplayMetrics dm = getResources().getDisplayMetrics();
    return dm.widthPixels;
  }

  /**
   * 获得缩放后的高度
   */
  public int getScaleHeight(float scale) {
    // The int cast truncates toward zero.
    return (int) (mWidth / (mScale > 0 ? mScale : scale));
  }

  public void setScale(float scale) {
    // A zero scale is ignored, so this setter cannot switch back to the intrinsic ratio;
    // requestLayout makes onMeasure run again with the new value.
    if(scale != 0) {
      mScale = scale;
      mWidth = getMaxWidth();
      mHeight = (int) (mWidth / scale);
      requestLayout();
    }
  }

  /**
   * Neither this setter nor setFixHeight requests a layout, so the change only takes effect on the
   * next measure pass.
   */
  public void setFillWidth(boolean fillWidth) {
    mFillWidth = fillWidth;
  }

  public void setFixHeight(boolean fixHeight) {
    isFixHeight = fixHeight;
  }
}
