package dimen;

import android.content.Context;

/** Density conversion. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** dp to whole pixels, rounded half up. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
