/*
 * Two unrelated static helpers: the status bar height read from the platform dimension resource,
 * and layout inflation with no parent.
 */
package util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** Status bar height, and inflating a layout without a parent. */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static View inflate(Context context, int layoutRes) {
        // A null parent leaves the inflated root's XML layout parameters unapplied.
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }
}
