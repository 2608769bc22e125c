package app.common.screen;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Screen facts. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Screen size in pixels (x width, y height) as the app's resources see it. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
