/*
 * Converts between dp and px by multiplying or dividing by the context's display density and
 * rounding to the nearest whole pixel or dp.
 */
package com.pingan.pabrlib.util;

import android.content.Context;

/** dp/px conversion against the context's display density. */
public final class DensityUtils {
    private DensityUtils() {}

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for positive values: 10dp at density 2.75
        // is 27.5, which gives 28.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
