/*
 * Forwards each call unchanged to the method of the same name in util.ScreenUtils. Screens in this
 * package then share one source of screen sizes without computing anything here.
 */
package app.util;

import android.content.Context;

import androidx.annotation.NonNull;

/** Screen measures for the screens of this package, in pixels. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(@NonNull Context context) {
        return util.ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(@NonNull Context context) {
        return util.ScreenUtils.getScreenHeight(context);
    }

    public static int getStatusBarHeight(@NonNull Context context) {
        return util.ScreenUtils.getStatusBarHeight(context);
    }

    public static int dip2px(@NonNull Context context, float dp) {
        return util.ScreenUtils.dip2px(context, dp);
    }
}
