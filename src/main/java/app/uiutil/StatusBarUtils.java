package app.uiutil;

import android.content.Context;

/** Status bar size. */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Height of the status bar in pixels, or 0 when there is none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
