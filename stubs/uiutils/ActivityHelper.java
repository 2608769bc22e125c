// Status-bar helper (outside code): status bar style for web pages.
package uiutils;

import android.app.Activity;

import androidx.annotation.Nullable;

public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** Whether the activity's status bar style can be changed (API 23+, a live window). */
    public static boolean canSetStatusBarStyle(@Nullable Activity activity) {
        return util.ActivityHelper.canSetStatusBar(activity) && !activity.isFinishing();
    }

    /** Colors the status bar (0 draws the page under it) and picks dark or light icons. */
    public static void setStatusBarStyle(@Nullable Activity activity, int color, boolean darkIcons) {
        util.ActivityHelper.setStatusBar(activity, color, darkIcons);
    }
}
