/*
 * Fades ViewPager pages by how far they sit from the centre. Alpha falls linearly from 1 at
 * position 0 to mMinAlpha at -1 and +1, and stays at mMinAlpha beyond that range. The constructors
 * store both the minimum alpha and a second PageTransformer in the base class.
 */
package com.aldator.fund.view;

import android.annotation.TargetApi;
import android.os.Build;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class AlphaPageTransformer extends BasePageTransformer {
  private float mMinAlpha = DEFAULT_MIN_ALPHA;
  private static final float DEFAULT_MIN_ALPHA = 0.5f;

  public AlphaPageTransformer() {
  }

  public AlphaPageTransformer(float minAlpha, ViewPager.PageTransformer pageTransformer) {
    mMinAlpha = minAlpha;
    mPageTransformer = pageTransformer;
  }

  public AlphaPageTransformer(float minAlpha) {
    this(minAlpha, NonPageTransformer.INSTANCE);
  }

  public AlphaPageTransformer(ViewPager.PageTransformer pageTransformer) {
    this(DEFAULT_MIN_ALPHA, pageTransformer);
  }

  @Override
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public void pageTransform(View page, float position) {
    page.setScaleX(0.999f);
    if (position < -1) { // [-Infinity,-1)
      page.setAlpha(mMinAlpha);
    } else if (position <= 1) { // [-1,1]
      if (position < 0) { // [-1,0)
        // With mMinAlpha 0.5 and position -0.5, alpha is 0.5 + 0.5 × 0.5 = 0.75; at -1 it is 0.5
        // and at 0 it is 1.
        float factor = mMinAlpha + (1 - mMinAlpha) * (position + 1);
        page.setAlpha(factor);
      } else { //[0,1]
        // This mirrors the left side: position 0.25 with mMinAlpha 0.5 gives 0.5 + 0.5 × 0.75 =
        // 0.875.
        float factor = mMinAlpha + (1 - mMinAlpha) * (1 - position);
        page.setAlpha(factor);
      }
    } else { // (1,+Infinity]
      page.setAlpha(mMinAlpha);
    }
  }
}
