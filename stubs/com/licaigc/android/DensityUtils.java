// The maker's own library com.licaigc (written from its callers): dp to pixel conversion with the
// device's display density.
package com.licaigc.android;

import android.content.res.Resources;

public class DensityUtils {
    private DensityUtils() {
    }

    /** Rounds to the nearest pixel; negative values (negative margins) keep their sign. */
    public static int dp2px(double dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) Math.round(dp * density);
    }
}
