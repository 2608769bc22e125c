// Stand-in for the density helper of the dynamic pages: dp/px conversions with the screen density.
package density;

import android.content.Context;
import android.content.res.Resources;

public final class DensityUtils {

    private DensityUtils() {
    }

    private static float density(Context context) {
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * density(context));
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** dp to px with the system density. */
    public static int toPx(float dp) {
        return dp2px(null, dp);
    }

    public static int pxToDp(float px) {
        return Math.round(px / density(null));
    }
}
