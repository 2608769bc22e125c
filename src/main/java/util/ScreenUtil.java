/*
 * Reads the screen width and height in pixels from the context's display metrics on each call,
 * with no caching or other state.
 */
package util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size in pixels. */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
