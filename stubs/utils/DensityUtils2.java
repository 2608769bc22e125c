// Stand-in for the density helper of the list containers: dp/px conversions with the screen density.
package utils;

import android.content.Context;
import android.content.res.Resources;

public final class DensityUtils2 {

    private DensityUtils2() {
    }

    public static int dip2px(Context context, float dp) {
        float density = (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public static int toPx(float dp) {
        return dip2px(null, dp);
    }
}
