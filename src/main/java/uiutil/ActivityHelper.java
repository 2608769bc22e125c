package uiutil;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * Status bar set-up for pages: color (0 = transparent), immersive layout, dark icons. The work is
 * done by ui.ActivityHelper.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void setStatusBarStyle(@Nullable Activity activity, int color, boolean immersive, boolean darkIcons) {
        ui.ActivityHelper.applyStyle(activity, color, immersive, darkIcons);
    }
}
