/*
 * Converts between dp and pixels using the system display density, read once when the class loads.
 */
package com.talratra.guang.utils;

import android.content.res.Resources;

public class PxUtils {
    public static float displayDensity = 1.0f;
    static {
        Resources resources = Resources.getSystem();
        if (resources != null) {
            displayDensity = resources.getDisplayMetrics().density;
        }
    }

    public static int dip2px(float dpValue) {
        // Adding 0.5 before truncation rounds non-negative values: 10dp at density 2.75 gives 27.5
        // + 0.5, so 28.
        return (int) (dpValue * displayDensity + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / displayDensity + 0.5f);
    }

}
