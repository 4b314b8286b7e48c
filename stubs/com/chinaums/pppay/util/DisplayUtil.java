// Stand-in for the ChinaUMS payment SDK (not served): only its dp-to-px helper is used.
package com.chinaums.pppay.util;

import android.content.Context;

public class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
